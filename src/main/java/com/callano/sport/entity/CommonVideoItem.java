/*
 * Holds one video entry parsed by Gson, plus isShowAd, which has no annotation and is not
 * transient, so Gson binds it under its own name and it defaults to false.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonVideoItem implements Serializable {


    @SerializedName("coverPath")
    public String coverPath;

    @SerializedName("externalAddress")
    public String externalAddress;

    @SerializedName("filePath")
    public String filePath;

    @SerializedName("id")
    public int id;

    @SerializedName("isadvertisement")
    public boolean isadvertisement;

    @SerializedName("name")
    public String name;

    @SerializedName("playNumber")
    public int playNumber;


    /**
     * The JSON key is spelled tiem and is bound to the field time, so changing the annotation
     * would stop that value from being read.
     */
    @SerializedName("tiem")
    public String time;

    @SerializedName("type")
    public String type;

    /**
     *  判断是否是广告的标识
     */
    public boolean isShowAd =false;
}
