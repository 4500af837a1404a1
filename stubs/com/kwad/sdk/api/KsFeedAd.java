// Stand-in for com.kwad.sdk.api.KsFeedAd (the Kuaishou ad SDK): a feed ad whose view is the placeholder
// with a close word; the close word is the dislike.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAdView;
import android.content.Context;
import android.view.View;

import com.callano.sport.R;

/**
 * Its placeholder view reports showing, a tap and the close word as onAdShow, onAdClicked and
 * onDislikeClicked; the download tips callbacks never fire here.
 */
public class KsFeedAd {

    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return new PlaceholderAdView(context, R.string.ad_close, new PlaceholderAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onTap() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onCorner() {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            }
        });
    }
}
