/*
 * Plain request body that carries its parameters in a single string field, data.
 */
package com.callano.sport.net.req;

public class EncryptionBaseRequest {
    /**
     * 请求参数
     */
    public String data;

}
