/*
 * Holds one record pairing a from side and a to side, each with head image, name and boxed user
 * id. The Long fields are null when the keys are absent.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFocusRecord implements Serializable {
    @SerializedName("id")
    public Long id;

    @SerializedName("fromHeadImg")
    public String fromHeadImg;

    @SerializedName("fromName")
    public String fromName;

    @SerializedName("fromUserId")
    public Long fromUserId;

    @SerializedName("toHeadImg")
    public String toHeadImg;

    @SerializedName("toName")
    public String toName;

    @SerializedName("toUserId")
    public Long toUserId;
}
