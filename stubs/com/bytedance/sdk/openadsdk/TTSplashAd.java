// Stand-in for com.bytedance.sdk.openadsdk.TTSplashAd (the CSJ/Pangle ad SDK): a splash ad whose view
// is the placeholder with a skip word. Once on screen it is shown for SHOW_TIME, then its time is over;
// a tap is a click that ends it early, and the skip word skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.callano.sport.R;

public class TTSplashAd {

    public static final long SHOW_TIME = 5000;

    /**
     * Interaction type of the placeholder: a landing page.
     */
    private static final int INTERACTION_TYPE = 3;

    private final PlaceholderAdView view;
    private AdInteractionListener listener;
    private boolean ended = false;
    private final Runnable timeOver = () -> {
        end();
        listener.onAdTimeOver();
    };
    private final MediationBaseManager mediationManager = new MediationBaseManager(this::end);

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new PlaceholderAdView(context, R.string.ad_skip, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                if (!ended) {
                    listener.onAdShow(view, INTERACTION_TYPE);
                    view.postDelayed(timeOver, SHOW_TIME);
                }
            }

            @Override
            public void onTap() {
                if (!ended) {
                    listener.onAdClicked(view, INTERACTION_TYPE);
                    timeOver.run();
                }
            }

            @Override
            public void onCorner() {
                if (!ended) {
                    end();
                    listener.onAdSkip();
                }
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Its destroy() ends the ad without telling anyone.
     */
    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void end() {
        ended = true;
        view.removeCallbacks(timeOver);
    }
}
