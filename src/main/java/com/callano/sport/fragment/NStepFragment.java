/*
 * Runs the home step screen: today's steps from a bound step-counting service, a weekly chart of
 * steps, calories or kilometres, and a top-five daily ranking with likes. lazyLoad does the
 * one-time setup the first time the fragment is visible: loadData builds the ranking list and
 * requests the chart week, then refreshData loads the ranking. onResume starts and binds the
 * service. The connection callback reads the count and starts a 10 s poll, and each tick runs
 * intervalUpdateStep and then updateStepCount, which may upload through customerSynStep. The
 * server's today info kept in MApp is shared by the offset logic, the upload thresholds and the
 * user's own ranking row, and RxBus events rebind the service, refresh the goal ring or reload the
 * ranking.
 */
package com.callano.sport.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.system.L;
import cn.frank.androidlib.utils.system.TimeUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.activity.sport.ShareDailyStepActivity;
import com.callano.sport.activity.sport.SportRankingActivity;
import com.callano.sport.activity.sport.SportRankingMoreActivity;
import com.callano.sport.activity.user.RewardActivity;
import com.callano.sport.activity.user.UserInfoActivity;
import com.callano.sport.activity.user.UserSetActivity;
import com.callano.sport.adapter.SportRankingRvAdapter;
import com.callano.sport.common.UploadStepCallBack;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.entity.SportRankingItem;
import com.callano.sport.entity.SportRouteItem;
import com.callano.sport.entity.TodayLikeItem;
import com.callano.sport.entity.TodayStepInfo;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.utils.ADCallBackUtils;
import com.callano.sport.utils.AdCommonBizUtils;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.utils.DateUtils;
import com.callano.sport.widget.dialog.DoubleTipsDialogView;
import com.callano.sport.widget.dialog.NMedalDialogView;
import com.callano.sport.widget.dialog.TodayTargetDialogView;
import com.callano.sport.widget.view.CustomerToast;
import com.callano.sport.widget.view.SportProgress;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.ScaleData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.entity.StepRecordInfo;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.NPreferencesHelper;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Needs no presenter or MVP view, since both factory methods return null. Every request goes
 * through the EnpcryptionRetrofitWrapper singleton, and each subscription is added to
 * mSubscriptions, which comes from the base fragment along with mContext, isInit, isVisible and
 * isLoad.
 */
