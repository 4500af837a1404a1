/*
 * Runs the launch screen: it fetches remote configuration, asks first-time users to accept the
 * terms, then tries up to two layers of splash ads before opening MainActivity. The config result
 * or error leads to showFirstDialog, then to loadAdWithCallback, which waits for the TTAdSdk to
 * initialise and falls back after 3 s. The first layer tries CSJ and then KsAdSDK;
 * goToMainActivity starts a second layer that tries KsAdSDK and then CSJ. The flags isCSJJump and
 * isJumpMain let the second layer and the MainActivity launch each happen once, and every timer
 * goes into mSubscriptions so onDestroy can cancel it.
 */
package com.callano.sport.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.config.TTAdManagerHolder;
import com.callano.sport.config.manager.AdSplashManager;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.InitResp;
import com.callano.sport.utils.AdCommonBizUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.utils.OaidHelper;
import com.callano.sport.widget.dialog.PermissionTipsDialogView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.lxj.xpopup.XPopup;
import com.today.step.lib.TodayStepManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Implements AppIdsUpdater so the OaidHelper started in loadAdWithCallback can return the device
 * id through onIdsValid.
 */
public class SplashActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {

    private static final String TAG = "SplashTwoActivity";

    /**
     * Holds whichever splash ad view is showing; it is emptied before a new CSJ ad view or the
     * second layer is added.
     */
    @BindView(R.id.activity_two_splash_container_csj)
            FrameLayout mSplashContainer;

    @BindView(R.id.activity_csj_splash_pb_step)
            ZzHorizontalProgressBar pbStep;
    @BindView(R.id.activity_csj_splash_tvFuli)
            TextView tvFuli;
    /**
     * First-layer CSJ loader, created in loadSplashAdGroMore; mAdSplashManager2 is the
     * second-layer one, created only when the KsAdSDK second layer fails.
     */
    private AdSplashManager mAdSplashManager;
    private AdSplashManager mAdSplashManager2;


