package com.callano.sport.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A fitness course with its actions, or a group of child courses. level is shown as text.
 * isNeedUnlock is 1 for a course that stays locked until the user has tipped.
 */
public class FitnessCourseItem implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("title")
    public String title;

    @SerializedName("des")
    public String des;

    @SerializedName("level")
    public String level;

    @SerializedName("coverImg")
    public String coverImg;

    @SerializedName("thumbnailImg")
    public String thumbnailImg;

    /**
     * Boxed: comparing it with an int literal unboxes it, and throws when the key was missing.
     */
    @SerializedName("isNeedUnlock")
    public Long isNeedUnlock;

    @SerializedName("participateNumber")
    public int participateNumber;

    @SerializedName("actionList")
    public List<FitnessActionItem> actionList;

    /**
     * A non-empty list makes this item a series; FitnessFragment tests exactly that.
     */
    @SerializedName("childCourseList")
    public List<FitnessCourseItem> childCourseList;

}
