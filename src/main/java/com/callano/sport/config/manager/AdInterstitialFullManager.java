/*
 * Loads full-screen video ads through TTAdSdk and shows them in the activity given at
 * construction, relaying load, cache and interaction events to the caller's two listeners.
 * loadAdWithCallback only loads and stores the ad, so showAd() must be called once
 * onFullScreenVideoAdLoad has fired. loadAndShowAd loads with muted mediation settings and shows
 * the ad as soon as it loads. Both paths release the previously held ad before storing the new
 * one, so at most one loaded ad is held. destroy() releases that ad and drops the caller's
 * listeners.
 */
package com.callano.sport.config.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.callano.sport.utils.AdUtils;

public class AdInterstitialFullManager {
    private static final String TAG = "AdInterstitialFullManager";
    private TTFullScreenVideoAd mFullVideoAd;
    /**
     * Never cleared, even by destroy(); it is used both to create the loader and to show the ad.
     */
    private Activity mActivity;
    /**
     * Both caller listeners are optional, are checked before every use, and are nulled by
     * destroy().
     */
    private TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    public AdInterstitialFullManager(Activity activity, TTAdNative.FullScreenVideoAdListener listener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener adInteractionListener) {
        this.mActivity = activity;
        fullScreenVideoAdListener = listener;
        fullScreenVideoAdInteractionListener = adInteractionListener;
    }

    /**
     * Null until a load succeeds. After that it holds the most recently loaded ad; a new load
     * releases the one before.
     */
    public TTFullScreenVideoAd getFullVideoAd() {
        return mFullVideoAd;
    }

    /**
     * Nothing is shown here; until the load callback stores the ad, showAd() finds no ad and does
     * nothing.
     */
    public void loadAdWithCallback(String codeId) {
        //step1:create TTAdNative
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        //step2:create load request parameters (orientation 1: vertical)
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        //step3:request ad
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the stored ad stays as it was.
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //ad load success
                if (mFullVideoAd != null) {
                    // The old ad's mediation manager is released before the reference is
                    // overwritten, so it is not left held after replacement.
                    mFullVideoAd.getMediationManager().destroy();
                }
                mFullVideoAd = ad;
                // The caller is told after the ad is stored, so getFullVideoAd() already returns
                // the new ad inside this callback.
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoAdLoad(ad);
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                //caching is completed
                if (fullScreenVideoAdListener != null) {
                    // Both cache callbacks are forwarded unchanged; the stored ad is not touched.
                    fullScreenVideoAdListener.onFullScreenVideoCached();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                //caching is completed, with the cached ad
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached(ad);
                }
            }
        });
    }

    /**
     * Loads one ad with media extra "1" and a mediation slot set to muted, volume 0.7, surface
     * view and bid notify, then shows it once it loads, without waiting for a cache callback.
     */
    public void loadAndShowAd(String codeId) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        //step2:create load request parameters (orientation 1: vertical)
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setOrientation(1)
                .setMediaExtra("1")
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .build())
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError" + code + ":" + message);
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Unlike loadAdWithCallback, the caller is told before the ad is stored, so
                // getFullVideoAd() called from this callback still returns the previous ad.
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoAdLoad(ad);
                }

                if (mFullVideoAd != null) {
                    mFullVideoAd.getMediationManager().destroy();
                }
                mFullVideoAd = ad;
                // The ad is shown at once. This also happens when the load completes after
                // destroy(), though then no caller listener hears of it.
                showAd();
            }

            @Override
            public void onFullScreenVideoCached() {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached(ad);
                }
            }
        });
    }

    /**
     * Does nothing while no ad is stored. Each call sets a fresh interaction wrapper before
     * showing, replacing any earlier one on the same ad.
     */
    public void showAd() {
        if (mFullVideoAd != null) {
            mFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    // On a video bar click the caller is notified first, and then
                    // AdUtils.openAd2() runs even when no caller listener is set.
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onAdVideoBarClick();
                    }
                    AdUtils.openAd2();
                }

                @Override
                public void onAdClose() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onVideoComplete();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onSkippedVideo();
                    }
                }
            });
            // The ad is shown in the activity passed to the constructor.
            mFullVideoAd.showFullScreenVideoAd(mActivity);
        }
    }

    /**
     * mFullVideoAd and mActivity keep their values here, so getFullVideoAd() still returns the ad
     * whose mediation manager was just released.
     */
    public void destroy() {
        if (mFullVideoAd != null) {
            mFullVideoAd.getMediationManager().destroy();
        }
        fullScreenVideoAdListener = null;
        fullScreenVideoAdInteractionListener = null;
    }
}
