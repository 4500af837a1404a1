/*
 * Serializable Gson model of a route activity's state: a status value, a finish flag read from the
 * JSON key finish, and a description.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteActiveStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 当前用户的中奖信息
     */
    @SerializedName("status")
    public Long status;
    /**
     * 当前活动是否已完成
     */
    @SerializedName("finish")
    public Boolean isFinish;
    /**
     * 当前活动描述
     */
    @SerializedName("des")
    public String des;


}
