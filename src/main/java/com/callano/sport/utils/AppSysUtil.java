/*
 * Returns device facts from android.os.Build and the display metrics as strings.
 */
package com.callano.sport.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class AppSysUtil {

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * sdk 版本
     */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 屏幕大小
     */
    public static String getScreenRatio(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Example: 1080 by 2340 pixels gives "1080x2340"; no ratio is reduced.
        return width + "x" + height;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