    /**
     * 是否强制设置在底部，true：强制，false：非强制
     */
    private final boolean mForceLoadBottom = true;

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Keeps the screen on while the user waits for config and ads, which can take several
        // seconds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FStatusBarUtil.setTransparentForImageView(this, null);

    }


    /**
     * Collects the config request and every timer so onDestroy can dispose them; it is also handed
     * to uploadActiveNextDay, so anything added there is disposed too.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    protected void initData() {
        // Starts the whole chain: config, consent dialog, ad layers, MainActivity.
        getConfig();

    }


    private String getToken() {
        return null;
    }


    /**
     * 获取配置
     */
    private void getConfig() {
        // Both the success and error consumers end in showFirstDialog, so a failed or empty config
        // response still moves the screen on.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init()
                .subscribe(new Consumer<InitResp>() {
                               @Override
                               public void accept(InitResp resp) throws Exception {
                                   if (resp != null) {
                                       if (resp.configure != null) {
                                           // A null configure list leaves the previously stored
                                           // items unchanged.
                                           MApp.getInstance().setConfigureItems(resp.configure);
                                       }
                                       // The same key is stored in the app object and in the user
                                       // cache.
                                       MApp.getInstance().setAeskey(resp.aesKey);
                                       UserDataCacheManager.getInstance().setTempAesKey(resp.aesKey);
                                       // Converts the local clock to seconds before subtracting;
                                       // with local 5000 s and resp.timestamp 4990, diff is 10,
                                       // meaning the device clock runs 10 s ahead.
                                       long cTime = System.currentTimeMillis() / 1000L;
                                       long diff = cTime - resp.timestamp;
                                       MApp.getInstance().setDiffTime(diff);

                                   }
                                   showFirstDialog();

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                showFirstDialog();
                            }
                        }));

    }


    private PermissionTipsDialogView permissionTipsDialogView;

    private void showFirstDialog() {
        // First launch needs explicit consent before any SDK or config setup runs.
        if (UserDataCacheManager.getInstance().isFirst()) {
            // The null check means a second call cannot stack another dialog over the first.
            if (permissionTipsDialogView == null) {
                permissionTipsDialogView = new PermissionTipsDialogView(this.mContext);
                permissionTipsDialogView.setOnClickSubmitListener(new PermissionTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Global setup runs only after the user accepts, and only then does ad
                        // loading begin.
                        MApp.getInstance().initAllConfig();
                        loadAdWithCallback();
                    }

                    @Override
                    public void onClickClose() {
                        // Declining ends the launch screen; nothing else is initialised.
                        Toast.makeText(getApplicationContext(), "阅读并同意协议后才能正常使用", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(permissionTipsDialogView)
                        .show();
            }
        } else {
            // Returning users skip the dialog and go straight to setup and ads.
            MApp.getInstance().initAllConfig();
            loadAdWithCallback();
        }
    }

    private void showpbStep() {
        // Skips the update if the bar was unbound or is not attached yet.
        if (pbStep != null && pbStep.isAttachedToWindow()) {
            int maxCount = 10;
            // Progress 2 of a maximum 10 shows the bar 20% full.
            pbStep.setMax(maxCount);
            pbStep.setProgress(2);
        }
    }

    /**
     * Set by both jumpWhenCanClick and toJumpMain so MainActivity is started and the splash
     * finished only once, whichever path gets there first.
     */
    private boolean isJumpMain = false;

    private void loadAdWithCallback() {

        showpbStep();

        //开启计步服务
        TodayStepManager.startTodayStepService(getApplication());

        try {
            // The device id is fetched only if none is cached and only on Android Q or later; the
            // result arrives later in onIdsValid.
            if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    OaidHelper oaidHelper = new OaidHelper(this);
                    oaidHelper.getDeviceIds(SplashActivity.this);
                }
            }

        } catch (Exception e) {
            // A failure while fetching the id is only logged, so ad loading below still runs.
            e.printStackTrace();
        }


        // Waits 300 ms on an io thread and delivers the tick on the main thread, where views and
        // ad loads are touched.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        // When ads are off, goToMainActivity finds isCanAd false and goes straight
                        // to toJumpMain.
                        if (MApp.getInstance().isCanAd()) {
                            AdCommonBizUtils.uploadActiveNextDay(mSubscriptions);

                            // If the ad SDK is ready the first layer loads now; otherwise
                            // mSettingConfigCallback loads it when init succeeds.
                            if (TTAdManagerHolder.isIsInitSuccess()) {
                                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                                delayLoadAd();
                            } else {
                                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                                TTAdManagerHolder.setInitCallback(mSettingConfigCallback);
                            }
                        } else {
                            goToMainActivity();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        // Fallback: 3 s after this point, if the ad SDK still has not initialised, the screen
        // moves on without a first-layer ad.
        mSubscriptions.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {

                        // When init did succeed, the ad callbacks drive navigation and this tick
                        // does nothing.
                        if (!TTAdManagerHolder.isIsInitSuccess()) {
                            // A late init success no longer loads a first-layer ad.
                            TTAdManagerHolder.setInitCallback(null);
                            goToMainActivity();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * isCanAd is checked again here because loadAd can also be reached from the init callback.
     */
    private void loadAd() {
        if (MApp.getInstance().isCanAd()) {
            loadSplashAdGroMore();
        } else {
            goToMainActivity();
        }
    }

    /**
     * First layer, CSJ: an error or timeout falls back to requestSplashScreenKSAdOne, a skip opens
     * MainActivity, and a finished ad moves to the second layer.
     */
    private void loadSplashAdGroMore() {
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                //第一层ad  错误 加载快手
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onTimeout() {
                //第一层ad 超时 加载快手
                requestSplashScreenKSAdOne();

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // Clears anything already in the container so only this splash view is shown.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(ttSplashAd.getSplashView());
            }
        }, new TTSplashAd.AdInteractionListener() {
            // Skipping the first ad bypasses the second layer entirely.
            @Override
            public void onAdSkip() {
                //第一层ad 跳过
                jumpWhenCanClick();
            }

            // Letting the first ad run to its end leads to the second-layer ad, not to
            // MainActivity.
            @Override
            public void onAdTimeOver() {
                //第一层ad  展示完成
                goToMainActivity();
            }

            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }
        });
        //csj的加载
        mAdSplashManager.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");

    }

    /**
     * Starts MainActivity at most once; isJumpMain blocks repeat calls from later ad callbacks.
     */
    private void jumpWhenCanClick() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * Second-layer entry, run 300 ms after goToMainActivity; with ads off it opens MainActivity
     * instead.
     */
    private void load2ad() {
        if (MApp.getInstance().isCanAd()) {
            requestSplashScreenKSAd();
        } else {
            jumpWhenCanClick();
        }

    }

    /**
     * Last fallback of the second layer: every outcome, whether error, timeout, skip or end, leads
     * to jumpWhenCanClick.
     */
    private void loadSplashAdGroMore2() {
        mAdSplashManager2 = new AdSplashManager(this, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                //第二层ad  错误
                jumpWhenCanClick();
            }

            @Override
            public void onTimeout() {
                //第二层ad  超时
                jumpWhenCanClick();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(ttSplashAd.getSplashView());
            }
        }, new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdSkip() {
                //第二层ad 跳过
                jumpWhenCanClick();
            }

            @Override
            public void onAdTimeOver() {
                //第二层ad  展示完成
                jumpWhenCanClick();
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onAdClicked(View view, int i) {

            }
        });
        //csj的加载
        mAdSplashManager2.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");

    }


    /**
     * 延时加载第二层广告
     */
    private void goToMainActivity() {
        // Stops here if isFinish has just finished the activity.
        if (isFinish()) {
            return;
        }
        // First-layer CSJ, first-layer KsAdSDK callbacks and the 3 s timer can all call this; only
        // the first call continues.
        if (isCSJJump) {
            return;
        }
        isCSJJump = true;
        // With ads off there is no second layer, so MainActivity opens directly.
        if (!MApp.getInstance().isCanAd()) {
            toJumpMain();
            return;
        }
        // Removes the first-layer ad view before the second layer starts.
        mSplashContainer.removeAllViews();
        // The second layer starts 300 ms later on the main thread, through load2ad.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        load2ad();

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Calls loadAd at once; any delay comes from the timers of its callers.
     */
    private void delayLoadAd() {
        loadAd();
    }


    /**
     * One-shot flag for goToMainActivity, separate from isJumpMain, so the second layer is
     * scheduled at most once.
     */
    private boolean isCSJJump = false;
    /**
     * Registered in loadAdWithCallback when the ad SDK was not ready at the 300 ms check; cleared
     * by the 3 s timer and onDestroy.
     */
    private final TTAdSdk.Callback mSettingConfigCallback = new TTAdSdk.Callback() {
        // A failed init does nothing here; the 3 s timer then moves the screen on.
        @Override
        public void fail(int code, String msg) {

        }

        @Override
        public void success() {
            // The 10 ms timer delivers on the main thread, so loadAd runs there whichever thread
            // the SDK uses for success.
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            delayLoadAd();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    };

    /**
     * First-layer fallback after CSJ fails: a KsAdSDK error, missing load manager, ad end or show
     * error goes to the second layer, while a skip opens MainActivity.
     */
    public void requestSplashScreenKSAdOne() {
        //创建广告请求参数
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        //禁用摇一摇
        splashAdExtraData.setDisableShakeStatus(true);

        // 快手开屏广告位id
        KsScene scene = new KsScene.Builder(0L).build();
        // Without a load manager no request is made and the flow moves straight on to the second
        // layer.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String error) {
                    Log.e(TAG, "load feed ks ad error : " + code + ", " + error);
                    // A KsAdSDK error here starts the second layer.
                    goToMainActivity();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    // Only logs the reported fill count; navigation depends on the other
                    // callbacks.
                    Log.e(TAG, "load feed ks ad error :开屏\u2f34告\u2f34告请求填充 " + adNumber);

                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    View view = ksSplashScreenAd.getView(SplashActivity.this.mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShowStart() {
                        }

                        @Override
                        public void onAdShowEnd() {
                            // A finished first-layer ad leads on to the second layer.
                            goToMainActivity();
                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            goToMainActivity();
                        }

                        @Override
                        public void onSkippedAd() {
                            // Skipping goes straight to MainActivity, as with a CSJ skip.
                            jumpWhenCanClick();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }
                    });
                    // The ad view fills the container in both directions.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(lp);

                    mSplashContainer.addView(view);

                }
            });
        } else {
            goToMainActivity();
        }
    }


    /**
     * Second layer, KsAdSDK first: an error, missing load manager or show error falls back to CSJ
     * through loadSplashAdGroMore2, while an end or skip opens MainActivity.
     */
    public void requestSplashScreenKSAd() {
        // 创建广告请求参数
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        //禁用摇一摇
        splashAdExtraData.setDisableShakeStatus(true);


        // 快手开屏广告位id
        KsScene scene = new KsScene.Builder(0L).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String error) {
                    // A KsAdSDK error here hands over to the second-layer CSJ ad.
                    Log.e(TAG, "load feed ks ad error : " + code + ", " + error);
                    //第二层ad  错误 加载csj
                    loadSplashAdGroMore2();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    Log.e(TAG, "load feed ks ad error :开屏\u2f34告\u2f34告请求填充 " + adNumber);

                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    View view = ksSplashScreenAd.getView(SplashActivity.this.mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShowStart() {
                        }

                        @Override
                        public void onAdShowEnd() {
                            // End of the second-layer ad opens MainActivity.
                            jumpWhenCanClick();
                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            // A show failure still gets one more try with CSJ.
                            loadSplashAdGroMore2();
                        }

                        @Override
                        public void onSkippedAd() {
                            jumpWhenCanClick();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }
                    });
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(lp);

                    mSplashContainer.addView(view);

                }
            });
        } else {
            loadSplashAdGroMore2();
        }
    }


    /**
     * 跳转到首页
     */
    private void toJumpMain() {
        // Shares isJumpMain with jumpWhenCanClick, so at most one of them starts MainActivity.
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * 判断是否是结束
     * true 是
     * false 暂时没有
     *
     * @return 是否已结束当前页面
     */
    public boolean isFinish() {

        //判断当前Activity 是否是在栈底
        if (!isTaskRoot()) {

            //判断当前的Activity是否是由LAUNCHER进来的
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                //判断 当前的Activity是否是主页面
                if (getIntent().getAction() != null
                        && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    // The splash is not the task root yet was started by a launcher MAIN intent,
                    // so it closes itself and tells goToMainActivity to stop.
                    finish();
                    return true;
                }
            }
        }
        // As task root, or when started any other way, the flow continues.
        return false;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // Layout that holds mSplashContainer, pbStep and tvFuli.
        return R.layout.activity_two_splash2;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the init callback and disposes every pending timer and request so no callback
        // starts ads or MainActivity after the screen is gone.
        TTAdManagerHolder.setInitCallback(null);
        // Disposables already disposed or null are skipped, and the list is cleared so nothing is
        // disposed twice.
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            mSubscriptions.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home key events so the user cannot leave while config and ads are
        // loading.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 新增厂商联盟的 oaid 回调方法
     *
     * @param oaid
     */
    @Override
    public void onIdsValid(String oaid) {

        // A null or empty id is not stored, so the next launch requests it again, since
        // loadAdWithCallback checks for an empty cached value.
        if (!TextUtils.isEmpty(oaid)) {
            UserDataCacheManager.getInstance().setOaid(oaid);
        }

    }
}
