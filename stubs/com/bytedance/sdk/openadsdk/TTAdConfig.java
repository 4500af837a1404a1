// Stand-in for com.bytedance.sdk.openadsdk.TTAdConfig (the CSJ/Pangle ad SDK): the app's id and name
// given to TTAdSdk.init. The stand-in fetches nothing, so it needs neither.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        /**
         * Ignored in this stub; the SDK needs the app id.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
