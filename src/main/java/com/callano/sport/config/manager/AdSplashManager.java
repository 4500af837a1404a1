/*
 * Loads a full-screen splash ad through TTAdSdk and relays load, timeout, error and interaction
 * events to the caller's listeners. The slot is sized to the screen in pixels, and every request
 * carries the same fixed mediation splash request info whatever codeId is given. On load, the ad
 * is stored and wired to an interaction wrapper before the caller receives it; nothing here shows
 * the ad. destroy() releases the stored ad and clears it and both listeners.
 */
package com.callano.sport.config.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.callano.sport.config.MediationSplashRequestInfoReal;
import com.callano.sport.config.UIUtils;

public class AdSplashManager {
    private static final String TAG = "AdSplashManager";
    private TTSplashAd mSplashAd;
    private TTAdNative.SplashAdListener mSplashAdListener;
    private TTSplashAd.AdInteractionListener adInteractionListener;
    /**
     * Final and never cleared, unlike the ad and the listeners.
     */
    private final Activity mActivity;
    private static final int AD_TIME_OUT = 4000;


    public AdSplashManager(Activity context, TTAdNative.SplashAdListener listener, TTSplashAd.AdInteractionListener adInteractionListener) {
        mActivity = context;
        this.mSplashAdListener = listener;
        this.adInteractionListener = adInteractionListener;
    }

    /**
     * Null until a splash ad loads, and null again after destroy().
     */
    public TTSplashAd getSplashAd() {
        return mSplashAd;
    }


    public void loadSplashAd(String codeId) {


        // A new TTAdNative is created for each load.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);


        // Image size and express view size are both set to the full screen width and height in
        // pixels, as reported by UIUtils.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mActivity), UIUtils.getScreenHeightInPx(mActivity))
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthInPx(mActivity), UIUtils.getScreenHeightInPx(mActivity))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMediationSplashRequestInfo(new MediationSplashRequestInfoReal("pangle", "888614857", "5235902", ""))
                        .build())
                .setAdCount(1)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error or timeout the stored ad is left unchanged and the event is only logged
                // and forwarded.
                Log.d(TAG, "ad load onError: " + code + "  " + message);
                if (mSplashAdListener != null) {
                    mSplashAdListener.onError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "ad load onTimeout");
                if (mSplashAdListener != null) {
                    mSplashAdListener.onTimeout();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "ad load onSplashAdLoad");
                // The ad is stored and given its interaction wrapper before the caller is told, so
                // the caller can show it at once and its events will already be forwarded.
                mSplashAd = ad;
                mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Each interaction event is forwarded only while the caller's listener is
                        // set, since destroy() nulls it.
                        if (adInteractionListener != null) {
                            adInteractionListener.onAdClicked(view, type);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adInteractionListener != null) {
                            adInteractionListener.onAdShow(view, type);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (adInteractionListener != null) {
                            adInteractionListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (adInteractionListener != null) {
                            adInteractionListener.onAdTimeOver();
                        }
                    }
                });
                // The caller hears of the load only when a load listener is set and the ad is
                // non-null.
                if (mSplashAdListener != null && ad != null) {
                    mSplashAdListener.onSplashAdLoad(ad);
                }
            }
        });

    }

    /**
     * A load that completes after this call stores its ad again, but its load and interaction
     * events reach no caller.
     */
    public void destroy() {
        if (mSplashAd != null) {
            mSplashAd.getMediationManager().destroy();
        }
        mSplashAd = null;
        adInteractionListener = null;
        mSplashAdListener = null;
    }
}
