/*
 * Holds a single boxed money amount. The constructor builds one directly, and a missing JSON key
 * leaves money null.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取分享配置信息
 */
public class RewardConfignfo implements Serializable {

    @SerializedName("money")
    public Integer money;

    public RewardConfignfo(Integer money){
        this.money = money;
    }

}
