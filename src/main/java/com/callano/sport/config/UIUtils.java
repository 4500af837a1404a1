/*
 * Converts dp to pixels and reads the screen's pixel width and height from the context's display
 * metrics.
 */
package com.callano.sport.config;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
