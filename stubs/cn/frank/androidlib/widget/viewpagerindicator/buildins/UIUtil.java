package cn.frank.androidlib.widget.viewpagerindicator.buildins;

import android.content.Context;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.buildins.UIUtil (private library, not
 * served): dp to pixels.
 */
public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
