// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager (the CSJ/Pangle ad SDK): makes the object that
// loads ads for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
