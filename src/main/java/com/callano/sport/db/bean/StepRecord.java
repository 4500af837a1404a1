/*
 * Realm model for a step tally of one owner (master): steps, consumed steps, daily goal, calories
 * and kilometres, labelled with a dateTag string and stamped with creation and update times. Every
 * field except id is @Required, so none of them may be null when the record is saved. RealmHelper
 * queries it by id, by master, by master and dateTag, and by master within a createTime range.
 */
package com.callano.sport.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;

/**
 * @package com.callano.sport.db.bean
 * @filename StepRecord.java
 * @title StepRecord实体对象
 */

public class StepRecord extends RealmObject implements Serializable {

    /*主键*/
    @PrimaryKey
    private Long id;

    /*记录创建的时间*/
    @Required
    public Long createTime;

    /*记录更新时间*/
    @Required
    public Long updateTime;

    /*过程主人*/
    @Required
    private Long master;

    /*卡路里*/
    @Required
    private Float calorie;

    /*公里数*/
    @Required
    private Float kilometre;

    /*步数*/
    @Required
    private Integer stepNumber;

    /*已消耗步数*/
    @Required
    private Integer cconsumeStepNumber;

    /*每日目标*/
    @Required
    private Integer dailyGoal;

    /*标记日期*/
    @Required
    private String dateTag;

    public Long getId() {
        return id;
    }

    /**
     * An id of 0 makes RealmHelper's insert assign the largest stored id plus one. The id must be
     * non-null before inserting, because the insert unboxes it to compare with 0.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * createTime and updateTime are public as well as having accessors, and createTime is the
     * field that the time-range query filters on.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getMaster() {
        return master;
    }

    public void setMaster(Long master) {
        this.master = master;
    }

    public Float getCalorie() {
        return calorie;
    }

    public void setCalorie(Float calorie) {
        this.calorie = calorie;
    }

    public Float getKilometre() {
        return kilometre;
    }

    public void setKilometre(Float kilometre) {
        this.kilometre = kilometre;
    }

    public Integer getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(Integer stepNumber) {
        this.stepNumber = stepNumber;
    }

    public Integer getCconsumeStepNumber() {
        return cconsumeStepNumber;
    }

    public void setCconsumeStepNumber(Integer cconsumeStepNumber) {
        this.cconsumeStepNumber = cconsumeStepNumber;
    }

    public Integer getDailyGoal() {
        return dailyGoal;
    }

    public void setDailyGoal(Integer dailyGoal) {
        this.dailyGoal = dailyGoal;
    }

    public String getDateTag() {
        return dateTag;
    }

    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }


}
