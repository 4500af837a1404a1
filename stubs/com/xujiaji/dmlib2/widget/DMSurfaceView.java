// Stand-in for DMView (com.xujiaji.dmlib2), which no registry serves: the danmaku view, where
// added views scroll across.
package com.xujiaji.dmlib2.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each view handed to the controller enters at the right edge and scrolls to the left at 120dp a
 * second until it has left, then is removed. Views take the rows the height allows in turn.
 * pause() stops every view where it is; adding a view sets them all going again.
 */
public class DMSurfaceView extends FrameLayout {

    private final Controller controller = new Controller();

    public DMSurfaceView(Context context) {
        this(context, null);
    }

    public DMSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Controller getController() {
        return controller;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.pause();
    }

    public class Controller {

        private final List<View> moving = new ArrayList<>();
        private int nextRow;
        private long lastFrame;
        private boolean running;

        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                float step = (now - lastFrame) / 1000f * 120 * getResources().getDisplayMetrics().density;
                lastFrame = now;
                Iterator<View> iterator = moving.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    view.setTranslationX(view.getTranslationX() - step);
                    if (view.getTranslationX() < -view.getWidth()) {
                        iterator.remove();
                        removeView(view);
                    }
                }
                if (moving.isEmpty()) {
                    running = false;
                } else {
                    postDelayed(this, 16);
                }
            }
        };

        public void add(final View view) {
            if (getWidth() == 0) {
                // Not laid out yet: start once the width is known.
                post(new Runnable() {
                    @Override
                    public void run() {
                        add(view);
                    }
                });
                return;
            }
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int rowHeight = view.getMeasuredHeight() + (int) (8 * getResources().getDisplayMetrics().density);
            int rows = Math.max(1, getHeight() / Math.max(1, rowHeight));
            view.setTranslationY((nextRow++ % rows) * rowHeight);
            view.setTranslationX(getWidth());
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            moving.add(view);
            if (!running) {
                running = true;
                lastFrame = SystemClock.uptimeMillis();
                postDelayed(frame, 16);
            }
        }

        public void pause() {
            running = false;
            removeCallbacks(frame);
        }
    }
}
