/*
 * Gson model of an initialization reply: an AES key, server time, expiry, a refresh key and a list
 * of ConfigureItem entries.
 */
package com.callano.sport.net.resp;

import com.callano.sport.entity.ConfigureItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InitResp implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 加密Key
     */
    @SerializedName("aesKey")
    public String aesKey;
    /**
     * 服务器当前时间
     */
    @SerializedName("timestamp")
    public Long timestamp;
    /**
     * 过期时间
     */
    @SerializedName("expiresIn")
    public Long expiresIn;
    @SerializedName("accessRefreshKey")
    public String accessRefreshKey;

    /**
     * 配置列表
     */
    @SerializedName("configure")
    public ArrayList<ConfigureItem> configure;

    /**
     * Lists all five fields in declaration order; configure is rendered through the list's own
     * toString, so each ConfigureItem shows its own toString output.
     */
    @Override
    public String toString() {
        return "InitResp{" +
                "aesKey='" + aesKey + '\'' +
                ", timestamp=" + timestamp +
                ", expiresIn=" + expiresIn +
                ", accessRefreshKey='" + accessRefreshKey + '\'' +
                ", configure=" + configure +
                '}';
    }

}
