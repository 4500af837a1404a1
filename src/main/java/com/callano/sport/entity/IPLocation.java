/*
 * Holds an IP-based location result parsed by Gson. status is read as an int, and the other six
 * values (adcode, city, info, infocode, province, rectangle) are read as strings.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPLocation implements Serializable {

    @SerializedName("adcode")
    public String adcode;

    @SerializedName("city")
    public String city;

    @SerializedName("info")
    public String info;

    @SerializedName("infocode")
    public String infocode;

    @SerializedName("province")
    public String province;

    @SerializedName("rectangle")
    public String rectangle;

    @SerializedName("status")
    public int status;

}
