// Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot (the CSJ/Pangle ad SDK's
// mediation part): playback and bidding wishes that travel with an AdSlot. The placeholder ads have no
// sound, surface or bidding, so none is read.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        /**
         * Every setter here ignores its argument, while the SDK's builder keeps it in the slot.
         */
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
