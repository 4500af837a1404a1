/*
 * Gives a public constructor that passes the network name, app id, slot id and app key unchanged
 * to MediationSplashRequestInfo.
 */
package com.callano.sport.config;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class MediationSplashRequestInfoReal extends MediationSplashRequestInfo {
    public MediationSplashRequestInfoReal(String adnName, String appId, String slotId, String appKey) {
        super(adnName, appId, slotId, appKey);
    }
}
