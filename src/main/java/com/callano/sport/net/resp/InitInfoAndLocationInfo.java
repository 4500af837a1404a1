/*
 * Holder that bundles an InitResp with an IPLocation so both travel as one serializable object.
 */
package com.callano.sport.net.resp;

import com.callano.sport.entity.IPLocation;

import java.io.Serializable;

public class InitInfoAndLocationInfo implements Serializable {
    public InitResp initResp;
    public IPLocation ipLocation;
}
