/*
 * Holds one like record linking customerId, likeId and targetId as ints, each 0 when missing.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayLikeItem implements Serializable {

    @SerializedName("customerId")
    public int customerId;

    @SerializedName("likeId")
    public int likeId;

    @SerializedName("targetId")
    public int targetId;

}
