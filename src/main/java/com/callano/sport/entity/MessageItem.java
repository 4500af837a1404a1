/*
 * Holds one message parsed by Gson: sender avatar, nickname and customer id, title, content and
 * push time, and an int toUser, which reads as 0 when missing.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageItem implements Serializable {

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("content")
    public String content;

    @SerializedName("customerId")
    public int customerId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("pushTime")
    public String pushTime;

    @SerializedName("title")
    public String title;

    @SerializedName("toUser")
    public int toUser;

}
