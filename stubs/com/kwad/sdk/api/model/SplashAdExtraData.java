// Stand-in for com.kwad.sdk.api.model.SplashAdExtraData (the Kuaishou ad SDK): extra wishes for a splash
// ad. The placeholder has no shake interaction to disable.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {

    public void setDisableShakeStatus(boolean disableShake) {
    }
}
