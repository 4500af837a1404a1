/*
 * Holds one configuration setting parsed from JSON: a name and mark string, two boolean flags and
 * an int version code, with no logic of its own.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigureItem implements Serializable {

    @SerializedName("android")
    public boolean android;

    @SerializedName("androidVersionCode")
    public int androidVersionCode;

    @SerializedName("id")
    public int id;

    @SerializedName("minApp")
    public boolean minApp;

    @SerializedName("settingMark")
    public String settingMark;

    @SerializedName("settingName")
    public String settingName;
}
