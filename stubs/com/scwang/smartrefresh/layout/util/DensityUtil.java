// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: its
// dp-to-pixel helper.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to whole pixels (rounded) at the screen's density.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
