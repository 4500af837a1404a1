/*
 * Holds one month of walking totals and the list of per-day StepRecordInfo entries. It has no
 * SerializedName keys, so any JSON binding matches the field names themselves.
 */
package com.callano.sport.entity;

import com.daivd.chart.entity.StepRecordInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 月走路记录
 */
public class MonthStepRecordInfo implements Serializable {

    public String time;//时间
    public String timeString;//时间显示内容
    public int stepNumber;//步数
    public String kilometre;//公里数
    public String calorie;//卡路里
    public int dailyGoal;//目标步数

    public ArrayList<StepRecordInfo> customerSteps;//一月记录
}
