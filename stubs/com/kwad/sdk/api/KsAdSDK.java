// Stand-in for com.kwad.sdk.api.KsAdSDK (the Kuaishou ad SDK, which no registry serves): once init has
// run, its load manager answers loads with plain placeholder ads (see KsLoadManager); before, there is
// no load manager. Nothing is fetched, paid or rewarded.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        return true;
    }

    /**
     * Null until init has run.
     */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
