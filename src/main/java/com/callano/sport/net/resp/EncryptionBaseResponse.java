/*
 * Response envelope whose payload is a plain string, carried with a signature, an AES key, a code
 * and a message.
 */
package com.callano.sport.net.resp;

import java.io.Serializable;

public class EncryptionBaseResponse<T> implements Serializable {
    /**
     * code
     */
    public int code;
    /**
     * data
     */
    public String data;
    /**
     * 签名
     */
    public String sign;
    /**
     * 返回的aes密钥
     */
    public String aesKey;
    /**
     * msg
     */
    public String msg;

    /**
     * Success means code exactly 200, the same rule as BaseResponse.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
