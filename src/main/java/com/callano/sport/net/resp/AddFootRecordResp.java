/*
 * Gson model of a step-record reply: a step count under footNumber and a boxed record id.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddFootRecordResp implements Serializable {

    /**
     * 步数
     */
    @SerializedName("footNumber")
    public int footNumber;
    @SerializedName("id")
    public Long id;

}
