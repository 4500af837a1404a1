/*
 * Holds one medal parsed by Gson: ints for id, type, level, day and step, two picture URLs, name,
 * description, creation time and a received flag.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalItem implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("medalType")
    public int medalType;

    @SerializedName("medalLevel")
    public int medalLevel;

    @SerializedName("day")
    public int day;

    @SerializedName("medalPicUrl")
    public String medalPicUrl;

    @SerializedName("medalPicDUrl")
    public String medalPicDUrl;

    @SerializedName("medalName")
    public String medalName;

    @SerializedName("medalDes")
    public String medalDes;

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("step")
    public int step;

    /**
     * The JSON key is received while the field is isReceived, so the annotation is what binds
     * them.
     */
    @SerializedName("received")
    public boolean isReceived;

    /**
     * Prints every field in declaration order with string values in single quotes, so a null name
     * shows as medalName='null'.
     */
    @Override
    public String toString() {
        return "MedalItem{" +
                "id=" + id +
                ", medalType=" + medalType +
                ", medalLevel=" + medalLevel +
                ", day=" + day +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", medalPicDUrl='" + medalPicDUrl + '\'' +
                ", medalName='" + medalName + '\'' +
                ", medalDes='" + medalDes + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", step=" + step +
                ", isReceived=" + isReceived +
                '}';
    }
}
