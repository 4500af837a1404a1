// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike (the CSJ/Pangle ad SDK): the callback of a feed
// ad's dislike.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
