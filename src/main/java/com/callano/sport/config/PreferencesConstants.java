/*
 * Holds a single preferences key string whose value equals its field name.
 */
package com.callano.sport.config;

public class PreferencesConstants {
    public static String playStatus_KEY = "playStatus_KEY";
}
