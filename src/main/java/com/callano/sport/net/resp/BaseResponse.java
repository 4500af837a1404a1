/*
 * Generic response envelope with code, msg and a payload of type T in data or rows; isSuccess is
 * true only when code is exactly 200.
 */
package com.callano.sport.net.resp;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int code;

    public T data;

    public String msg;

    public T rows;

    public boolean isSuccess() {
        return code == 200;
    }
}
