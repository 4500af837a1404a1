// Stand-in for com.kwad.sdk.api.KsScene (the Kuaishou ad SDK): the ad position a load asks for (the
// stand-in answers any), and how many ads.
package com.kwad.sdk.api;

public class KsScene {

    final int adNum;

    private KsScene(Builder builder) {
        this.adNum = builder.adNum;
    }

    public static class Builder {

        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
