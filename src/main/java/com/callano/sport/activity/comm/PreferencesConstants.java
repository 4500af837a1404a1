/*
 * Holds the preference key used to save the play status.
 */
package com.callano.sport.activity.comm;

public class PreferencesConstants {
    //==================================保存播放状态
    public static String playStatus_KEY="playStatus_KEY";
}
