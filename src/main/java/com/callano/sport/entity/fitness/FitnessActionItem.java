package com.callano.sport.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One action of a fitness course. The four path fields hold the server's URL, or a local file once
 * the action's resources are downloaded; the *LocalPath fields are set on the phone only and are
 * not in the server's JSON. They are not transient, so they travel with the course in an Intent.
 */
public class FitnessActionItem implements Serializable {

    /**
     * A primitive, so it compares by value with the stored FitnessAction's id.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("des")
    public String des;

    /**
     * Length of the action in seconds.
     */
    @SerializedName("time")
    public int time;

    @SerializedName("calories")
    public double calories;

    @SerializedName("gifJsonPath")
    public String gifJsonPath;

    @SerializedName("audioPath")
    public String audioPath;

    @SerializedName("audioDesPath")
    public String audioDesPath;

    /**
     * The field name follows the server's JSON key, so renaming the field alone would stop it
     * being filled.
     */
    @SerializedName("vedioPath")
    public String vedioPath;

    /**
     * Null until a download sets it. With no annotation, Gson uses the field name, so toJson
     * writes these paths out as well.
     */
    public String gifJsonLocalPath;

    public String audioLocalPath;

    public String audioDesLocalPath;

    public String vedioLocalPath;

}
