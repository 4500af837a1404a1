/*
 * Shows a splash-screen ad while a progress bar advances once per second, and closes the activity
 * when the ad ends. initData starts the timer and then asks AdSplashManager for a TTAdNative
 * splash ad. If that load fails or times out, requestSplashScreenKSAdOne asks KsAdSDK for one
 * instead. Whichever ad arrives is put into mSplashContainer, and skipping, running out or failing
 * calls finishSplash. The timer subscription and the ad manager are the state that outlives these
 * calls, and onDestroy releases both.
 */
package com.callano.sport.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.callano.sport.R;
import com.callano.sport.config.manager.AdSplashManager;
import com.callano.sport.utils.FStatusBarUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashRActivity extends AbsTemplateActivity {
    private static final String TAG = "SplashActivity";
    private final boolean mForceLoadBottom = true;
    @BindView(R.id.splash_container_csj)
    FrameLayout mSplashContainer;
    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Ad slot id handed to AdSplashManager.loadSplashAd for the first ad request.
     */
    private final String mAdUnitId = "102325938";
    private AdSplashManager mAdSplashManager;
    /**
     * Collects Rx subscriptions so onDestroy can dispose them; without that the interval would
     * keep ticking into a destroyed activity's views.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();


    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_csj_splash;
    }

    @Override
    protected void initTitleBar() {
        // The base class supplies the title bar helper; only a CommonTitleBarHelp can hide it, so
        // any other helper leaves the title bar as is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
        // With max 20 and one tick per second the bar is full after 20 seconds; for example, the
        // tick emitted at 5 seconds carries 5 and shows 5/20.
        pbStep.setMax(20);
        // The interval emits 0 at once and then 1, 2, … every 1000 ms on an io thread; results are
        // observed on the main thread so the progress bar can be touched.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Turns the Long tick count into the int that setProgress takes.
                        int step = Integer.parseInt(String.valueOf(aLong));
                        pbStep.setProgress(step);

                    }

                    // Errors and completion are ignored; an interval never completes on its own,
                    // so only dispose stops it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        // Ad loading starts right after the timer, so the bar moves while the ad is being fetched.
        loadSplashAdGroMore();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window shows the ad.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the manager with two listeners, one for the load outcome and one for events on the
     * shown ad. Load error and timeout both fall through to the second SDK.
     */
    private void loadSplashAdGroMore() {
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int i, String s) {
                requestSplashScreenKSAdOne();
            }


            @Override
            public void onTimeout() {
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {

                // Clears the container first so the new splash view is its only child.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(splashAd.getSplashView());
            }
        }, new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            // A skip and the end of the ad's countdown both close the splash.
            @Override
            public void onAdSkip() {
                finishSplash();
            }

            @Override
            public void onAdTimeOver() {
                finishSplash();
            }
        });
        mAdSplashManager.loadSplashAd(mAdUnitId);
    }


    /**
     * Only calls finish(); no other screen is started from here.
     */
    private void finishSplash() {

        finish();

    }

    /**
     * Disposes each subscription that is still live, empties the list, and then releases the ad
     * manager. The null check covers a destroy that happens before loadSplashAdGroMore has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
            }
            mSubscriptions.clear();
        }
        if (null != mAdSplashManager) {
            mAdSplashManager.destroy();
        }
    }

    /**
     * Fallback path used when the first ad fails or times out; it loads a splash ad from KsAdSDK
     * with a fixed scene id.
     */
    public void requestSplashScreenKSAdOne() {
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);


        KsScene scene = new KsScene.Builder(8341000001L)
                .build();// 此处自定义广告位id进⾏填充

        // When no load manager is available the splash ends at once instead of waiting on a
        // request that cannot be made.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // A failed fallback load is logged and ends the splash, so the user is not
                    // left on an empty screen.
                    Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
                    finishSplash();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    // Only logs how many ads the request returned; display waits for
                    // onSplashScreenAdLoad.
                    Log.e(TAG, "load feed ks ad error :" + "开屏⼴告⼴告请求填充 " + adNumber);
                }


                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                    // Builds the ad's view with a listener. The end of the ad, a show error and a
                    // skip each call finishSplash.
                    final View splashView = splashScreenAd.getView(SplashRActivity.this.mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShowStart() {

                        }

                        @Override
                        public void onAdShowEnd() {
                            finishSplash();

                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            finishSplash();
                        }

                        @Override
                        public void onSkippedAd() {
                            // ⾃定义跳过按钮，需要调⽤
                            finishSplash();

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

                    // The ad view is sized to fill the whole container.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    splashView.setLayoutParams(layoutParams);
                    mSplashContainer.addView(splashView);
                }

            });
        } else {
            finishSplash();
        }


    }

}
