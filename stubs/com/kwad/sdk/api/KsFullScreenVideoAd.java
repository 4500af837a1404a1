// Stand-in for com.kwad.sdk.api.KsFullScreenVideoAd (the Kuaishou ad SDK): a full-screen video ad shown
// as the placeholder over the whole activity, with a skip word. A tap is a click and closes it; the
// skip word skips and closes it. Nothing rewards.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAdView;
import android.app.Activity;

import com.callano.sport.R;

public class KsFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;
    private PlaceholderAdView view;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd() {
    }

    /**
     * True until it has been shown.
     */
    public boolean isAdEnable() {
        return view == null;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
        view = new PlaceholderAdView(activity, R.string.ad_skip, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void onTap() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                close();
            }

            @Override
            public void onCorner() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
                close();
            }
        });
        view.showOver(activity);
    }

    private void close() {
        view.close();
        if (listener != null) {
            listener.onPageDismiss();
        }
    }
}
