/*
 * Gson model of the result of claiming a sport reward: coins granted, total and withdrawable sport
 * earnings, withdrawn amount and last claim time. Every field starts at zero or empty, so keys
 * missing from the JSON leave those defaults.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

public class ReceiveSportRedResp {

    /**
     * 金币数量
     */
    @SerializedName("prizeCoins")
    public Long prizeCoins = 0L;

    /**
     * 运动总收益
     */
    @SerializedName("sportTotalMoney")
    public float sportTotalMoney = 0f;
    /**
     * 运动已可提现收益
     */
    @SerializedName("sportCanWithdrawalMoney")
    public float sportCanWithdrawalMoney = 0f;
    /**
     * withdrawalMoney
     */
    @SerializedName("withdrawalMoney")
    public float withdrawalMoney = 0f;
    /**
     * lastTime
     */
    @SerializedName("lastTime")
    public String lastTime = "";


}
