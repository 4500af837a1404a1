// Stand-in for com.kwad.sdk.api.KsSplashScreenAd (the Kuaishou ad SDK): a splash ad whose view is the
// placeholder with a skip word. Once on screen it is shown for SHOW_TIME, then it ends; a tap is a
// click that ends it early, and the skip word skips it.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAdView;
import android.content.Context;
import android.view.View;

import com.callano.sport.R;

public class KsSplashScreenAd {

    public static final long SHOW_TIME = 5000;

    private PlaceholderAdView view;
    private SplashScreenAdInteractionListener listener;
    private boolean ended = false;
    private final Runnable showEnd = () -> {
        end();
        listener.onAdShowEnd();
    };

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        view = new PlaceholderAdView(context, R.string.ad_skip, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                listener.onAdShowStart();
                view.postDelayed(showEnd, SHOW_TIME);
            }

            @Override
            public void onTap() {
                if (!ended) {
                    listener.onAdClicked();
                    showEnd.run();
                }
            }

            @Override
            public void onCorner() {
                if (!ended) {
                    end();
                    listener.onSkippedAd();
                }
            }
        });
        return view;
    }

    private void end() {
        ended = true;
        view.removeCallbacks(showEnd);
    }
}
