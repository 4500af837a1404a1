package com.callano.sport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.callano.sport.config.TTAdManagerHolder;
import com.callano.sport.db.DataManager;
import com.callano.sport.db.RealmHelper;
import com.callano.sport.db.bean.StepRecord;
import com.callano.sport.entity.ConfigureItem;
import com.callano.sport.entity.TodayStepInfo;
import com.callano.sport.entity.TodayTargetItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The application: keeps what the screens share for the life of the process (server config, AES
 * key, clock offset, today's steps, the current activity) and sets up the SDKs once the user has
 * agreed to the terms.
 */
public class MApp extends Application {

    private static final String TAG = "MApp";

    /**
     * 微信开放平台 AppID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 快手联盟 AppID
     */
    public static final String KS_APP_ID = "YOUR_KS_APP_ID";

    /**
     * settingMark of the configure item that switches ads on (its android flag) for this app.
     */
    public static final String AD_SWITCH_MARK = "ad_switch";

    /**
     * Goals offered by the daily-goal dialog, in steps.
     */
    private static final int[] TODAY_TARGETS = {1000, 3000, 5000, 8000, 10000, 15000, 20000};

    private static MApp instance;

    private IWXAPI wxapi;

    /**
     * The activity that was resumed last; null before the first one.
     */
    private Activity curActivity;

    /**
     * Activities between onStart and onStop; above 0 the app is in the foreground.
     */
    private int startedCount = 0;

    private ArrayList<ConfigureItem> configureItems;

    private String aeskey;

    /**
     * Local clock minus server clock, in seconds.
     */
    private long diffTime;

    private TodayStepInfo todayStepInfo;

    private int curStep;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance() works for everything created after this point.
        // Before onCreate it returns null.
        instance = this;
        // Only created here; it is registered with WeChat in initAllConfig, after consent.
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Must run before any RealmHelper is built, and setCurStep builds one on every save.
        Realm.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped. Android starts the next activity
                // before it stops the previous one, so switching screens never drops the count to
                // 0.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Tracks resumed rather than started, so a started but covered activity is not
                // taken as current.
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only if nothing else has resumed since; otherwise the newer activity
                // stays current.
                if (curActivity == activity) {
                    curActivity = null;
                }
            }
        });
    }

    /**
     * Runs only after the user has agreed to the terms (SplashActivity): the ad SDKs and the
     * WeChat registration.
     */
    public void initAllConfig() {
        TTAdManagerHolder.init(this);
        KsAdSDK.init(this, new SdkConfig.Builder()
                .appId(KS_APP_ID)
                .appName(getString(R.string.app_name))
                .build());
        wxapi.registerApp(WX_APP_ID);
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    /**
     * Ads are on only when the server's configure items hold the ad switch with android set; with
     * no items (init failed or not yet answered) they stay off.
     */
    public boolean isCanAd() {
        if (configureItems == null) {
            return false;
        }
        for (ConfigureItem item : configureItems) {
            // The first item with the mark decides; any later duplicates are ignored.
            if (AD_SWITCH_MARK.equals(item.settingMark)) {
                return item.android;
            }
        }
        return false;
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void setConfigureItems(ArrayList<ConfigureItem> configureItems) {
        this.configureItems = configureItems;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    public TodayStepInfo getTodayStepInfo() {
        return todayStepInfo;
    }

    public void setTodayStepInfo(TodayStepInfo todayStepInfo) {
        this.todayStepInfo = todayStepInfo;
    }

    public int getCurStep() {
        return curStep;
    }

    /**
     * Keeps the latest step count, saves it as today's record of this device (master 0, the guest
     * record the statistics read when logged out) and hands it to the home-screen widget.
     */
    public void setCurStep(int curStep) {
        // An unchanged count skips both the database write and the widget broadcast.
        if (this.curStep == curStep) {
            return;
        }
        this.curStep = curStep;
        saveTodayStepRecord(curStep);
        Intent intent = new Intent("com.callano.sport.widget.UPDATE_STEP_WIDGET");
        // The explicit package keeps the broadcast inside this app and lets it reach a
        // manifest-declared receiver on newer Android versions.
        intent.setPackage(getPackageName());
        intent.putExtra("step", curStep);
        sendBroadcast(intent);
    }

    private void saveTodayStepRecord(int step) {
        // The tag uses the device's default time zone. Today's record is found only by this tag,
        // so a change of day starts a new record.
        String dateTag = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        long now = System.currentTimeMillis();
        DataManager dataManager = new DataManager(new RealmHelper());
        StepRecord record = new StepRecord();
        record.setId(0L);
        record.setCreateTime(now);
        // Only the first of today's guest records is reused.
        List<StepRecord> records = dataManager.queryStepRecordList(0L, dateTag);
        if (records != null && records.size() > 0) {
            StepRecord old = records.get(0);
            // Keeps the day's first creation time across every update.
            record.setCreateTime(old.getCreateTime());
            if (old.getId() == 0) {
                // Id 0 asks insertStepRecord for a new key, so this record is replaced instead of
                // overwritten.
                dataManager.deleteStepRecord(old);
            } else {
                record.setId(old.getId());
            }
        }
        record.setUpdateTime(now);
        record.setMaster(0L);
        record.setStepNumber(step);
        record.setCconsumeStepNumber(0);
        // The home tab's formulas: 0.6 m a step, kcal = km × 60 × 1.036.
        record.setCalorie(step * 0.6f * 60 * 1.036f / 1000);
        record.setKilometre(step * 0.6f / 1000);
        record.setDailyGoal(1000);
        record.setDateTag(dateTag);
        dataManager.insertStepRecord(record);
        // Each save opens and closes its own Realm, so nothing stays open between step updates.
        dataManager.closeRealm();
    }

    /**
     * The choices of the daily-goal dialog; a new list each time, since the dialog marks the
     * selected item.
     */
    public List<TodayTargetItem> getTodayTarget() {
        List<TodayTargetItem> list = new ArrayList<>();
        for (int target : TODAY_TARGETS) {
            TodayTargetItem item = new TodayTargetItem();
            item.target = String.valueOf(target);
            list.add(item);
        }
        return list;
    }
}
