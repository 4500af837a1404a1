// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the popup at the bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Shows its content across the bottom of the window. With popupInfo.enableDrag the content can
 * be dragged down: let go past a third of its height it closes, otherwise it goes back.
 */
public abstract class BottomPopupView extends BasePopupView {

    private float downY;
    private boolean downInContent;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContainerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                popupContainer.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset > popupContainer.getHeight() / 3f) {
                    popupContainer.setTranslationY(0);
                    dismiss();
                } else {
                    popupContainer.animate().translationY(0).start();
                }
                break;
        }
        return true;
    }

    private void trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downInContent = isInContent(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && popupInfo.enableDrag && downInContent
                        && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                break;
        }
    }
}
