// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the popup view itself.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup is a real view: show() lays it over the whole window of the activity of its context
 * (added to the decor view, above the content) with a dim background, and holds its content in a
 * container that the subclass places (centre, bottom, under a view). The first show() inflates
 * getImplLayoutId() into that container and then calls onCreate() once; dismiss() removes the
 * view and calls onDismiss(). While shown the popup keeps the focus, so the back key comes to it:
 * the key down goes to onKeyDown() (a subclass may act on it), the key up closes the popup when
 * popupInfo.isDismissOnBackPressed; the back key never reaches the activity behind. A tap outside
 * the content closes it when popupInfo.isDismissOnTouchOutside; touches never pass to the
 * activity behind.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;

    /** Holds the inflated content; placed by getContainerLayoutParams(). */
    protected FrameLayout popupContainer;

    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
    }

    protected abstract int getImplLayoutId();

    /**
     * Where the content container sits in the popup.
     */
    protected abstract LayoutParams getContainerLayoutParams();

    /**
     * Called once, after the layout is inflated and the popup is on screen.
     */
    protected void onCreate() {
    }

    /**
     * Called each time the popup is taken off the screen.
     */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup decorView = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        if (!created) {
            popupContainer = new FrameLayout(getContext());
            addView(popupContainer, getContainerLayoutParams());
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContainer, true);
            }
        }
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        clearFocus();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyDown(event.getKeyCode(), event);
        } else if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside
                && !isInContent(event)) {
            dismiss();
        }
        return true;
    }

    /**
     * Whether the event lies on the content container.
     */
    protected boolean isInContent(MotionEvent event) {
        Rect rect = new Rect();
        popupContainer.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs the context of an activity");
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