public class NStepFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_sport_sp_iv_weatherBg)
    ImageView ivWeatherBg;
    @BindView(R.id.frag_sport_rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.frag_sport_tv_lookAll)
    TextView tvLookAll;
    @BindView(R.id.frag_sport_fl_banner2)
    FrameLayout flBanner2;
    /**
     * Ring progress whose maximum is the user's dailyGoal when logged in, or 1000 otherwise, and
     * whose value is a step count. updateStepCount and the RxBus handlers check it for null before
     * touching the step views.
     */
    @BindView(R.id.frag_sport_sp_stepRingBar)
    SportProgress stepRingBar;
    @BindView(R.id.frag_n_step_ranking_civ_headImg)
    CircleImageView civHeadImg;
    @BindView(R.id.frag_n_step_ranking_tv_name)
    TextView tvName;
    /**
     * Today's like count for the signed-in user's own ranking row; doLikeOrCancel also sets its
     * selected state.
     */
    @BindView(R.id.frag_n_step_ranking_tv_likeNumber)
    TextView tvMineTodayLike;
    @BindView(R.id.frag_n_step_ranking_iv_like)
    ImageView ivMineLike;
    @BindView(R.id.frag_n_step_ranking_tv_number)
    TextView tvNumber;
    /**
     * The signed-in user's step count as reported by the server, shown with a step suffix by
     * showMineRanking.
     */
    @BindView(R.id.frag_n_step_ranking_tv_step)
    TextView tvMindStep;
    @BindView(R.id.frag_sport_tv_kaluli)
    TextView tvKaluli;
    @BindView(R.id.frag_sport_tv_gonli)
    TextView tvGongLi;
    @BindView(R.id.frag_n_step_lineChart)
    LineChart weekLineChart;
    @BindView(R.id.frag_n_step_tv_weekFinishTip)
    TextView tvWeekFinishTip;
    @BindView(R.id.frag_n_step_tv_step)
    TextView tvStep;
    @BindView(R.id.frag_n_step_tv_calories)
    TextView tvCalories;
    @BindView(R.id.frag_n_step_tv_kilometre)
    TextView tvKilometre;
    @BindView(R.id.frag_n_step_tv_rewardTips)
    TextView tvRewardTips;
    @BindView(R.id.frag_n_step_ranking_rl_mineRanking)
    RelativeLayout rlMineRanking;

    @BindView(R.id.frag_sport_iv_animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.frag_n_step_ll_week)
    LinearLayout llWeek;
    @BindView(R.id.frag_sport_srl_view)
    SmartRefreshLayout mSrlView;


    protected final String TAG = getClass().getSimpleName();
    /**
     * Proxy to the step service, assigned in onServiceConnected. Nothing in this class sets it
     * back to null, so the null check in intervalUpdateStep only matters before the first
     * connection.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * The same list instance is handed to the adapter, so changes followed by setChangedData show
     * up. Each non-empty ranking response adds at most five entries, and a response for page 1
     * clears the list first.
     */
    private final List<SportRankingItem> sportRankingItems = new ArrayList<>();
    /**
     * Page size sent to the server. Only the first five entries are shown; the full size of the
     * response only decides whether the look-all link appears, which needs more than five entries.
     */
    private final int pageSize = 20;
    /**
     * Ids the user has liked today. loadLoginRank replaces the contents from the server and
     * loadNoLoginRank empties it. Ranking rows and the own-row like icon are marked from it.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    private SportRankingRvAdapter sportRankingRvAdapter;
    /**
     * Built once, on first use, from the application context, then reused for every start and bind
     * of the step service.
     */
    private Intent stepServiceIntent = null;
    private SportRouteItem sportRouteItem;
    /**
     * Last step count handed to the server by customerSynStep. updateStepCount compares new
     * readings against it, and onUpdateUserInfo shows it on the ring.
     */
    private int mStepSum = 0;
    /**
     * Latest count read from the service. It is passed to the share screen and uploaded before the
     * ranking screen opens.
     */
    private int curStep = 0;
    /**
     * Next ranking page to request. A refresh resets it to 1, and each non-empty response moves it
     * up by one.
     */
    private int pageNum = 1;
    /**
     * False while the step upload that comes before opening a ranking screen is running, so
     * repeated taps are ignored until toNext sets it back to true.
     */
    private boolean isCanClickRank = true;
    /**
     * Anchor day of the week shown in the chart. The week buttons move it by 7 days, and starDate
     * and endDate are always recomputed from it.
     */
    private String curDate;
    private String starDate = "";
    private String endDate;
    /**
     * Records of the charted week from the last successful query. While it is null, drawStepRecord
     * draws nothing; once set, a tab change can redraw without a new request.
     */
    private ArrayList<StepRecordInfo> weekStepRecords;
    /**
     * Selected chart tab: 0 steps, 1 calories, 2 kilometres.
     */
    private int mPreSelectedIndex = 0;

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_n_step;
    }

    /**
     * Distance in km, at 0.6 m per step, rounded to two decimals by formatting (with a decimal
     * point, whatever the device's locale) and reparsing.
     * Example: 12345 steps → 7.407 → "7.41" → 7.41. Callers with an int argument bind here rather
     * than to the long overload that returns a String.
     */
    public static double getDistanceByStep(int step) {
        return Double.parseDouble(String.format(Locale.US, "%.2f", 0.6f * step / 1000));
    }


    /**
     * Kilocalories computed as steps × 0.6 m × 60 × 1.036 / 1000, then rounded to one decimal by
     * formatting with Locale.US and parsing back. Example: 10000 steps gives 6000 × 60 × 1.036 /
     * 1000 = 372.96, which becomes "373.0" and then 373.0. An int argument binds here, not to the
     * long overload that returns a String.
     */
    public static double getCalorieByStep(int step) {
        return Double.parseDouble(String.format(Locale.US, "%.1f", 0.6f * step * 60 * 1.036f / 1000));
    }

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        RxBus.get().register(this);
    }

    /**
     * One-time setup called from lazyLoad. It sets up the refresh callbacks and the ranking list,
     * and requests the current week's records when logged in.
     */
    private void loadData() {
        // Clears the stored remote offset for today. onServiceConnected and intervalUpdateStep
        // write it again whenever the server's count for today is higher than the service reading.
        NPreferencesHelper.setRemoteTodayOffsetStep(mContext, 0);
        // Load-more is switched off, so only pull-to-refresh drives the listeners below unless it
        // is turned back on.
        mSrlView.setEnableLoadMore(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRanking.setLayoutManager(linearLayoutManager);

        // Liking from a row is gated by CommonBizUtils.isLogin. Rows already marked as liked are
        // ignored inside doLikeOrCancel.
        sportRankingRvAdapter = new SportRankingRvAdapter(mContext);
        sportRankingRvAdapter.setOnItemClickListener(new SportRankingRvAdapter.OnItemClickListener<SportRankingItem>() {
            @Override
            public void onClickLike(SportRankingItem item, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(item);
            }
        });
        rvRanking.setAdapter(sportRankingRvAdapter);
        sportRankingRvAdapter.setChangedData(sportRankingItems);

        // Only logged-in users get the chart. The week is the one containing today, and this first
        // request shows no loading dialog.
        if (UserDataCacheManager.getInstance().isLogin()) {
            curDate = TimeUtil.getCurDate();
            starDate = TimeUtil.getWeekStartTime(curDate);
            endDate = TimeUtil.getWeekEndTime(curDate);
            getCustomerStepByTime(starDate, endDate, false);
        }
    }

    /**
     * Every click from a logged-in user first calls AdCommonBizUtils.uploadRegister, before the
     * view's own action. Cases that need a login return early when CommonBizUtils.isLogin is
     * false.
     */
    @OnClick({R.id.frag_n_step_ranking_iv_like, R.id.frag_n_step_jibuyiwen, R.id.frag_sport_tv_todayRanking, R.id.frag_sport_tv_lookAll, R.id.frag_n_step_tv_rewardTips, R.id.frag_sport_tv_mb_wiget, R.id.frag_n_step_tv_step, R.id.frag_n_step_tv_calories, R.id.frag_n_step_tv_kilometre, R.id.frag_n_step_share,R.id.frag_n_step_tv_nextWeek, R.id.frag_n_step_tv_upWeek,R.id.frag_n_step_ranking_tv_likeNumber,R.id.frag_n_step_ranking_civ_headImg})
    public void onViewClicked(View view) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            AdCommonBizUtils.uploadRegister(mSubscriptions);
        }
        int id = view.getId();
        switch (id) {
            case R.id.frag_n_step_tv_upWeek:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                // Moves the anchor 7 days back and recomputes the week bounds from it, so repeated
                // taps walk back one week at a time. The response replaces weekStepRecords and
                // redraws the current tab.
                curDate = TimeUtil.getBeforeDate(curDate, 7);
                starDate = TimeUtil.getWeekStartTime(curDate);
                endDate = TimeUtil.getWeekEndTime(curDate);
                getCustomerStepByTime(starDate, endDate, true);

                break;
            case R.id.frag_n_step_tv_nextWeek:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                // Same as the previous-week case, but 7 days later.
                curDate = TimeUtil.getAfterDate(curDate, 7);
                starDate = TimeUtil.getWeekStartTime(curDate);
                endDate = TimeUtil.getWeekEndTime(curDate);
                getCustomerStepByTime(starDate, endDate, true);
                break;
            case R.id.frag_n_step_tv_rewardTips:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RewardActivity.startAct(mContext);
                break;
            case R.id.frag_n_step_tv_step:
                // updateTabState ignores a tap on the tab that is already selected, so that case
                // does not redraw.
                updateTabState(0);
                break;
            case R.id.frag_n_step_tv_calories:
                updateTabState(1);
                break;
            case R.id.frag_n_step_tv_kilometre:
                updateTabState(2);
                break;
            case R.id.frag_n_step_jibuyiwen:
                // Confirming opens the settings screen, but only when logged in. Cancelling does
                // nothing.
                DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "无法计步？请登录前往设置里面开启计步服务（应用将会常驻后台）和计步相关权限");
                doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        if (!CommonBizUtils.isLogin(mContext)) {
                            return;
                        }
                        UserSetActivity.startActivity(mContext);

                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(getContext()).asCustom(doubleTipsDialogView).show();


                break;

            case R.id.frag_n_step_ranking_civ_headImg:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Opens the profile of the cached signed-in user by id.
                UserInfoActivity.startActivity(mContext, String.valueOf(UserDataCacheManager.getInstance().getUserInfo().id));
                break;
            case R.id.frag_n_step_ranking_tv_likeNumber:
            case R.id.frag_n_step_ranking_iv_like:
                // Likes the user's own ranking entry, but only once. isLikeMine becomes true after
                // a successful like, or when today's like list holds the user's own id.
                if (isLikeMine) {
                    return;
                }

                showLoadDialog();
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    return;
                }
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(userInfo.id))
                        .subscribe(new Consumer<ConstantBooleanResp>() {
                            @Override
                            public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                                hideLoadDialog();
                                isLikeMine = true;
                                // Updates the counters locally instead of reloading. The cached
                                // user gets one more like and is saved, and the user's own row in
                                // the list is marked liked with its count raised by one.
                                userInfo.todayLikeCount++;
                                ivMineLike.setSelected(true);
                                tvMineTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                                for (int i = 0; i < sportRankingItems.size(); i++) {
                                    SportRankingItem item = sportRankingItems.get(i);
                                    if (userInfo.id == item.customerId) {
                                        item.isLike = 1;
                                        item.likeCount++;
                                        sportRankingItems.set(i, item);
                                    }
                                }
                                sportRankingRvAdapter.setChangedData(sportRankingItems);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        })
                );
                break;
            case R.id.frag_sport_tv_todayRanking:
            case R.id.frag_sport_tv_lookAll:
                // Uploads the current count before opening a ranking screen so the ranking
                // includes it. For a logged-in user, customerSynStep reaches toNext on every path:
                // skip, success or failure. toNext sets isCanClickRank back to true and then opens
                // the screen.
                if(CommonBizUtils.isLogin(mContext)) {
                    if(!isCanClickRank){
                        return;
                    }

                    isCanClickRank = false;
                    customerSynStep(curStep, new UploadStepCallBack() {
                        @Override
                        public void toNext() {
                            isCanClickRank = true;
                            // The look-all link opens the longer ranking screen, and the today
                            // link opens the regular one.
                            if (id == R.id.frag_sport_tv_lookAll) {
                                SportRankingMoreActivity.startActivity(mContext);
                            } else {
                                SportRankingActivity.startActivity(mContext);
                            }
                        }
                    });
                }
                break;
            case R.id.frag_sport_tv_mb_wiget:
                gomubiao();
                break;
            case R.id.frag_n_step_share:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                // Shares curStep, the latest service reading, not the server's count.
                ShareDailyStepActivity.startActivity(mContext, curStep);
                break;
        }
    }

    /**
     * Reacts to the service toggle about one second later, on the handler of the tvKaluli view.
     * "stop" unbinds and ends polling. Any other value binds again without starting the service
     * (isAuto false), and startStepService still returns at once if the notify setting is off.
     */
    @Subscribe(tags = {@Tag("UPDATE_NOTIFY_SERVICES")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateProgress(String status) {
        tvKaluli.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (status.equals("stop")) {
                    stopStepService();
                } else {
                    startStepService(false);
                }
            }
        }, 1000);


    }

    /**
     * Edits the daily goal. The dialog is filled from MApp's today target and the user's
     * dailyGoal. On success only dailyGoal is copied into the cached user, which is saved and
     * broadcast.
     */
    private void gomubiao() {
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        TodayTargetDialogView todayTargetDialogView = new TodayTargetDialogView(mContext, "我的目标", MApp.getInstance().getTodayTarget(), String.valueOf(UserDataCacheManager.getInstance().isLogin() ? UserDataCacheManager.getInstance().getUserInfo().dailyGoal : 1000));
        todayTargetDialogView.setOnClickFinishListener(new TodayTargetDialogView.FinishListener() {
            @Override
            public void onFinish(String todayTarget) {
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateDailyGoal(todayTarget).subscribe(new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                hideLoadDialog();
                                UserInfo localUserInfo = UserDataCacheManager.getInstance().getUserInfo();
                                localUserInfo.dailyGoal = userInfo.dailyGoal;
                                UserDataCacheManager.getInstance().saveUserInfo(localUserInfo);
                                // This fragment also receives the event, in onUpdateUserInfo,
                                // which sets the ring maximum to the new goal.
                                RxBus.get().post("USER_DATA_UPDATE", localUserInfo);
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));

            }
        });

        new XPopup.Builder(getContext()).asCustom(todayTargetDialogView).show();
    }

    /**
     * 获取今日步数信息
     */
    private void getTodayStepInfo() {
        // Saves the server's today info in MApp. That object feeds the offset check, the upload
        // thresholds in customerSynStep and the own-row rank. Failures only hide the loading
        // dialog.
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayStepInfo()
                .subscribe(new Consumer<TodayStepInfo>() {
                               @Override
                               public void accept(TodayStepInfo todayStepInfo) throws Exception {
                                   MApp.getInstance().setTodayStepInfo(todayStepInfo);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                            }
                        })

        );
    }

    /**
     * Resets all three tabs to the unselected colour and background, then highlights the chosen
     * one and redraws the chart. Only 0, 1 and 2 are passed here.
     */
    private void updateTabState(int index) {
        if (index == mPreSelectedIndex){
            return;
        }

        mPreSelectedIndex = index;
        tvStep.setTextColor(getResources().getColor(R.color.color_4393FB));
        tvStep.setBackgroundResource(R.drawable.shape_left_tab_nor_bg);

        tvCalories.setTextColor(getResources().getColor(R.color.color_4393FB));
        tvCalories.setBackgroundResource(R.drawable.shape_mid_tab_nor_bg);

        tvKilometre.setTextColor(getResources().getColor(R.color.color_4393FB));
        tvKilometre.setBackgroundResource(R.drawable.shape_right_tab_nor_bg);
        switch (index) {
            case 0:
                tvStep.setTextColor(getResources().getColor(R.color.white));
                tvStep.setBackgroundResource(R.drawable.shape_left_tab_sel_bg);
                break;
            case 1:
                tvCalories.setTextColor(getResources().getColor(R.color.white));
                tvCalories.setBackgroundResource(R.drawable.shape_mid_tab_sel_bg);
                break;
            case 2:
                tvKilometre.setTextColor(getResources().getColor(R.color.white));
                tvKilometre.setBackgroundResource(R.drawable.shape_right_tab_sel_bg);
                break;
        }

        drawStepRecord();
    }

    /**
     * Runs only once the base class reports the fragment as both set up and visible. Ad visibility
     * is updated on every call. The one-time load is guarded by isLoad, and loadData comes before
     * refreshData because it creates the adapter that the ranking responses write to.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }

        if(!MApp.getInstance().isCanAd()) {
            tvRewardTips.setVisibility(View.GONE);
            flBanner2.setVisibility(View.GONE);
        } else {
            tvRewardTips.setVisibility(View.VISIBLE);
            flBanner2.setVisibility(View.VISIBLE);
        }

        if (!isLoad) {
            ADCallBackUtils.showInfoCSJAD(mContext, flBanner2, false, true);
            loadData();
            refreshData();
            checkSportMedal();
            isLoad = true;
        }
    }

    /**
     * Asks the server for a newly earned medal when logged in. A response opens a medal dialog
     * built from the medal id, whose button does nothing here. Errors are ignored.
     */
    private void checkSportMedal() {
        if(!UserDataCacheManager.getInstance().isLogin()){
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkNSportMedal()
                .subscribe(new Consumer<MedalItem>() {
                               @Override
                               public void accept(MedalItem medalItem) throws Exception {
                                   NMedalDialogView nMedalDialogView = new NMedalDialogView(mContext, String.valueOf(medalItem.id), "");
                                   nMedalDialogView.setOnClickListener(new NMedalDialogView.ClickListener() {
                                       @Override
                                       public void onGet() {

                                       }
                                   });
                                   new XPopup.Builder(getContext()).asCustom(nMedalDialogView).show();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        })

        );
    }

    /**
     * Liking a row. Rows with isLike == 1 return at once, so a request is only sent for rows not
     * yet liked. On success the signed-in user's own counters are updated when the target is the
     * user.
     */
    private void doLikeOrCancel(SportRankingItem bean) {
        if (bean.isLike == 1) {
            return;
        }

        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.customerId))
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                        hideLoadDialog();
                        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.id == bean.customerId) {
                            userInfo.todayLikeCount++;
                            isLikeMine = true;
                            ivMineLike.setSelected(true);
                            tvMineTodayLike.setSelected(true);
                            tvMineTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        }
                        // Every row with the same customerId flips its state and moves likeCount
                        // in the same direction. For example, isLike 0 with likeCount 3 becomes
                        // isLike 1 with 4.
                        for (int i = 0; i < sportRankingItems.size(); i++) {
                            SportRankingItem item = sportRankingItems.get(i);
                            if (bean.customerId == item.customerId) {
                                if (item.isLike == 1) {
                                    item.isLike = 0;
                                    item.likeCount--;
                                } else {
                                    item.isLike = 1;
                                    item.likeCount++;
                                }

                                sportRankingItems.set(i, item);
                            }
                        }
                        sportRankingRvAdapter.setChangedData(sportRankingItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                })
        );
    }

    /**
     * A refresh reloads only the ranking, from page 1. The chart and the step count are left as
     * they are.
     */
    private void refreshData() {
        refreshRankingData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Service start, today's info fetch and the first step update are deferred by 500 ms after
        // resume, and skipped when the screen has paused in the meantime. onPause only unbinds.
        llWeek.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isResumed()) {
                    return;
                }
                // isAuto true: if the service is not already running it is started (as a
                // foreground service on Android O and later), then bound.
                startStepService(true);
                getTodayStepInfo();
                // Reads the service right away instead of waiting for the next poll tick. It does
                // nothing until a connection has supplied the proxy.
                intervalUpdateStep();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopStepService acts only when a binding exists and the proxy has arrived.
        stopStepService();
        Log.i("weatherRefreshNumber", "onPause");
    }

    /**
     * 刷新排行数据
     */
    private void refreshRankingData() {
        // Starting again at page 1 makes the response clear the list before refilling it.
        pageNum = 1;
        getTodayStepRank();
    }

    /**
     * 加载更多排行数据
     */
    private void loadMoreHistoryData() {
        // Uses the current pageNum, which the last non-empty response already moved up by one.
        getTodayStepRank();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop reaching a destroyed fragment.
        RxBus.get().unregister(this);
    }

    /**
     * True once bindService has accepted the binding. It prevents a second bind, and only
     * stopStepService sets it back to false.
     */
    private boolean isBind = false;

    /**
     * 打开计步服务
     */
    private void startStepService(boolean isAuto) {

        if (!UserDataCacheManager.getInstance().getNotify()) {
            return;
        }

        if (stepServiceIntent == null) {
            stepServiceIntent = new Intent(mContext.getApplicationContext(), TodayStepService.class);
        }

        if (isAuto) {
            // The check looks the service up by its fully qualified class name, so this string has
            // to match TodayStepService.
            boolean isServiceRunning = TodayStepManager.isServiceRunning(mContext, "com.today.step.lib.TodayStepService");
            if (!isServiceRunning) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(stepServiceIntent);
                } else {
                    mContext.startService(stepServiceIntent);
                }
            }
        }

        if (!isBind) {
            // bindService returns false when the binding fails. isBind then stays false and the
            // next call tries again.
            isBind = mContext.bindService(stepServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 停止计步服务
     */
    private void stopStepService() {
        if (isBind && stepServiceConnection != null && iSportStepInterface != null) {
            mContext.unbindService(stepServiceConnection);
            // The polling started by onServiceConnected ends here; the next bind starts it again.
            stepPolling.dispose();
            mSubscriptions.remove(stepPolling);
            isBind = false;
        }
    }

    /**
     * The step polling of the current binding.
     */
    private Disposable stepPolling;

    /**
     * Receives the step service binder. onServiceDisconnected does nothing, so the proxy stays set
     * and polling keeps going until stopStepService.
     */
    private final ServiceConnection stepServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
            try {
                // Reads the service's count for today, then compares it with the server's cached
                // value for today.
                int step = iSportStepInterface.getCurrentTimeSportStep();
                if (MApp.getInstance().getTodayStepInfo() != null) {
                    Log.i("stepTrace", "mStepSum:" + step + "MApp.getInstance().getTodayStepInfo().stepNumber:" + MApp.getInstance().getTodayStepInfo().stepNumber);
                    Log.i("stepTrace", "MApp.getInstance().getTodayStepInfo().stepNumber-step:" + (MApp.getInstance().getTodayStepInfo().stepNumber - step));
                    TodayStepInfo todayStepInfo = MApp.getInstance().getTodayStepInfo();
                    // If the cached server info belongs to another day, its rank, consumed and
                    // step numbers are zeroed in place, so yesterday's server total is not used as
                    // today's offset.
                    if (!DateUtils.getCurTodayDateStr().equals(todayStepInfo.dateStr)) {
                        todayStepInfo.rankNum = 0;
                        todayStepInfo.consumeStepNumber = 0;
                        todayStepInfo.stepNumber = 0;
                        MApp.getInstance().setTodayStepInfo(todayStepInfo);
                    }
                    // When the server has more steps than the service reports, the server figure
                    // is saved as the remote offset. Example: server 8000 and service 5000 stores
                    // 8000, while server 3000 and service 5000 writes nothing.
                    if (todayStepInfo.stepNumber > step) {
                        NPreferencesHelper.setRemoteTodayOffsetStep(mContext, todayStepInfo.stepNumber);
                    }
                }


                // A reading of 0 is not applied here, so the views keep what they showed before.
                if (step != 0) {
                    updateStepCount(step);
                }
            } catch (RemoteException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts polling as soon as the connection arrives: a first tick at once, then one
            // every 10 s. The interval runs on the io scheduler and delivers to the main thread,
            // so the views can be touched in onNext. The subscription sits in mSubscriptions and
            // is released at the unbind in stopStepService.
            mSubscriptions.add(stepPolling = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(final Long tick) {
                            // Measures seconds since local midnight by formatting today's date and
                            // parsing it back. Example: a tick at 00:00:07 gives 7, which is under
                            // 20, so the CLEAN_STEP broadcast goes out. With 10 s ticks, at most
                            // two ticks fall in that window.
                            long curTime = System.currentTimeMillis();

                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String todayStr = formatter.format(curTime);

                            try {
                                long todayBeginTime = formatter.parse(todayStr).getTime();

                                // 刚过零点时通知服务清空步数
                                long betweenTime = (curTime - todayBeginTime) / 1000;
                                if (betweenTime < 20) {
                                    Intent intent = new Intent("CLEAN_STEP");
                                    mContext.sendBroadcast(intent);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            intervalUpdateStep();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    };


    /**
     * Ignores the payload and reads the cached user instead. The ring maximum becomes the current
     * goal, and its value becomes mStepSum, the last uploaded count, until the next
     * updateStepCount.
     */
    @Subscribe(tags = {@Tag("USER_DATA_UPDATE")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateUserInfo(UserInfo userInfo) {
        if (stepRingBar != null) {
            stepRingBar.setMaxValue(UserDataCacheManager.getInstance().isLogin() ? UserDataCacheManager.getInstance().getUserInfo().dailyGoal : 1000);
            stepRingBar.setValue(mStepSum);
        }
    }

    /**
     * Reloads the ranking from page 1 when views exist and the user is logged in.
     */
    @Subscribe(tags = {@Tag("UPDATE_TODAY_LIKE")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateTodayLike(String todayLike) {
        if (stepRingBar != null && UserDataCacheManager.getInstance().isLogin()) {
            refreshRankingData();
        }
    }

    /**
     * 查询某一时间段内用户步数数据
     *
     * @param startTime
     * @param endTime
     */
    private void getCustomerStepByTime(String startTime, String endTime, boolean isShowDialog) {
        if (isShowDialog) {
            showLoadDialog();
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getCustomerStepByTime(startTime, endTime)
                .subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                               @Override
                               public void accept(ArrayList<StepRecordInfo> stepRecordInfos) throws Exception {
                                   hideLoadDialog();
                                   weekStepRecords = stepRecordInfos;
                                   drawStepRecord();


                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        })
        );
    }

    /**
     * Picks the chart for the selected tab. It returns while no week has been loaded yet.
     */
    private void drawStepRecord() {
        if(weekStepRecords == null){
            return;
        }

        switch (mPreSelectedIndex) {
            case 0:
                drawStep();
                break;
            case 1:
                drawCalorie();
                break;
            case 2:
                drawKilometre();
                break;
        }
    }

    /**
     * Plots daily steps. Each category label is the record's timeString plus a weekday name chosen
     * by the record's position in the list (Monday first), not by its date. A day counts toward
     * the weekly tip only when its steps are strictly above that day's dailyGoal.
     */
    private void drawStep() {
        ArrayList<StepRecordInfo> stepRecordInfos = weekStepRecords;
        weekLineChart.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext,10);
        Resources res = getResources();
        List<String> categories = new ArrayList<>();
        List<LineData> lineDataList = new ArrayList<>();
        //线条一
        ArrayList<Double> ones = new ArrayList<>();
        int maxStep = 0;
        int finishTargetCount = 0;
        for (int i = 0; stepRecordInfos.size() > i; i++) {
            StepRecordInfo item = stepRecordInfos.get(i);

            if (item.stepNumber > item.dailyGoal) {
                finishTargetCount++;
            }

            StringBuffer day = new StringBuffer();
            day.append(item.timeString);
            switch (i) {
                case 0:
                    day.append("|周一");
                    break;
                case 1:
                    day.append("|周二");
                    break;
                case 2:
                    day.append("|周三");
                    break;
                case 3:
                    day.append("|周四");
                    break;
                case 4:
                    day.append("|周五");
                    break;
                case 5:
                    day.append("|周六");
                    break;
                case 6:
                    day.append("|周日");
                    break;
                default:
                    break;
            }
            categories.add(day.toString());
            ones.add(Double.valueOf(item.stepNumber));
            if (maxStep < item.stepNumber) {
                maxStep = item.stepNumber;
            }
        }

        StringBuffer weekFinishTargetTip = new StringBuffer();
        weekFinishTargetTip.append("很棒哦！一周").append(finishTargetCount).append("次达成目标");
        tvWeekFinishTip.setText(finishTargetCount > 0 ? weekFinishTargetTip.toString() : "");
        tvWeekFinishTip.setVisibility(finishTargetCount > 0 ? View.VISIBLE : View.GONE);
        // The axis maximum is 10000 while the best day is under 10000 steps. Otherwise it is the
        // next even multiple of 2500 that is above the best day. Example: 12345 gives 4, then 5 is
        // odd, so the maximum is 6 × 2500 = 15000; 17600 gives 7, then 8 is even, so 20000.
        int maxPercentStep = maxStep / 2500;
        int max = maxPercentStep < 4 ? 10000 : (maxPercentStep + 1) % 2 == 0 ? (maxPercentStep + 1) * 2500 : (maxPercentStep + 2) * 2500;

        LineData lineOne = new LineData("Humidity", "步", getResources().getColor(R.color.common_color_4393FB), ones);
        lineOne.setStepRecordInfos(stepRecordInfos);
        lineDataList.add(lineOne);
        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;
        ChartData<LineData> chartData = new ChartData<LineData>("Area Chart", categories, lineDataList);
        chartData.setScaleData(scaleData);
        VerticalAxis verticalAxis = weekLineChart.getLeftVerticalAxis();
        verticalAxis.setAxisDirection(3);
        verticalAxis.setDrawGrid(true);
        verticalAxis.setMinValue(0);
        verticalAxis.setMaxValue(max);
        verticalAxis.setShowAxisLine(false);

        FontStyle fontStyle = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle.setPadding(DensityUtil.dp2px(8));
        verticalAxis.setScaleStyle(fontStyle);

        HorizontalAxis chartAxis = weekLineChart.getHorizontalAxis();
        chartAxis.setAxisDirection(2);
        chartAxis.setDrawGrid(false);
        chartAxis.setShowAxisLine(false);
        chartAxis.setShowFullValue(true);
        chartAxis.setScaleStyle(new FontStyle(mContext, 10, R.color.common_color_777777));
        verticalAxis.getAxisStyle().setWidth(mContext, 2);
        DashPathEffect dashPathEffect=new DashPathEffect(new float[]{ 1,2,4,8},1);
        verticalAxis.getGridStyle().setWidth(mContext,1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(dashPathEffect);
        DoubleDriCross dri = new DoubleDriCross();
        LineStyle lineStyle = dri.getCrossStyle();
        lineStyle.setWidth(mContext, 1);
        lineStyle.setColor(res.getColor(R.color.common_color_B8CDFD));
        weekLineChart.getProvider().setCross(dri);
        weekLineChart.setZoom(false);
        weekLineChart.getProvider().setOpenCross(true);

        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView<LineData>(mContext));

        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);
        weekLineChart.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) weekLineChart.getLegend().getPoint();
        legendPoint.getPointStyle().setShape(PointStyle.CIRCLE);

        Point point = new Point();
        point.getPointStyle().setShape(PointStyle.RING);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);
        weekLineChart.getProvider().setDrawLine(true);

        weekLineChart.getLegend().setPercent(0.2f);
        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);



        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData positionRecord, int position) {
            }
        });
    }


    /**
     * Same chart setup as drawStep, but each day is plotted as getCalorieByStep of its steps,
     * using the int overload that returns a double.
     */
    private void drawCalorie() {
        ArrayList<StepRecordInfo> stepRecordInfos = weekStepRecords;
        weekLineChart.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext,10);
        Resources res = getResources();
        List<String> categories = new ArrayList<>();
        List<LineData> lineDataList = new ArrayList<>();
        //线条一
        ArrayList<Double> ones = new ArrayList<>();
        int maxStep = 0;
        int finishTargetCount = 0;
        for (int i = 0; stepRecordInfos.size() > i; i++) {
            StepRecordInfo item = stepRecordInfos.get(i);

            if (item.stepNumber > item.dailyGoal) {
                finishTargetCount++;
            }

            StringBuffer day = new StringBuffer();
            day.append(item.timeString);
            switch (i) {
                case 0:
                    day.append("|周一");
                    break;
                case 1:
                    day.append("|周二");
                    break;
                case 2:
                    day.append("|周三");
                    break;
                case 3:
                    day.append("|周四");
                    break;
                case 4:
                    day.append("|周五");
                    break;
                case 5:
                    day.append("|周六");
                    break;
                case 6:
                    day.append("|周日");
                    break;
                default:
                    break;
            }
            categories.add(day.toString());
            ones.add(getCalorieByStep(item.stepNumber));
            if (maxStep < item.stepNumber) {
                maxStep = item.stepNumber;
            }
        }

        StringBuffer weekFinishTargetTip = new StringBuffer();
        weekFinishTargetTip.append("很棒哦！一周").append(finishTargetCount).append("次达成目标");
        tvWeekFinishTip.setText(finishTargetCount > 0 ? weekFinishTargetTip.toString() : "");

        // The cast truncates the calorie value before dividing by 250. Example: 12345 steps gives
        // 460.4, then 460 / 250 = 1, which is under 4, so the maximum is 1000. 30000 steps gives
        // 1118.9, then 4, then 5 is odd, so the maximum is 6 × 250 = 1500.
        int maxPercent = (int) getCalorieByStep(maxStep) / 250;
        int max = maxPercent < 4 ? 1000 : (maxPercent + 1) % 2 == 0 ? (maxPercent + 1) * 250 : (maxPercent + 2) * 250;

        LineData lineOne = new LineData("Humidity", "卡路里", getResources().getColor(R.color.common_color_4393FB), ones);
        lineOne.setStepRecordInfos(stepRecordInfos);
        lineDataList.add(lineOne);
        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;
        ChartData<LineData> chartData = new ChartData<LineData>("Area Chart", categories, lineDataList);
        chartData.setScaleData(scaleData);
        VerticalAxis verticalAxis = weekLineChart.getLeftVerticalAxis();
        verticalAxis.setAxisDirection(3);
        verticalAxis.setDrawGrid(true);
        verticalAxis.setMinValue(0);
        verticalAxis.setMaxValue(max);
        verticalAxis.setShowAxisLine(false);

        FontStyle fontStyle = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle.setPadding(DensityUtil.dp2px(8));
        verticalAxis.setScaleStyle(fontStyle);

        HorizontalAxis chartAxis = weekLineChart.getHorizontalAxis();
        chartAxis.setAxisDirection(2);
        chartAxis.setDrawGrid(false);
        chartAxis.setShowAxisLine(false);
        chartAxis.setShowFullValue(true);
        chartAxis.setScaleStyle(new FontStyle(mContext, 10, R.color.common_color_777777));
        verticalAxis.getAxisStyle().setWidth(mContext, 2);
        DashPathEffect dashPathEffect=new DashPathEffect(new float[]{ 1,2,4,8},1);
        verticalAxis.getGridStyle().setWidth(mContext,1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(dashPathEffect);
        DoubleDriCross dri = new DoubleDriCross();
        LineStyle lineStyle = dri.getCrossStyle();
        lineStyle.setWidth(mContext, 1);
        lineStyle.setColor(res.getColor(R.color.common_color_B8CDFD));
        weekLineChart.getProvider().setCross(dri);
        weekLineChart.setZoom(false);
        weekLineChart.getProvider().setOpenCross(true);

        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView<LineData>(mContext));

        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);
        weekLineChart.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) weekLineChart.getLegend().getPoint();
        legendPoint.getPointStyle().setShape(PointStyle.CIRCLE);

        Point point = new Point();
        point.getPointStyle().setShape(PointStyle.RING);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);
        weekLineChart.getProvider().setDrawLine(true);

        weekLineChart.getLegend().setPercent(0.2f);
        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);


        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData positionRecord, int position) {
            }
        });
    }

    /**
     * Same chart setup as drawStep, but each day is plotted as getDistanceByStep of its steps, in
     * km.
     */
    private void drawKilometre() {
        ArrayList<StepRecordInfo> stepRecordInfos = weekStepRecords;
        weekLineChart.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext,10);
        Resources res = getResources();
        List<String> categories = new ArrayList<>();
        List<LineData> lineDataList = new ArrayList<>();
        //线条一
        ArrayList<Double> ones = new ArrayList<>();
        int maxStep = 0;
        int finishTargetCount = 0;
        for (int i = 0; stepRecordInfos.size() > i; i++) {
            StepRecordInfo item = stepRecordInfos.get(i);

            if (item.stepNumber > item.dailyGoal) {
                finishTargetCount++;
            }

            StringBuffer day = new StringBuffer();
            day.append(item.timeString);
            switch (i) {
                case 0:
                    day.append("|周一");
                    break;
                case 1:
                    day.append("|周二");
                    break;
                case 2:
                    day.append("|周三");
                    break;
                case 3:
                    day.append("|周四");
                    break;
                case 4:
                    day.append("|周五");
                    break;
                case 5:
                    day.append("|周六");
                    break;
                case 6:
                    day.append("|周日");
                    break;
                default:
                    break;
            }
            categories.add(day.toString());
            ones.add(getDistanceByStep(item.stepNumber));
            if (maxStep < item.stepNumber) {
                maxStep = item.stepNumber;
            }
        }

        StringBuffer weekFinishTargetTip = new StringBuffer();
        weekFinishTargetTip.append("很棒哦！一周").append(finishTargetCount).append("次达成目标");
        tvWeekFinishTip.setText(finishTargetCount > 0 ? weekFinishTargetTip.toString() : "");

        // km are truncated and divided by 25. Example: 12345 steps gives 7.41, then 0, so the axis
        // stays at 100. It only grows once a day reaches 100 km (166667 steps), which gives 4,
        // then 5 is odd, so 150.
        int maxPercent = (int) getDistanceByStep(maxStep) / 25;
        int max = maxPercent < 4 ? 100 : (maxPercent + 1) % 2 == 0 ? (maxPercent + 1) * 25 : (maxPercent + 2) * 25;

        LineData lineOne = new LineData("Humidity", "公里", getResources().getColor(R.color.common_color_4393FB), ones);
        lineOne.setStepRecordInfos(stepRecordInfos);
        lineDataList.add(lineOne);
        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;
        ChartData<LineData> chartData = new ChartData<LineData>("Area Chart", categories, lineDataList);
        chartData.setScaleData(scaleData);
        VerticalAxis verticalAxis = weekLineChart.getLeftVerticalAxis();
        verticalAxis.setAxisDirection(3);
        verticalAxis.setDrawGrid(true);
        verticalAxis.setMinValue(0);
        verticalAxis.setMaxValue(max);
        verticalAxis.setShowAxisLine(false);

        FontStyle fontStyle = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle.setPadding(DensityUtil.dp2px(8));
        verticalAxis.setScaleStyle(fontStyle);

        HorizontalAxis chartAxis = weekLineChart.getHorizontalAxis();
        chartAxis.setAxisDirection(2);
        chartAxis.setDrawGrid(false);
        chartAxis.setShowAxisLine(false);
        chartAxis.setShowFullValue(true);
        chartAxis.setScaleStyle(new FontStyle(mContext, 10, R.color.common_color_777777));
        verticalAxis.getAxisStyle().setWidth(mContext, 2);
        DashPathEffect dashPathEffect=new DashPathEffect(new float[]{ 1,2,4,8},1);
        verticalAxis.getGridStyle().setWidth(mContext,1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(dashPathEffect);
        DoubleDriCross dri = new DoubleDriCross();
        LineStyle lineStyle = dri.getCrossStyle();
        lineStyle.setWidth(mContext, 1);
        lineStyle.setColor(res.getColor(R.color.common_color_B8CDFD));
        weekLineChart.getProvider().setCross(dri);
        weekLineChart.setZoom(false);
        weekLineChart.getProvider().setOpenCross(true);

        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView<LineData>(mContext));

        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);
        weekLineChart.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) weekLineChart.getLegend().getPoint();
        legendPoint.getPointStyle().setShape(PointStyle.CIRCLE);

        Point point = new Point();
        point.getPointStyle().setShape(PointStyle.RING);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);
        weekLineChart.getProvider().setDrawLine(true);

        weekLineChart.getLegend().setPercent(0.2f);
        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);


        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData positionRecord, int position) {
            }
        });
    }

    // 单次检测到的步数、自开机以来的总步数
    private int mStepDetector = 0;
    /**
     * Running total from the step-counter sensor, which counts since the last reboot.
     */
    private int mStepCounter = 0;

    /**
     * Adds one to mStepDetector for each step-detector event with value 1.0, and copies the
     * step-counter total into mStepCounter. It only logs both and changes no view.
     */
    public class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {

            System.out.println("step@@@:"+event.sensor.getType()+"--"+"18--19");
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // 单次检测到1步，则步数数值 ＋1
                if (event.values[0] == 1.0) {
                    mStepDetector++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                mStepCounter = (int) event.values[0];
            }

            Log.i("nStepFragment", String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", mStepDetector, mStepCounter));

        }


        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Poll tick, also run from onResume. It repeats the reconciliation done in onServiceConnected.
     * A RemoteException skips the update; otherwise updateStepCount runs even for a reading of 0.
     */
    private void intervalUpdateStep() {
        if (iSportStepInterface != null) {
            int step = 0;
            try {
                step = iSportStepInterface.getCurrentTimeSportStep();
                if (MApp.getInstance().getTodayStepInfo() != null) {
                    Log.i("stepTrace", "step:" + step + "MApp.getInstance().getTodayStepInfo().stepNumber:" + MApp.getInstance().getTodayStepInfo().stepNumber);
                    // A gap of more than 200 steps between server and service is only logged.
                    if (MApp.getInstance().getTodayStepInfo().stepNumber - step > 200) {
                        Log.i("stepTrace", "MApp.getInstance().getTodayStepInfo().stepNumber-step:" + (MApp.getInstance().getTodayStepInfo().stepNumber - step));
                    }
                    TodayStepInfo todayStepInfo = MApp.getInstance().getTodayStepInfo();

                    if (!DateUtils.getCurTodayDateStr().equals(todayStepInfo.dateStr)) {
                        todayStepInfo.rankNum = 0;
                        todayStepInfo.consumeStepNumber = 0;
                        todayStepInfo.stepNumber = 0;
                        MApp.getInstance().setTodayStepInfo(todayStepInfo);
                    }

                    if (todayStepInfo.stepNumber > step) {
                        NPreferencesHelper.setRemoteTodayOffsetStep(mContext, todayStepInfo.stepNumber);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // No reading: the steps shown stay as they are.
                return;
            }

            try {
                updateStepCount(step);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Time of the last upload started by updateStepCount. It starts at 0, so the first qualifying
     * change always passes the 150 s check.
     */
    private long lastUpdateTime = 0;

    /**
     * 更新步数等信息
     *
     * @param curStep 当前步数
     */
    private void updateStepCount(int curStep) {
        // The calorie and distance texts use the same formulas as the static helpers, formatted in
        // the default locale. Example: 10000 steps shows "373.0" and "6.0". An upload happens only
        // when the count is at least 50 above mStepSum and 150000 ms have passed since the last
        // one. Example: mStepSum 1000 and a reading of 1049 sends nothing, while 1050 does.
        L.d("updateStepCount : " + curStep);


        if (stepRingBar != null) {
            tvKaluli.setText(String.format("%.1f", curStep * 0.6f * 60 * 1.036f / 1000));
            tvGongLi.setText(String.format("%.1f", curStep * 0.6f / 1000));
            stepRingBar.setMaxValue(UserDataCacheManager.getInstance().isLogin() ? UserDataCacheManager.getInstance().getUserInfo().dailyGoal : 1000);
            stepRingBar.setValue(curStep);
        }
        this.curStep = curStep;
        MApp.getInstance().setCurStep(this.curStep);
        if (mStepSum != curStep) {
            if (curStep - mStepSum >= 50) {
                long now = System.currentTimeMillis();

                if(now - lastUpdateTime < 150000){
                    return;
                }

                // The timestamp is updated before customerSynStep, even if that call then skips
                // the request.
                lastUpdateTime = now;

                customerSynStep(curStep, new UploadStepCallBack() {
                    @Override
                    public void toNext() {
                    }
                });
            }
        }
    }

    /**
     * 步数转换距离
     *
     * @param step 步数
     * @return 距离
     */
    public String getDistanceByStep(long step) {
        return String.format("%.2f", 0.6f * step / 1000);
    }

    /**
     * 步数转换卡路里
     *
     * @param step 步数
     * @return 卡路里
     */
    public String getCalorieByStep(long step) {
        return String.format("%.1f", 0.6f * step * 60 * 1.036f / 1000);
    }

    /**
     * 上传步数
     */
    private void customerSynStep(int currentStep, UploadStepCallBack uploadStepCallBack) {

        if(currentStep >=50000){
            currentStep = 50000;
        }

        if (!UserDataCacheManager.getInstance().isLogin()) {
            // 没有登录不同步步数
            return;
        }

        // Example: server 8000 and a reading of 7900 means nothing is sent and the callback
        // proceeds at once.
        if (MApp.getInstance().getTodayStepInfo() == null || MApp.getInstance().getTodayStepInfo().stepNumber >= currentStep) {
            uploadStepCallBack.toNext();
            return;
        }

        if (MApp.getInstance().getTodayStepInfo().stepNumber >= 50000) {
            uploadStepCallBack.toNext();
            return;
        }

        // mStepSum is set before the request, so the 50-step threshold counts from this value even
        // if the request fails.
        mStepSum = currentStep;

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateTodayStep(String.valueOf(mStepSum))
                .subscribe(new Consumer<TodayStepInfo>() {
                               @Override
                               public void accept(TodayStepInfo todayStepInfo) throws Exception {
                                   MApp.getInstance().setTodayStepInfo(todayStepInfo);

                                   // The chart week is refetched only while curDate still equals
                                   // today's date, i.e. when the chart is anchored on today. The
                                   // bounds computed here are the same ones as before.
                                   if (TimeUtil.getCurDate().equals(curDate)) {
                                       curDate = TimeUtil.getCurDate();
                                       starDate = TimeUtil.getWeekStartTime(curDate);
                                       endDate = TimeUtil.getWeekEndTime(curDate);
                                       getCustomerStepByTime(starDate, endDate, false);
                                   }

                                   showMineRanking();
                                   uploadStepCallBack.toNext();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure whose message equals this exact server text also
                                // broadcasts CLEAN_STEP. Every failure still hides the dialog and
                                // calls toNext.
                                if ("当天数据存在异常".equals(throwable.getMessage())) {
                                    Intent intent = new Intent("CLEAN_STEP");
                                    mContext.sendBroadcast(intent);
                                }
                                hideLoadDialog();
                                uploadStepCallBack.toNext();
                            }
                        })
        );
    }

    /**
     * Shows the own-ranking row only when logged in. It fills the avatar (default head image when
     * the url is empty), the name, the like count, the like icon, the rank and the server step
     * count.
     */
    private void showMineRanking() {
        rlMineRanking.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        //头像
        String headImgUrl = userInfo.avatarUrl;
        if (!TextUtils.isEmpty(headImgUrl)) {
            CommonImageLoader.getInstance().load(headImgUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(civHeadImg);
        } else {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }

        //姓名昵称
        String nickName = userInfo.nickname;
        // Names longer than 6 characters are cut to the first 6 plus "...". Example: an
        // 8-character name shows 6 characters and then the dots.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
            StringBuffer userName = new StringBuffer();
            userName.append(nickName.substring(0, 6)).append("...");
            nickName = userName.toString();
        }

        tvName.setText(nickName);
        tvMineTodayLike.setText(String.valueOf(userInfo.todayLikeCount));

        // The icon is cleared first and selected again only if today's like list has the user's
        // own id. isLikeMine is set to true there and never cleared in this method.
        ivMineLike.setSelected(false);
        for (TodayLikeItem item : todayLikeItems) {
            if (item.targetId == userInfo.id) {
                ivMineLike.setSelected(true);
                isLikeMine = true;
                break;
            }
        }

        if (MApp.getInstance().getTodayStepInfo() != null) {
            tvNumber.setText("NO. " + MApp.getInstance().getTodayStepInfo().rankNum);
            tvMindStep.setText(MApp.getInstance().getTodayStepInfo().stepNumber + "步");

        }

    }

    /**
     * Set to true after the user's own entry is liked or found in today's like list. Nothing in
     * this class sets it back to false.
     */
    private boolean isLikeMine = false;

    /**
     * 获取步数排行
     */
    private void getTodayStepRank() {
        // Shows the loading dialog, then takes the logged-in path, which also fetches today's
        // likes, or the anonymous one.
        showLoadDialog();
        if (UserDataCacheManager.getInstance().isLogin()) {
            loadLoginRank();
        } else {
            loadNoLoginRank();
        }
    }

    /**
     * Anonymous ranking. It empties todayLikeItems, so no row is marked liked. The look-all link
     * shows only when the page has more than five entries. An empty page updates the own row and
     * leaves pageNum and the list unchanged.
     */
    private void loadNoLoginRank() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                    @Override
                    public void accept(ArrayList<SportRankingItem> sportRankingItemList) throws Exception {
                        hideLoadDialog();
                        todayLikeItems.clear();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();


                        if (sportRankingItemList.size() > 5) {
                            tvLookAll.setVisibility(View.VISIBLE);
                        } else {
                            tvLookAll.setVisibility(View.GONE);
                        }

                        if (sportRankingItemList == null || sportRankingItemList.size() == 0) {
                            showMineRanking();
                            return;
                        }

                        if (pageNum == 1) {
                            sportRankingItems.clear();
                        }
                        pageNum++;

                        for (int i = 0; sportRankingItemList.size() > i; i++) {
                            // Only indexes 0 to 4 are added, so each page adds at most five rows.
                            if (i > 4) {
                                break;
                            }

                            SportRankingItem item = sportRankingItemList.get(i);
                            for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                if (todayLikeItem.targetId == item.customerId) {
                                    item.isLike = 1;
                                    break;
                                }
                            }
                            sportRankingItems.add(item);
                        }

                        sportRankingRvAdapter.setChangedData(sportRankingItems);
                        showMineRanking();
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                    }
                })

        );
    }

    /**
     * zip sends both requests and combines them only when both succeed. The combiner replaces
     * todayLikeItems with the user's likes and passes the ranking page on. An error from either
     * request goes to the error consumer. The parameter named sportRankingItems shadows the field
     * and is the page just received.
     */
    private void loadLoginRank() {
        mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(), EnpcryptionRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize))
                , new BiFunction<ArrayList<TodayLikeItem>, ArrayList<SportRankingItem>, ArrayList<SportRankingItem>>() {
                    @Override
                    public ArrayList<SportRankingItem> apply(ArrayList<TodayLikeItem> mineLikeItems, ArrayList<SportRankingItem> sportRankingItems) throws Exception {
                        todayLikeItems.clear();
                        todayLikeItems.addAll(mineLikeItems);
                        return sportRankingItems;
                    }
                })
                .subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                               @Override
                               public void accept(ArrayList<SportRankingItem> sportRankingItemList) throws Exception {
                                   hideLoadDialog();
                                   mSrlView.finishRefresh();
                                   mSrlView.finishLoadMore();

                                   // More than five entries shows the look-all link. An empty page
                                   // updates only the own row and leaves pageNum unchanged.
                                   if (sportRankingItemList.size() > 5) {
                                       tvLookAll.setVisibility(View.VISIBLE);
                                   } else {
                                       tvLookAll.setVisibility(View.GONE);
                                   }


                                   if (sportRankingItemList == null || sportRankingItemList.size() == 0) {
                                       showMineRanking();
                                       return;
                                   }

                                   if (pageNum == 1) {
                                       sportRankingItems.clear();
                                   }
                                   pageNum++;

                                   for (int i = 0; sportRankingItemList.size() > i; i++) {
                                       // 只显示前5名
                                       if (i > 4) {
                                           break;
                                       }
                                       SportRankingItem item = sportRankingItemList.get(i);
                                       // A row is marked liked when its customerId appears among
                                       // today's likes. The scan stops at the first match.
                                       for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                           if (todayLikeItem.targetId == item.customerId) {
                                               item.isLike = 1;
                                               break;
                                           }
                                       }
                                       sportRankingItems.add(item);
                                   }
                                   sportRankingRvAdapter.setChangedData(sportRankingItems);
                                   showMineRanking();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                mSrlView.finishRefresh();
                                mSrlView.finishLoadMore();
                            }
                        })
        );
    }
}
