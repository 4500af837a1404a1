/*
 * Holds one person on a route, with the JSON key customerId read into id. isLike has no annotation
 * and defaults to false.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoutePeopleItem implements Serializable {

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("customerId")
    public int id;

    @SerializedName("nickname")
    public String nickname;

    public boolean isLike;
}
