/*
 * Forwards every DBHelper call unchanged to one RealmHelper, so callers can depend on the
 * interface while the store stays behind it. It holds no state except that helper and adds no
 * threading, checks or caching. Each result, whether live query results or detached copies, is
 * exactly what RealmHelper returns, with the same thread and lifetime limits.
 */
package com.callano.sport.db;

import com.callano.sport.db.bean.FitnessAction;
import com.callano.sport.db.bean.StepRecord;

import java.util.List;

/**
 * @package com.callano.sport.db
 * @filename DataManager.java
 * @title 数据管理类
 */
public class DataManager implements DBHelper {

    /**
     * Set only by the public constructor and dereferenced by every method, so a null helper fails
     * on the first call.
     */
    private RealmHelper realmHelper;

    /**
     * Private, so every instance must be built with a helper.
     */
    private DataManager() {
    }

    public DataManager(RealmHelper realmHelper) {
        this.realmHelper = realmHelper;
    }

    @Override
    public void insertFitnessActionRecord(FitnessAction record) {
        realmHelper.insertFitnessActionRecord(record);
    }

    @Override
    public void insertFitnessActionRecord(FitnessAction record, DBCallBack dbCallBack) {
        realmHelper.insertFitnessActionRecord(record, dbCallBack);
    }

    @Override
    public List<FitnessAction> queryFitnessActionListByCourseId(Long courseId) {
        return realmHelper.queryFitnessActionListByCourseId(courseId);
    }

    @Override
    public FitnessAction queryFitnessActionByActionId(Long actionId) {
        return realmHelper.queryFitnessActionByActionId(actionId);
    }

    @Override
    public void insertStepRecord(StepRecord record) {
        realmHelper.insertStepRecord(record);
    }

    @Override
    public void insertStepRecord(StepRecord record, DBCallBack dbCallBack) {
        realmHelper.insertStepRecord(record, dbCallBack);
    }

    @Override
    public StepRecord queryStepRecord(Long id) {
        return realmHelper.queryStepRecord(id);
    }

    @Override
    public void deleteStepRecord(StepRecord stepRecord) {
        realmHelper.deleteStepRecord(stepRecord);
    }

    @Override
    public List<StepRecord> queryStepRecordList(Long master) {
        return realmHelper.queryStepRecordList(master);
    }

    @Override
    public List<StepRecord> queryStepRecordList(Long master, String dateTag) {
        return realmHelper.queryStepRecordList(master, dateTag);
    }

    @Override
    public List<StepRecord> queryStepRecordList() {
        return realmHelper.queryStepRecordList();
    }

    @Override
    public List<StepRecord> queryStepRecordList(Long master, Long startTime, Long endTime) {
        return realmHelper.queryStepRecordList(master, startTime, endTime);
    }

    @Override
    public void closeRealm() {
        // Closes the helper's shared Realm, after which its live results and further operations
        // through it can no longer be used.
        realmHelper.closeRealm();
    }
}
