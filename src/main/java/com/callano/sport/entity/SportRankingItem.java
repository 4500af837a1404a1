/*
 * Holds one sport ranking row with province, city and team id. It shares keys with
 * RouteRankingItem, but here likeFlag is read as an int rather than a boolean.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportRankingItem implements Serializable {


    @SerializedName("rankNum")
    public int number;

    @SerializedName("avatarUrl")
    public String img;

    @SerializedName("nickname")
    public String name;

    @SerializedName("stepNumber")
    public int step;

    @SerializedName("customerId")
    public int customerId;

    /**
     * Because this field is an int, a JSON true or false under likeFlag fails to parse into it.
     */
    @SerializedName("likeFlag")
    public int isLike;

    @SerializedName("likeCount")
    public int likeCount;
    /**
     * 本地所在省份
     */
    @SerializedName("province")
    public String province;

    /**
     * 本地所在城市
     */
    @SerializedName("city")
    public String city;

    @SerializedName("teamId")
    public String teamId;


    /**
     * Sets only rank, avatar, name and steps. customerId, isLike and likeCount stay 0, and
     * province, city and teamId stay null.
     */
    public SportRankingItem(int number, String img, String name, int step) {
        this.number = number;
        this.img = img;
        this.name = name;
        this.step = step;
    }
}
