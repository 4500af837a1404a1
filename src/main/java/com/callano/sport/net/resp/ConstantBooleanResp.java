/*
 * Serializable wrapper around a single nullable Boolean value named aBoolean.
 */
package com.callano.sport.net.resp;

import java.io.Serializable;

public class ConstantBooleanResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public Boolean aBoolean;

}
