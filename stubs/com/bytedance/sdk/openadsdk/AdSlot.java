// Stand-in for com.bytedance.sdk.openadsdk.AdSlot (the CSJ/Pangle ad SDK): what an ad load asks for.
// The stand-in reads the ad count and the accepted size; the rest only travels along.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {

    final int adCount;
    final int width;
    final int height;

    private AdSlot(Builder builder) {
        this.adCount = builder.adCount;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {

        private int adCount = 1;
        private int width;
        private int height;

        /**
         * Ignored in this stub; the SDK picks the ad placement by this id.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * In pixels.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
