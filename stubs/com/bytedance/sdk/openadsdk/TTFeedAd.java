// Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd (the CSJ/Pangle ad SDK): a feed ad whose view is the
// placeholder with a close word. render() reports success on the main thread; the close word is the
// dislike, with the word as the reason.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.callano.sport.R;

public class TTFeedAd {

    private final PlaceholderAdView view;
    private final float width;
    private final float height;
    private MediationExpressRenderListener expressRenderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed = false;

    TTFeedAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new PlaceholderAdView(context, R.string.ad_close, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                if (!destroyed && expressRenderListener != null) {
                    expressRenderListener.onAdShow();
                }
            }

            @Override
            public void onTap() {
                if (!destroyed && expressRenderListener != null) {
                    expressRenderListener.onAdClick();
                }
            }

            @Override
            public void onCorner() {
                if (!destroyed && dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, context.getString(R.string.ad_close), false);
                }
            }
        });
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    /**
     * Never calls onRenderFail, which the real SDK can do; success always comes one main-thread
     * turn later.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && expressRenderListener != null) {
                expressRenderListener.onRenderSuccess(view, width, height, true);
            }
        });
    }

    public View getAdView() {
        return view;
    }

    /**
     * Ignores the activity, and no dislike dialog opens, so the close word reports onShow and a
     * fixed reason at once.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * Nothing is told after this.
     */
    public void destroy() {
        destroyed = true;
    }
}
