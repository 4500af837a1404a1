/*
 * Switches an activity to draw behind a transparent status bar and, once per view, pushes a chosen
 * view down by the status bar's height, which it reads from the platform dimension resource.
 */
package com.callano.sport.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class FStatusBarUtil {

    /**
     * Lays the activity out under a transparent status bar. A given view is moved down by the
     * status bar's height, so it is not covered.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // A translucent status bar would keep its own tinted background, and setStatusBarColor
        // only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The tag stored under the view's own id marks it as already shifted, so a second call
        // does not add the height again: with a 72 px bar, a top margin of 16 becomes 88 once and
        // then stays 88.
        if (needOffsetView != null && needOffsetView.getTag(needOffsetView.getId()) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
            needOffsetView.setTag(needOffsetView.getId(), true);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looked up by name in the android package; an id of 0 means there is no such resource,
        // which gives 0 and no shift.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
