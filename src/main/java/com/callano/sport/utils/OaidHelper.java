package com.callano.sport.utils;

import android.content.Context;

/**
 * Looks up the device's OAID (the advertising id of the MSA alliance) and reports it through
 * AppIdsUpdater. No OAID provider is available to this app, so the lookup reports none (an empty
 * id), which the caller does not store, and the flow goes on.
 */
public class OaidHelper {

    private static final String TAG = "OaidHelper";

    private final AppIdsUpdater appIdsUpdater;

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * The context is not used.
     */
    public void getDeviceIds(Context context) {
        if (appIdsUpdater != null) {
            // The callback runs synchronously, before getDeviceIds returns. With a null updater
            // nothing happens.
            appIdsUpdater.onIdsValid("");
        }
    }
}
