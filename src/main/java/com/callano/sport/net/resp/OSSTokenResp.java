/*
 * Gson model of temporary storage credentials: key id, key secret, security token, expiration and
 * a status code. All five are kept as strings, so expiration is not a parsed date and statusCode
 * is not a number.
 */
package com.callano.sport.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OSSTokenResp implements Serializable {
    /**
     * accessKeyId
     */
    @SerializedName("accessKeyId")
    public String accessKeyId;
    /**
     * accessKeySecret
     */
    @SerializedName("accessKeySecret")
    public String accessKeySecret;

    /**
     * expiration
     */
    @SerializedName("expiration")
    public String expiration;

    /**
     * securityToken
     */
    @SerializedName("securityToken")
    public String securityToken;

    /**
     * statusCode
     */
    @SerializedName("statusCode")
    public String statusCode;
}
