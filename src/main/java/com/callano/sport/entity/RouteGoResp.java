/*
 * Holds a route reply parsed by Gson: join status, route id, current latitude and longitude as
 * doubles, and surplus mileage. Numeric keys missing from the JSON read as 0.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteGoResp implements Serializable {

    @SerializedName("joinStatus")
    public int joinStatus;

    @SerializedName("nowLatitude")
    public double nowLatitude;

    @SerializedName("nowLongitude")
    public double nowLongitude;

    @SerializedName("roadId")
    public int roadId;

    /**
     *  剩余的公里数
     */
    @SerializedName("surplusMileage")
    public double surplusMileage;


}
