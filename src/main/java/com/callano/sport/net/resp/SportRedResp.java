/*
 * Gson model of the sport reward state: total coins, money totals, whether a reward is available,
 * the claim interval, the daily cap and the last claim time. Defaults are zero or empty when keys
 * are missing. Money fields are doubles here but floats in ReceiveSportRedResp.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

public class SportRedResp {

    /**
     * 金币数量
     */
    @SerializedName("prizeTotalCoins")
    public Long prizeTotalCoins = 0L;

    /**
     * 收益金额
     */
    @SerializedName("sportTotalMoney")
    public double sportTotalMoney = 0.0;
    /**
     * 运动已可提现收益
     */
    @SerializedName("sportCanWithdrawalMoney")
    public double sportCanWithdrawalMoney = 0;

    /**
     * 是否拥有当前数量的运动红包：0:否；1:是
     */
    @SerializedName("hasTotalNumber")
    public int hasTotalNumber = 0;
    /**
     * 领取的时间间隔，单位：分钟
     */
    @SerializedName("intervalTime")
    public int intervalTime = 0;
    /**
     * 今天可领取的运动红包总数。
     */
    @SerializedName("todayMaxNumber")
    public int todayMaxNumber = 0;
    /**
     * 上次领取的时间（String）
     */
    @SerializedName("lastTime")
    public String lastTime = "";

}
