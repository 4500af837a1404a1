/*
 * Holds one route ranking row; the keys rankNum, avatarUrl, nickname, stepNumber, likeFlag and
 * likeCount land in number, img, name, step, isLike and likeNumber.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteRankingItem implements Serializable {

    @SerializedName("rankNum")
    public int number;

    @SerializedName("avatarUrl")
    public String img;

    @SerializedName("nickname")
    public String name;

    @SerializedName("stepNumber")
    public int step;

    @SerializedName("likeFlag")
    public boolean isLike;

    @SerializedName("likeCount")
    public int likeNumber;

    @SerializedName("customerId")
    public int customerId;

    /**
     * Fills six fields for rows built in code; customerId is not a parameter and stays 0.
     */
    public RouteRankingItem(int number, String img, String name, int step, boolean isLike, int likeNumber) {
        this.number = number;
        this.img = img;
        this.name = name;
        this.step = step;
        this.isLike = isLike;
        this.likeNumber = likeNumber;
    }
}
