/*
 * Carries only the JSON key received, which is read into isReceived.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedaOperationlItem implements Serializable {

    @SerializedName("received")
    public boolean isReceived;

}
