/*
 * Shows the profile of the user named by the "userId" extra and starts three separate requests on
 * load: the profile, the medals and the step records. The last profile received is kept in
 * userInfo, and it decides both how the follow button looks and which action a tap on it sends.
 * After a follow or unfollow, the profile is fetched again rather than having its counts changed
 * locally. isMine compares the cached login user with userId to hide the follow button and to
 * allow opening one's own fans and follow lists. Every request reports its errors as toasts
 * through showError.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.system.TimeUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.callano.sport.adapter.NMedalRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.entity.UserFocusRecord;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.entity.StepRecordInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页：资料、粉丝/关注/获赞数、获得的勋章、本周步数，以及关注或取消关注
 */
public class UserInfoActivity extends AbsTemplateActivity {

    @BindView(R.id.act_userinfo_tv_name)
    TextView tvName;
    @BindView(R.id.act_userinfo_tv_des)
    TextView tvDes;
    @BindView(R.id.act_userinfo_tv_fansNumber)
    TextView tvFansNumber;
    @BindView(R.id.act_userinfo_tv_focusNumber)
    TextView tvFocusNumber;
    @BindView(R.id.act_userinfo_tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.act_userinfo_iv_gender)
    ImageView ivGender;
    @BindView(R.id.act_userinfo_tv_age)
    TextView tvAge;
    @BindView(R.id.act_userinfo_tv_location)
    TextView tvLocation;
    @BindView(R.id.act_userinfo_tv_no_hasMedal)
    TextView tvNoHasMedal;
    @BindView(R.id.act_userinfo_tv_focus)
    TextView tvFocus;
    @BindView(R.id.act_userinfo_hsv_hasMedal)
    HorizontalScrollView hsvHasMedal;
    @BindView(R.id.act_userinfo_rv_hasMedal)
    RecyclerView rvMedalHas;
    @BindView(R.id.act_userinfo_lineChart)
    LineChart weekLineChart;
    @BindView(R.id.act_userinfo_civ_headImg)
    CircleImageView civHeadImg;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Read from the "userId" extra in initView and passed unchanged to every request here except
     * unfollow, which uses the follow record id instead.
     */
    private String userId;

    /**
     * The profile last received; its focusFlag and focusId tell whether the logged-in user follows
     * this one and which follow record to cancel.
     */
    private UserInfo userInfo;

