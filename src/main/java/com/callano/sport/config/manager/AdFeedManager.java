/*
 * Loads one feed ad through TTAdSdk, renders it and adds its view to a container the caller passes
 * to loadAd, while relaying load and render events to the two listeners given at construction.
 * loadAd only builds the slot and asks the SDK; everything else happens in the SDK's asynchronous
 * callbacks, which wrap the caller's listeners behind null checks. destroy() releases the held ad
 * and clears the activity and listeners, so callbacks that still arrive afterwards reach no
 * caller.
 */
package com.callano.sport.config.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.callano.sport.config.UIUtils;
import com.callano.sport.utils.AdUtils;

import java.util.List;

public class AdFeedManager {
    private static final String TAG = "AdFeedManager";
    private Activity mActivity;
    private TTAdNative.FeedAdListener mGMNativeAdLoadCallback;
    /**
     * Holds only the ad from the most recent successful load; destroy() releases just this one.
     */
    private TTFeedAd mGMUnifiedNativeAd;
    private MediationExpressRenderListener expressRenderListener;

    public AdFeedManager(Activity activity, TTAdNative.FeedAdListener listener, MediationExpressRenderListener expressRenderListener) {
        this.mActivity = activity;
        this.mGMNativeAdLoadCallback = listener;
        this.expressRenderListener = expressRenderListener;
    }

    /**
     * Width and height go through UIUtils.dp2px before becoming the accepted image size. Results
     * come later through the SDK listener, not on return, and mainView is captured for use in
     * those callbacks.
     */
    public void loadAd(String codeId, ViewGroup mainView, int expressViewWidth, int expressViewHeight) {
        // A new TTAdNative is created on every call, using the activity held at that moment.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // orientation 1: vertical
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.dp2px(mActivity, expressViewWidth), UIUtils.dp2px(mActivity, expressViewHeight))
                .setOrientation(1)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error nothing is added to mainView; the error is logged and then forwarded.
                Log.e(TAG, "onError" + code + ":" + message);
                if (mGMNativeAdLoadCallback != null) {
                    mGMNativeAdLoadCallback.onError(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad in the list is used. A null or empty list, or a load that ends
                // after destroy(), adds no view but is still passed on to the caller below.
                if (list != null && list.size() > 0 && mActivity != null) {
                    mGMUnifiedNativeAd = list.get(0);
                    // The wrapper forwards each render event only while the caller's render
                    // listener is still set, since destroy() nulls it.
                    mGMUnifiedNativeAd.setExpressRenderListener(new MediationExpressRenderListener() {
                        @Override
                        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            if (expressRenderListener != null) {
                                expressRenderListener.onRenderSuccess(view, width, height, isExpress);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (expressRenderListener != null) {
                                expressRenderListener.onRenderFail(view, msg, code);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            // AdUtils.openAd2() runs on every click, before the caller's listener
                            // and even when no caller listener was given.
                            AdUtils.openAd2();
                            if (expressRenderListener != null) {
                                expressRenderListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (expressRenderListener != null) {
                                expressRenderListener.onAdShow();
                            }
                        }


                    });
                    // The render listener is set before render() is called so that no render
                    // result can be missed.
                    mGMUnifiedNativeAd.render();
                    mGMUnifiedNativeAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // When the user picks a dislike reason, everything in mainView is
                            // removed, not only the ad, and the container is hidden.
                            mainView.removeAllViews();
                            mainView.setVisibility(View.GONE);
                        }

                        // Cancelling or showing the dislike dialog needs no action here.
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                    // The view is added straight after render() is requested, not in
                    // onRenderSuccess, and nothing is removed first, so repeated loads into the
                    // same container add one view each.
                    mainView.addView(mGMUnifiedNativeAd.getAdView());

                }

                // This runs after the view has been added, so the caller's callback sees the ad
                // already placed in mainView.
                if (mGMNativeAdLoadCallback != null) {
                    mGMNativeAdLoadCallback.onFeedAdLoad(list);
                }
            }
        });
    }

    /**
     * Can be called more than once. Once the listeners are nulled, later SDK callbacks no longer
     * reach the caller, and the activity is let go.
     */
    public void destroy() {
        if (mGMUnifiedNativeAd != null) {
            // Only the most recently loaded ad is released here.
            mGMUnifiedNativeAd.destroy();
        }
        mGMUnifiedNativeAd = null;
        mActivity = null;
        expressRenderListener = null;
        mGMNativeAdLoadCallback = null;
    }
}
