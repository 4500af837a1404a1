/*
 * Rejects repeated clicks using one static timestamp shared by every caller.
 */
package com.callano.sport.utils;

public class NoFastClickUtils {

    private static long lastClickTime; // 上次点击的时间
    private static int spaceTime = 1000; // 间隔时间(1s)，在这段时间内不允许重复点击

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis(); // 记录当前点击时间
        boolean isFastClick = (currentClickTime - lastClickTime) <= spaceTime; //两次点击时间不超过spaceTime
        // The timestamp is updated even when a click is rejected, so tapping every 800 ms keeps
        // being reported as fast.
        lastClickTime = currentClickTime; // 记录上次点击时间，更新点击时间
        return isFastClick;
    }
}
