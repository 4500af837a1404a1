/*
 * Holds one item with a task string, parsed by Gson. Every numeric field is boxed, so a key
 * missing from the JSON leaves its field null rather than 0.
 */
package com.callano.sport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedItem implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("money")
    public Double money;

    @SerializedName("redTask")
    public String redTask;

    @SerializedName("step")
    public Long step;

    @SerializedName("status")
    public Long status;

}
