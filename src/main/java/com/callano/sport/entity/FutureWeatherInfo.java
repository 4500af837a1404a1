/*
 * Holds one day's forecast parsed by Gson. Every weather value, including temperatures, humidity
 * and the air index, is kept as a String, so callers have to parse before comparing numbers.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FutureWeatherInfo implements Serializable {

    @SerializedName("date")
    public String date;

    @SerializedName("dateStr")
    public String dateStr;

    @SerializedName("maxTemp")
    public String maxTemp;

    @SerializedName("minTemp")
    public String minTemp;

    @SerializedName("airAqi")
    public String airAqi;

    @SerializedName("airCategory")
    public String airCategory;

    @SerializedName("airLevel")
    public String airLevel;

    @SerializedName("humidity")
    public String humidity;

    @SerializedName("dayWeather")
    public String dayWeather;

    @SerializedName("nightWeather")
    public String nightWeather;

    @SerializedName("dayWeatherIcon")
    public String dayWeatherIcon;

    @SerializedName("nightWeatherIcon")
    public String nightWeatherIcon;

    @SerializedName("dayWindDir")
    public String dayWindDir;

    @SerializedName("nightWindDir")
    public String nightWindDir;

    @SerializedName("dayWindScale")
    public String dayWindScale;

    @SerializedName("nightWindScale")
    public String nightWindScale;

    /**
     * Has no annotation and is not transient, so Gson also reads and writes it under its own name,
     * and it stays false when the key is absent.
     */
    public boolean isShowDetail;
}
