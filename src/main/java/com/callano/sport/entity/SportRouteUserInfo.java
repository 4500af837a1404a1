/*
 * Holds one user on a route parsed by Gson: id, avatar, nickname, gender string, cumulative
 * distance and current coordinates as doubles, and today's step count. It defines no toString, so
 * it prints as a class name and hash code.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportRouteUserInfo implements Serializable {

    @SerializedName("customerId")
    public int customerId;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("gender")
    public String gender;

    @SerializedName("cumulateDistance")
    public double cumulateDistance;

    @SerializedName("nowLatitude")
    public double nowLatitude;

    @SerializedName("nowLongitude")
    public double nowLongitude;


    @SerializedName("todayRunStep")
    public int todayRunStep;





}
