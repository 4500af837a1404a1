/*
 * Declares the database operations for fitness actions and step records: inserts, lookups by id,
 * owner, date tag or creation-time range, one deletion, and closing the store. Each insert comes
 * in a blocking form and in a form that reports the outcome through a DBCallBack.
 */
package com.callano.sport.db;

import com.callano.sport.db.bean.FitnessAction;
import com.callano.sport.db.bean.StepRecord;

import java.util.List;

/**
 * RealmHelper runs these operations against Realm, and DataManager forwards every call to a
 * RealmHelper.
 */
public interface DBHelper {


    /**
     * 插入一条健身动作记录
     * */
    void insertFitnessActionRecord(FitnessAction record);

    /**
     * 插入一条健身动作记录
     * */
    void insertFitnessActionRecord(FitnessAction record, DBCallBack dbCallBack);

    /**
     * 根据课程id查询出所有的动作
     * */
    List<FitnessAction> queryFitnessActionListByCourseId(Long courseId);

    /**
     * 根据动作id查询对应的动作
     * */
    FitnessAction queryFitnessActionByActionId(Long actionId);


    /**
     * 插入一条步数记录
     * */
    void insertStepRecord(StepRecord record);

    /**
     * 插入一条步数记录
     * */
    void insertStepRecord(StepRecord record, DBCallBack dbCallBack);

    /**
     * 根据id查询对应的步数记录
     * */
    StepRecord queryStepRecord(Long id);

    /**
     * 删除一条步数记录
     * */
    void deleteStepRecord(StepRecord stepRecord);


    /**
     * 根据主人查询对应的步数记录
     * */
    List<StepRecord> queryStepRecordList(Long master);

    /**
     * 根据主人和标记日期查询对应的步数记录
     * */
    List<StepRecord> queryStepRecordList(Long master, String dateTag);


    /**
     * 查询所有的步数记录
     * */
    List<StepRecord> queryStepRecordList();

    /**
     * 根据主人和创建时间范围查询对应的步数记录
     * */
    List<StepRecord> queryStepRecordList(Long master, Long startTime, Long endTime);
    /**
     * 关闭Realm
     */
    void closeRealm();


}
