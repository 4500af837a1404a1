/*
 * Holds one income record parsed by Gson. The JSON key createdAt lands in the field time, money
 * stays a string, and type is read as an int.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收益记录
 */
public class IncomeRecordInfo implements Serializable {

    @SerializedName("createdAt")
    public String time;//收益时间

    @SerializedName("des")
    public String des;//收益描述

    @SerializedName("money")
    public String money;//收益

    @SerializedName("title")
    public String title; //收益标题

    @SerializedName("type")
    public int type; //收益来源


}
