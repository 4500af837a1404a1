// Stand-in for com.kwad.sdk.api.SdkConfig (the Kuaishou ad SDK): the app's id and name given to
// KsAdSDK.init. The stand-in fetches nothing, so it needs neither.
package com.kwad.sdk.api;

public class SdkConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
