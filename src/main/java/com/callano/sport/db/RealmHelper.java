/*
 * Opens one encrypted Realm in the constructor and runs every DBHelper operation on it. Blocking
 * writes use executeTransaction on the caller's thread. The callback variants use
 * executeTransactionAsync, which runs the body on a background Realm and reports the outcome
 * through DBCallBack. Some queries return live results tied to this Realm, and others return
 * detached copies via copyFromRealm. Step records with id 0 get a max-plus-one key inside the
 * write transaction.
 */
package com.callano.sport.db;

import com.callano.sport.db.bean.FitnessAction;
import com.callano.sport.db.bean.StepRecord;
import com.callano.sport.db.utils.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

/**
 * @package com.callano.sport.db
 * @filename RealmHelper.java
 * @title 数据库基础类
 */
public class RealmHelper implements DBHelper {

    /**
     * Turned into the encryption key by Utils.getRealmKey, and the file opens only with that same
     * key.
     */
    private final static String DB_KEY = "YOUR_REALM_ENCRYPTION_KEY";  //数据库加密密钥
    private final static String DB_SPORT = "sport_duoduo.realm";  //数据库名

    /**
     * Opened once by the constructor, and Realm instances are confined to the thread that opened
     * them.
     */
    private Realm sportRealm;

    /**
     * Schema version 1 with deleteRealmIfMigrationNeeded, so a schema change discards all stored
     * records instead of migrating them.
     */
    public RealmHelper() {
        if (null == sportRealm) {
            //初始化数据库
            sportRealm = Realm.getInstance(new RealmConfiguration.Builder()
                    .allowQueriesOnUiThread(true) //读数据是否可以在ui线程中运行，不建议这样操作
                    .allowWritesOnUiThread(true) //写数据是可否在ui线程中运行，不建议这样做
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(1)
                    .name(DB_SPORT)
                    .encryptionKey(Utils.getRealmKey(DB_KEY))
                    .build());
        }
    }


    @Override
    public void insertFitnessActionRecord(FitnessAction record) {
        sportRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(record));
    }

    @Override
    public void insertFitnessActionRecord(FitnessAction record, DBCallBack dbCallBack) {
        // The error is discarded, so callers learn only that the transaction failed, not why.
        sportRealm.executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(record), () -> dbCallBack.success(), error -> dbCallBack.failure());
    }

    @Override
    public List<FitnessAction> queryFitnessActionListByCourseId(Long courseId) {
        // Returns live RealmResults, which follow later writes and are unusable once this Realm is
        // closed.
        return sportRealm.where(FitnessAction.class).equalTo("courseId", courseId).findAll();
    }

    @Override
    public FitnessAction queryFitnessActionByActionId(Long actionId) {
        return sportRealm.where(FitnessAction.class).equalTo("id", actionId).findFirst();
    }

    @Override
    public void insertStepRecord(StepRecord record) {
        sportRealm.executeTransaction(realm -> {
            // Any nonzero id is kept, and copyToRealmOrUpdate then overwrites the stored record
            // that has that id.
            if (record.getId() == 0) {
                record.setId(generateNewPrimaryKeyByStepRecord(realm)); //主键
            }
            realm.copyToRealmOrUpdate(record);
        });
    }

    @Override
    public void insertStepRecord(StepRecord record, DBCallBack dbCallBack) {
        sportRealm.executeTransactionAsync(realm -> {
            // The key is computed on the background transaction's Realm, the one passed in, not on
            // sportRealm.
            if (record.getId() == 0) {
                record.setId(generateNewPrimaryKeyByStepRecord(realm)); //主键
            }
            realm.copyToRealmOrUpdate(record);
        }, () -> dbCallBack.success(), error -> dbCallBack.failure());
    }

    @Override
    public StepRecord queryStepRecord(Long id) {
        return sportRealm.where(StepRecord.class).equalTo("id", id).findFirst();
    }

    @Override
    public void deleteStepRecord(StepRecord stepRecord) {
        // Null is ignored, and deleteFromRealm needs a managed record from this Realm, such as
        // queryStepRecord returns.
        if (stepRecord != null) {
            sportRealm.executeTransaction(realm -> {
                stepRecord.deleteFromRealm();
            });
        }
    }

    @Override
    public List<StepRecord> queryStepRecordList(Long master) {
        // copyFromRealm detaches the results, so this list stays usable after closeRealm.
        return sportRealm.copyFromRealm(sportRealm.where(StepRecord.class).equalTo("master", master).findAll());
    }

    @Override
    public List<StepRecord> queryStepRecordList(Long master, String dateTag) {
        return sportRealm.where(StepRecord.class).equalTo("master", master).equalTo("dateTag", dateTag).findAll();
    }

    @Override
    public List<StepRecord> queryStepRecordList() {
        return sportRealm.copyFromRealm(sportRealm.where(StepRecord.class).findAll());
    }

    @Override
    public List<StepRecord> queryStepRecordList(Long master, Long startTime, Long endTime) {
        // between includes both bounds, so records stamped exactly at startTime or endTime match.
        return sportRealm.where(StepRecord.class).equalTo("master", master).between("createTime", startTime, endTime).findAll();
    }

    @Override
    public void closeRealm() {

        if (sportRealm != null && !sportRealm.isClosed()) {
            sportRealm.close();
        }
    }

    // 取最大的id加1作为新主键，使用事务所在线程的Realm实例
    private long generateNewPrimaryKeyByStepRecord(Realm realm) {
        Number maxId = realm.where(StepRecord.class).max("id");
        // An empty table gives 1: id 0 asks for a new key, so no record is stored under it.
        if (maxId == null) {
            return 1;
        }
        // Example: if the largest id is 41, the new key is 42, whatever the results' order.
        return maxId.longValue() + 1;
    }

}
