/*
 * Starts the CSJ ad SDK at most once per process and keeps the outcome in static fields. init sets
 * sInit before calling the SDK, so later calls return at once even while start is still running.
 * The start callback records success or failure and forwards it to whatever callback
 * setInitCallback last registered.
 */
package com.callano.sport.config;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.callano.sport.R;

/**
 * Sets up the CSJ ad SDK once and remembers whether it is ready. A callback registered through
 * setInitCallback hears of the outcome, or at once if the SDK is already ready.
 */
public class TTAdManagerHolder {

    private static final String TAG = AppConst.TAG_PRE + "TTAdManagerHolder";

    /**
     * 穿山甲 AppID
     */
    private static final String APP_ID = "YOUR_CSJ_APP_ID";

    private static boolean sInit;
    private static boolean isInitSuccess;
    /**
     * One callback only; registering another replaces it.
     */
    private static TTAdSdk.Callback initCallback;

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        sInit = true;
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(context.getString(R.string.app_name))
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success");
                isInitSuccess = true;
                if (initCallback != null) {
                    initCallback.success();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail: " + code + " " + msg);
                // A failure is forwarded but never replayed later: setInitCallback replays only
                // success.
                isInitSuccess = false;
                if (initCallback != null) {
                    initCallback.fail(code, msg);
                }
            }
        });
    }

    public static boolean isIsInitSuccess() {
        return isInitSuccess;
    }

    public static void setInitCallback(TTAdSdk.Callback callback) {
        initCallback = callback;
        // Registering after a successful start reports success at once, so the caller need not
        // check isIsInitSuccess first.
        if (isInitSuccess && callback != null) {
            callback.success();
        }
    }
}
