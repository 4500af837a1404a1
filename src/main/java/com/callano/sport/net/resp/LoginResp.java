/*
 * Gson model of the user profile returned at login, covering identity, location, daily goal,
 * lifetime totals, like counters, flags and the session token.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResp implements Serializable {

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("city")
    public String city;

    /**
     * createTime and lastLoginTime are kept as raw strings; no date parsing happens in this class.
     */
    @SerializedName("createTime")
    public String createTime;

    @SerializedName("currentRoadLevel")
    public int currentRoadLevel;

    @SerializedName("dailyGoal")
    public int dailyGoal;

    @SerializedName("gender")
    public String gender;

    /**
     * The JSON key customerId maps to the Java field id, so code that reads id gets the customerId
     * value.
     */
    @SerializedName("customerId")
    public int id;

    @SerializedName("lastLoginTime")
    public String lastLoginTime;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("noticeFlag")
    public boolean noticeFlag;

    @SerializedName("phone")
    public String phone;

    @SerializedName("province")
    public String province;

    @SerializedName("todayLikeCount")
    public int todayLikeCount;

    @SerializedName("token")
    public String token;

    /**
     * totalCalorie and totalKilometre arrive as strings rather than numbers, so any arithmetic on
     * them needs parsing first.
     */
    @SerializedName("totalCalorie")
    public String totalCalorie;

    @SerializedName("totalExerciseDays")
    public int totalExerciseDays;

    @SerializedName("totalKilometre")
    public String totalKilometre;

    @SerializedName("totalSteps")
    public int totalSteps;

    @SerializedName("verifyFlag")
    public boolean verifyFlag;

}
