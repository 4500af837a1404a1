/*
 * Reply with an upload flag and a date tag; toString renders both, quoting dateTag, e.g.
 * CallbackDeviceResp{isUpload=true, dateTag='x'}.
 */
package com.callano.sport.net.resp;

import java.io.Serializable;

public class CallbackDeviceResp implements Serializable {
    public boolean isUpload;
    public String dateTag;

    @Override
    public String toString() {
        return "CallbackDeviceResp{" +
                "isUpload=" + isUpload +
                ", dateTag='" + dateTag + '\'' +
                '}';
    }
}
