/*
 * Gson model of a single movement record: start and end points and the path as strings, timing,
 * distance, direction, speed, step count, thumbnail link, and the record and user ids. Each JSON
 * key matches its Java field name.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FootRecordResp implements Serializable {

    /**
     * 结束点坐标
     */
    @SerializedName("endPoint")
    public String endPoint;
    /**
     * 持续时间，单位：毫秒
     */
    @SerializedName("duration")
    public Long duration;
    /**
     * 距离 单位：米
     */
    @SerializedName("distance")
    public Double distance;
    /**
     * 轨迹走向
     */
    @SerializedName("distribution")
    public Double distribution;
    /**
     * 线路截图 URL
     */
    @SerializedName("thumbnail")
    public String thumbnail;
    /**
     * 开始点坐标
     */
    @SerializedName("startPoint")
    public String startPoint;

    /**
     * 详细的坐标点集合
     */
    @SerializedName("pathLine")
    public String pathLine;
    /**
     * 开始时间时间戳，单位：毫秒
     */
    @SerializedName("startTime")
    public Long startTime;
    /**
     * 平均速度，单位：米/秒
     */
    @SerializedName("speed")
    public Double speed;
    /**
     * 结束时间时间戳，单位：毫秒
     */
    @SerializedName("endTime")
    public Long endTime;
    /**
     * 步数
     */
    @SerializedName("footNumber")
    public int footNumber;
    /**
     * Record id; as a boxed Long it is null rather than 0 when the JSON omits it, unlike the
     * primitive footNumber above, which falls back to 0.
     */
    @SerializedName("id")
    public Long id;

    /**
     * Id of the user the record belongs to, likewise null when absent.
     */
    @SerializedName("userId")
    public Long userId;
}
