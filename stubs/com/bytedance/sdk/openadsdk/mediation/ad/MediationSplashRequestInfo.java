// Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo (the CSJ/Pangle ad
// SDK's mediation part): the network, app and slot a splash load may fall back to. The app subclasses
// it; the stand-in has no other network to ask.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {

    public MediationSplashRequestInfo(String adnName, String appId, String slotId, String appKey) {
    }
}
