// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: one day of
// steps, as the server sends it (and the app builds it for a guest).
package com.daivd.chart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepRecordInfo implements Serializable {

    /** The day's steps. */
    @SerializedName("stepNumber")
    public int stepNumber;
    /** kcal, a numeric string. */
    @SerializedName("calorie")
    public String calorie;
    /** km, a numeric string. */
    @SerializedName("kilometre")
    public String kilometre;
    /** "yyyy-MM-dd HH:mm:ss" from the server, "yyyy-MM-dd" when built by the app. */
    @SerializedName("time")
    public String time;
    /** The day as shown, "MM-dd". */
    @SerializedName("timeString")
    public String timeString;
    /** The daily step goal of that day. */
    @SerializedName("dailyGoal")
    public int dailyGoal;
}
