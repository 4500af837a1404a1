/*
 * Holds today's step summary parsed by Gson: steps walked and steps consumed as separate ints,
 * calorie and kilometre as strings, a rank int and a date string.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayStepInfo implements Serializable {
    @SerializedName("customerId")
    public int customerId;
    @SerializedName("consumeStepNumber")
    public int consumeStepNumber;//消耗的步数
    @SerializedName("stepNumber")
    public int stepNumber;//实际走的步数
    @SerializedName("calorie")
    public String calorie;//消耗的卡路里
    @SerializedName("kilometre")
    public String kilometre;//公里数
    @SerializedName("rankNum")
    public int rankNum;//排名
    @SerializedName("dateStr")
    public String dateStr;




}
