// Stand-in for ZzHorizontalProgressBar (me.zhouzhuo.zzhorizontalprogressbar), which no registry
// serves: a flat horizontal progress bar.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded grey track filled from the left in blue, progress / max of its width (progress kept
 * between 0 and max; max 100 until set).
 */
public class ZzHorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress = 0;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        // The attributes are ignored here, unlike the library, which reads its max, progress and
        // colours from them.
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (max <= 0) {
            return;
        }
        float part = Math.max(0, Math.min(progress, max)) / (float) max;
        if (part > 0) {
            rect.right = getWidth() * part;
            paint.setColor(0xFF3F8CFF);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