    /**
     * Created once in initView; getMedals only swaps its data and the layout manager.
     */
    private NMedalRvAdapter medalRvAdapter;

    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_userinfo;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            // The layout draws its own header with a back icon.
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Read before the isMine call below, which compares against it.
        userId = getIntent().getStringExtra("userId");
        // No follow button on one's own page.
        tvFocus.setVisibility(isMine() ? View.GONE : View.VISIBLE);
        medalRvAdapter = new NMedalRvAdapter(mContext);
        // Starts with one column. Once medals arrive, getMedals replaces this manager with one
        // that has a column per medal.
        rvMedalHas.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        rvMedalHas.setAdapter(medalRvAdapter);
    }

    @Override
    protected void initData() {
        // The three requests are started one after another and are not chained. Each callback
        // updates only its own part of the screen.
        getUserInfo();
        getMedals();
        // The start and end dates are both derived from today's date string through TimeUtil and
        // passed to the step request.
        String curDate = TimeUtil.getCurDate();
        getWeekSteps(TimeUtil.getWeekStartTime(curDate), TimeUtil.getWeekEndTime(curDate));
    }

    private boolean isMine() {
        // True only when the user is logged in, the cached profile exists and its id, turned into
        // a string, equals the extra. For example, id 42 matches "42".
        UserInfo mine = UserDataCacheManager.getInstance().getUserInfo();
        return UserDataCacheManager.getInstance().isLogin() && mine != null
                && String.valueOf(mine.id).equals(userId);
    }

    @OnClick({R.id.act_userinfo_tv_focus, R.id.act_userinfo_iv_back, R.id.act_userinfo_ll_fansNumber, R.id.act_userinfo_ll_focusNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_userinfo_iv_back:
                finish();
                break;
            case R.id.act_userinfo_tv_focus:
                // Does nothing when not logged in or before the first profile has arrived.
                if (!CommonBizUtils.isLogin(mContext) || userInfo == null) {
                    return;
                }
                // The action follows the last server answer in focusFlag, the same field
                // showUserInfo uses for the button label.
                if (userInfo.focusFlag) {
                    cancelFocus();
                } else {
                    focus();
                }
                break;
            // The lists show the logged-in user's own fans and follows, so they open from one's
            // own page only.
            case R.id.act_userinfo_ll_fansNumber:
                if (isMine()) {
                    MineFansFocusActivity.startActivity(mContext, MineFansFocusActivity.TYPE_FANS);
                }
                break;
            case R.id.act_userinfo_ll_focusNumber:
                if (isMine()) {
                    MineFansFocusActivity.startActivity(mContext, MineFansFocusActivity.TYPE_FOCUS);
                }
                break;
        }
    }

    /**
     * Serves both the first load and the refresh after a follow change. Its hideLoadDialog closes
     * the dialog that focus or cancelFocus opened, because their success callbacks leave it
     * showing.
     */
    private void getUserInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOtherCustomerInfo(userId)
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) throws Exception {
                        hideLoadDialog();
                        // Replaces the stored profile, so the next follow tap uses the fresh
                        // focusFlag and focusId.
                        userInfo = info;
                        showUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    private void showUserInfo() {
        tvName.setText(userInfo.nickname);
        // An empty bio falls back to a fixed default line.
        tvDes.setText(TextUtils.isEmpty(userInfo.des) ? "这个人很懒，什么都没有留下" : userInfo.des);
        tvFansNumber.setText(String.valueOf(userInfo.fansCount));
        tvFocusNumber.setText(String.valueOf(userInfo.focusCount));
        tvLikeNumber.setText(String.valueOf(userInfo.likeCount));
        // Age gets a unit suffix, so "25" shows as "25岁"; an empty age shows nothing.
        tvAge.setText(TextUtils.isEmpty(userInfo.age) ? "" : userInfo.age + "岁");
        StringBuilder location = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.province)) {
            location.append(userInfo.province);
        }
        // The city is appended only when it differs from the province. With province "A" and city
        // "A" the text is "A"; with city "B" it is "AB".
        if (!TextUtils.isEmpty(userInfo.city) && !userInfo.city.equals(userInfo.province)) {
            location.append(userInfo.city);
        }
        tvLocation.setText(location.toString());
        // gender "1" is male and "2" female; anything else shows no icon.
        if ("1".equals(userInfo.gender)) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.mipmap.icon_gender_man);
        } else if ("2".equals(userInfo.gender)) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.mipmap.icon_gender_woman);
        } else {
            ivGender.setVisibility(View.GONE);
        }
        // An empty URL sets the default head image directly. Otherwise the loader shows the
        // default while loading and again on failure.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(civHeadImg);
        } else {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvFocus.setText(userInfo.focusFlag ? "已关注" : "+ 关注");
        // The selected state mirrors focusFlag for the button's state-based styling.
        tvFocus.setSelected(userInfo.focusFlag);
    }

    private void focus() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postFocusUser(userId)
                .subscribe(new Consumer<UserFocusRecord>() {
                    @Override
                    public void accept(UserFocusRecord record) throws Exception {
                        // The loading dialog stays up here until the refresh below delivers the
                        // new profile.
                        CustomerToast.showToast(mContext, "关注成功", true);
                        // The counts come back from the server with the follow applied.
                        getUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    private void cancelFocus() {
        showLoadDialog();
        // Unfollow is addressed by the follow record id taken from the last profile, not by
        // userId.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postCancelFocusUser(userInfo.focusId)
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp resp) throws Exception {
                        CustomerToast.showToast(mContext, "已取消关注", true);
                        getUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    /**
     * 他获得的勋章，一行排开；没有时显示提示
     */
    private void getMedals() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOtherPeopleMedal(userId)
                .subscribe(new Consumer<ArrayList<MedalItem>>() {
                    @Override
                    public void accept(ArrayList<MedalItem> medals) throws Exception {
                        // A null or empty list shows the no-medal hint and hides the scroll view.
                        boolean hasMedal = medals != null && medals.size() > 0;
                        tvNoHasMedal.setVisibility(hasMedal ? View.GONE : View.VISIBLE);
                        hsvHasMedal.setVisibility(hasMedal ? View.VISIBLE : View.GONE);
                        if (hasMedal) {
                            // One column per medal keeps them in a single row that scrolls
                            // sideways.
                            rvMedalHas.setLayoutManager(new GridLayoutManager(mContext, medals.size(), GridLayoutManager.VERTICAL, false));
                            // Data is set only when medals exist, so an empty answer leaves
                            // earlier items in the adapter inside the hidden scroll view.
                            medalRvAdapter.setChangedData(medals);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                }));
    }

    /**
     * 他本周每天的步数
     */
    private void getWeekSteps(String startTime, String endTime) {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOtherCustomerStepByTime(userId, startTime, endTime)
                .subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                    @Override
                    public void accept(ArrayList<StepRecordInfo> stepRecordInfos) throws Exception {
                        // A null list draws nothing and leaves the chart as it was.
                        if (stepRecordInfos != null) {
                            drawStep(stepRecordInfos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                }));
    }

    private void drawStep(ArrayList<StepRecordInfo> stepRecordInfos) {
        String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<String> categories = new ArrayList<>();
        ArrayList<Double> steps = new ArrayList<>();
        int maxStep = 0;
        // Records are walked in list order, pairing index i with weekDays[i], so a record with
        // timeString "03-04" at index 0 is labelled "03-04|周一". Records past the seventh keep only
        // their timeString.
        for (int i = 0; i < stepRecordInfos.size(); i++) {
            StepRecordInfo item = stepRecordInfos.get(i);
            categories.add(i < weekDays.length ? item.timeString + "|" + weekDays[i] : item.timeString);
            // Values go to the chart as doubles, while maxStep keeps the integer peak for the axis
            // below.
            steps.add(Double.valueOf(item.stepNumber));
            maxStep = Math.max(maxStep, item.stepNumber);
        }
        LineData lineData = new LineData("步数", "步", getResources().getColor(R.color.common_color_4393FB), steps);
        lineData.setStepRecordInfos(stepRecordInfos);
        List<LineData> lineDataList = new ArrayList<>();
        lineDataList.add(lineData);
        weekLineChart.setLineModel(1);
        weekLineChart.setZoom(false);
        weekLineChart.setShowChartName(false);
        weekLineChart.getLegend().setDisplay(false);
        // Worked example of the maximum set next: a peak of 12300 gives 12300 / 5000 = 2 and (2 +
        // 1) * 5000 = 15000. A peak of 10000 also gives 15000. A peak of 3000 gives 5000, which is
        // then raised to 10000.
        weekLineChart.getLeftVerticalAxis().setMinValue(0);
        // Steps are shown against at least 10000, rounded up to whole 5000s above the peak.
        weekLineChart.getLeftVerticalAxis().setMaxValue(Math.max(10000, (maxStep / 5000 + 1) * 5000));
        // Labels and values are built in the same record order, so each label sits over its own
        // value.
        weekLineChart.setChartData(new ChartData<LineData>("本周步数", categories, lineDataList));
    }

    private void showError(Throwable throwable) {
        // Server errors show their own message field and other failures show getMessage; unlike
        // RewardActivity, no stack trace is printed.
        if (throwable instanceof ESRetrofitUtil.APIException) {
            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
        } else {
            CustomerToast.showToast(mContext, throwable.getMessage(), false);
        }
    }
}
