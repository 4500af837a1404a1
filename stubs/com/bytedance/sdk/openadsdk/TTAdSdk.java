// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (the CSJ/Pangle ad SDK, which no registry serves):
// init with the app's config, then start; once started, the ad manager's loads answer with plain
// placeholder ads (see TTAdNative). Nothing is fetched, paid or rewarded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public static final int ERROR_NOT_INIT = 1;

    private static boolean isInit = false;
    private static boolean isStarted = false;

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The context and config are ignored in this stub; the SDK initialises with them.
     */
    public static void init(Context context, TTAdConfig config) {
        isInit = true;
    }

    /**
     * Answers on the main thread: success once init has run, else fail.
     */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isInit) {
                callback.fail(ERROR_NOT_INIT, "TTAdSdk.init has not run");
            } else {
                isStarted = true;
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /**
     * Started once, the SDK stays started for the life of the process.
     */
    static boolean isStarted() {
        return isStarted;
    }
}
