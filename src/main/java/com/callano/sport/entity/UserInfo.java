package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's profile as the server returns it; the JSON names are those of LoginResp, so the
 * customerId key fills id. totalCalorie and totalKilometre arrive as strings.
 */
public class UserInfo implements Serializable {

    /**
     * A primitive: a response without customerId leaves id at 0.
     */
    @SerializedName("customerId")
    public int id;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("des")
    public String des;

    /**
     * A missing key leaves this false; the same holds for focusFlag.
     */
    @SerializedName("noticeFlag")
    public boolean noticeFlag;

    @SerializedName("dailyGoal")
    public int dailyGoal;

    @SerializedName("todayLikeCount")
    public int todayLikeCount;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("totalSteps")
    public int totalSteps;

    /**
     * Sent as strings, like totalKilometre, so they must be parsed before any arithmetic. Parsing
     * throws on null or non-numeric text.
     */
    @SerializedName("totalCalorie")
    public String totalCalorie;

    @SerializedName("totalKilometre")
    public String totalKilometre;

    @SerializedName("totalExerciseDays")
    public int totalExerciseDays;

    /**
     * "1" male, "2" female.
     */
    @SerializedName("gender")
    public String gender;

    /**
     * A string like gender, height and weight, so it may be null or empty.
     */
    @SerializedName("age")
    public String age;

    /**
     * Height in cm.
     */
    @SerializedName("height")
    public String height;

    /**
     * Weight in kg.
     */
    @SerializedName("weight")
    public String weight;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("fansCount")
    public int fansCount;

    @SerializedName("focusCount")
    public int focusCount;

    /**
     * On another user's profile only: whether the logged-in user follows them, and the id of that
     * follow record (null when not followed).
     */
    @SerializedName("focusFlag")
    public boolean focusFlag;

    /**
     * Boxed so that it can be null when the user is not followed.
     */
    @SerializedName("focusId")
    public Long focusId;

}
