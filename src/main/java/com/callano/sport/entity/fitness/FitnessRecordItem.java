/*
 * Holds one training record as Gson reads it; calories and time are boxed, so a key missing from
 * the JSON leaves them null, not zero.
 */
package com.callano.sport.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One finished training. time is the trained seconds.
 */
public class FitnessRecordItem implements Serializable {

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("calories")
    public Double calories;

    @SerializedName("time")
    public Long time;

    @SerializedName("thumbnailImg")
    public String thumbnailImg;

}
