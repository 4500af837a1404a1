// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative (the CSJ/Pangle ad SDK): loads ads for a
// context. Each load answers later on the main thread through the listener: an error until TTAdSdk
// has started, otherwise plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public static final int ERROR_NOT_STARTED = 2;

    private final Context context;

    private interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        answer(listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        answer(listener::onError, () -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTFeedAd(context, adSlot.width, adSlot.height));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    /**
     * The placeholder video needs no download, so it is cached as soon as it loads.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        answer(listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    private void answer(ErrorListener error, Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.isStarted()) {
                error.onError(ERROR_NOT_STARTED, "TTAdSdk has not started");
            } else {
                load.run();
            }
        });
    }
}
