// Stand-in for the mediation manager of the CSJ/Pangle ad SDK (what TTSplashAd.getMediationManager() and
// TTFullScreenVideoAd.getMediationManager() return): releases its ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    private final Runnable release;

    public MediationBaseManager(Runnable release) {
        this.release = release;
    }

    public void destroy() {
        release.run();
    }
}
