/*
 * Holds one image string, read from the JSON key img or set through the constructor.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportRunPeopleItem implements Serializable {

    @SerializedName("img")
    public String img;

    public SportRunPeopleItem(String img) {
        this.img = img;
    }
}
