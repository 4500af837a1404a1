// Stand-in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (the CSJ/Pangle ad SDK): a full-screen
// video ad shown as the placeholder over the whole activity, with a skip word. A tap is a click on the
// ad's bar and closes it; the skip word skips and closes it. Nothing rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.callano.sport.R;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;
    private PlaceholderAdView view;
    private boolean destroyed = false;
    private final MediationBaseManager mediationManager = new MediationBaseManager(() -> destroyed = true);

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        view = new PlaceholderAdView(activity, R.string.ad_skip, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                if (!destroyed && listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onTap() {
                if (!destroyed && listener != null) {
                    listener.onAdVideoBarClick();
                }
                close();
            }

            @Override
            public void onCorner() {
                if (!destroyed && listener != null) {
                    listener.onSkippedVideo();
                }
                close();
            }
        });
        view.showOver(activity);
    }

    /**
     * Its destroy() releases the ad: it tells nothing after that, and a view still on screen closes
     * on a tap without telling anyone.
     */
    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void close() {
        view.close();
        if (!destroyed && listener != null) {
            listener.onAdClose();
        }
    }
}
