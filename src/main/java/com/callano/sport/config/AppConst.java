/*
 * Holds two public string constants named as log tags.
 */
package com.callano.sport.config;

public class AppConst {
    public static final String TAG = "TTMediationSDK";
    public static final String TAG_PRE = "TMediationSDK_DEMO_";
}
