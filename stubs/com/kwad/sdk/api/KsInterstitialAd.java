// Stand-in for com.kwad.sdk.api.KsInterstitialAd (the Kuaishou ad SDK): an interstitial ad shown as the
// placeholder over the whole activity, with a skip word. A tap is a click and closes it; the skip word
// skips and closes it.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAdView;
import android.app.Activity;

import com.callano.sport.R;

public class KsInterstitialAd {

    private AdInteractionListener listener;
    private PlaceholderAdView view;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
        view = new PlaceholderAdView(activity, R.string.ad_skip, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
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
                    listener.onSkippedAd();
                }
                close();
            }
        });
        view.showOver(activity);
    }

    private void close() {
        view.close();
        if (listener != null) {
            listener.onAdClosed();
            listener.onPageDismiss();
        }
    }
}
