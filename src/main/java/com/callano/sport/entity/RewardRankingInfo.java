/*
 * Holds one ranking row parsed by Gson; the JSON keys createdAt and nickName land in dateTime and
 * name, and money stays a String.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardRankingInfo implements Serializable {

    @SerializedName("createdAt")
    public String dateTime;

    @SerializedName("nickName")
    public String name;

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("money")
    public String money;

    /**
     * Takes name first and dateTime last, which is not the order the fields are declared in.
     */
    public RewardRankingInfo(String name, String headImg, String money, String dateTime) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = dateTime;
    }
}
