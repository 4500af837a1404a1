/*
 * Small Gson model with avatar, id and nickname that maps the JSON key customerId to id, as
 * LoginResp does.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestResp implements Serializable {

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("customerId")
    public int id;

    @SerializedName("nickname")
    public String nickname;

    /**
     * Prints id, nickname, then avatarUrl, quoting the two strings.
     */
    @Override
    public String toString() {
        return "TestResp{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}
