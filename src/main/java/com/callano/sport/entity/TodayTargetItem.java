/*
 * Holds one target string from JSON plus isSelect, which is transient and so kept out of parsing;
 * it starts false.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayTargetItem implements Serializable {

    @SerializedName("target")
    public String target;

    public transient boolean  isSelect=false;

}
