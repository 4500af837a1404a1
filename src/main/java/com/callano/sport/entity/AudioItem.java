/*
 * Holds one audio entry read from JSON by Gson, with the key audio_url landing in the field url.
 * The constructor fills all six fields for items built directly in code.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioItem implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("small_img")
    public String small_img;

    @SerializedName("large_img")
    public String large_img;

    @SerializedName("audio_url")
    public String url;

    @SerializedName("number")
    public int number;


    public AudioItem(int id, String title, String small_img, String large_img, String url, int number) {
        this.id = id;
        this.title = title;
        this.small_img = small_img;
        this.large_img = large_img;
        this.url = url;
        this.number = number;
    }
}
