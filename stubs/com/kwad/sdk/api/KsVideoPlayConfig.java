// Stand-in for com.kwad.sdk.api.KsVideoPlayConfig (the Kuaishou ad SDK): how a video ad plays. The
// placeholder has no sound to switch.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
