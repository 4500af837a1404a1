package com.callano.sport.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class AppSysUtil {

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        String version = android.os.Build.VERSION.RELEASE;

        return version;
    }

    /**
     * sdk 版本
     */
    public static String getSdkVersion() {
        int version = android.os.Build.VERSION.SDK_INT;

        return String.valueOf(version);
    }

    /**
     * 屏幕大小
     */
    public static String getScreenRatio(Context context) {
        // Returns the raw pixel width and height for the current orientation as "WxH", e.g.
        // "1080x2340", not a reduced ratio.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        String ratio = width + "x" + height;

        return ratio;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;

        return model;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        String brand = Build.BRAND;

        return brand;
    }
}
