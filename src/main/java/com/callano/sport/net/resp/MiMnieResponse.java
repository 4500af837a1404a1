/*
 * Generic envelope with code, data and msg whose success code is 0, unlike BaseResponse, which
 * expects 200.
 */
package com.callano.sport.net.resp;

import java.io.Serializable;

public class MiMnieResponse<T> implements Serializable {
    /**
     * code
     */
    public int code;
    /**
     * data
     */
    public T data;
    /**
     * msg
     */
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
