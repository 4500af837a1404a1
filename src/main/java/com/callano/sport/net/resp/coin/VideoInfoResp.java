/*
 * Gson model of today's video-watching allowance, progress and coins earned. When keys are
 * missing, the defaults are 30 for the cycle, 3600 for the maximum and zero for the counters. Two
 * further fields, lastLookTime and isSyn, carry no SerializedName annotation.
 */
package com.callano.sport.net.resp.coin;

import com.google.gson.annotations.SerializedName;

public class VideoInfoResp {

    /**
     * 今天能看的时间
     */
    @SerializedName("todayCycleSeconds")
    public Long todayCycleSeconds = 30L;
    /**
     * 今天最多看多长时间（秒）
     */
    @SerializedName("todayMaxTimes")
    public Integer todayMaxTimes = 3600;
    /**
     * todayLookTime
     */
    @SerializedName("todayLookTime")
    public Long todayLookTime = 0L;
    /**
     * todayNormalNumber
     */
    @SerializedName("todayNormalNumber")
    public Long todayNormalNumber = 0L;
    /**
     * todayAdNumber
     */
    @SerializedName("todayAdNumber")
    public Long todayAdNumber = 0L;
    /**
     * 今日累计金币
     */
    @SerializedName("todayGoldCoins")
    public Long todayGoldCoins = 0L;
    /**
     * 领取的金币数量
     */
    @SerializedName("prizeGoldCoins")
    public Long prizeGoldCoins = 0L;
    /**
     * 上次看视频时间戳
     */
    public long lastLookTime = 0L;
    /**
     * Starts false; no code in this class ever sets it.
     */
    public boolean isSyn = false;

}
