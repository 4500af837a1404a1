/*
 * Holds one day of step history with string day, month and distance values and int steps and
 * target.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticalHistoryItem implements Serializable {

    @SerializedName("day")
    public String day;

    @SerializedName("yearMonth")
    public String yearMonth;

    @SerializedName("dayStep")
    public int dayStep;

    @SerializedName("dayKM")
    public String dayKM;

    @SerializedName("dayTarget")
    public int dayTarget;
    @SerializedName("monthKM")
    public String monthKM;

    /**
     * LAST, MID and FIRST are the values isDayPosition takes. The field is transient and
     * initialised to LAST, so a parsed item carries LAST until code sets it.
     */
    public static final int LAST = 1;
    public static final int MID = 2;
    public static final int FIRST = 3;

    /**
     * 是否是每月第一天
     * 是否是每月最后一天
     */
    public transient int isDayPosition = LAST;


}
