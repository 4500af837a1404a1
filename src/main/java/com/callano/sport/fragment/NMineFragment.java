/*
 * Keeps the profile tab's header in step with the user cached by UserDataCacheManager, and routes
 * taps on its rows to other screens. showUserInfo is the one method that writes the header. It
 * runs from initData, onResume, the success of the one-time getUserInfo request and the bus event,
 * and each call reads the cache afresh, so the order of these triggers does not matter. A network
 * reply is saved to the cache before the header is redrawn.
 */
package com.callano.sport.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.callano.sport.activity.medal.MineMedalActivity;
import com.callano.sport.activity.medal.NMineMedalActivity;
import com.callano.sport.activity.message.MessageActivity;
import com.callano.sport.activity.sport.SportRecordActivity;
import com.callano.sport.activity.user.FeedbackActivity;
import com.callano.sport.activity.user.UserInfoActivity;
import com.callano.sport.activity.user.UserSetActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.functions.Consumer;

/**
 * 个人中心: the user's header (avatar, nickname and totals) over the rows that open the medals,
 * messages, records, feedback and settings. The header opens the user's own page, or the login
 * screen for a guest; it follows the cached user and "USER_DATA_UPDATE".
 */
public class NMineFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_n_mine_civ_headImg)
    CircleImageView civHeadImg;
    @BindView(R.id.frag_n_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_n_mine_tv_totalSteps)
    TextView tvTotalSteps;
    @BindView(R.id.frag_n_mine_tv_totalKilometre)
    TextView tvTotalKilometre;
    @BindView(R.id.frag_n_mine_tv_totalCalorie)
    TextView tvTotalCalorie;
    @BindView(R.id.frag_n_mine_tv_totalDays)
    TextView tvTotalDays;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_n_mine;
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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered with the views and unregistered in onDestroyView.
        RxBus.get().register(this);
        // The header is drawn from the cache at once, so a guest sees the login prompt without any
        // request being made.
        showUserInfo();
    }

    /**
     * A login brings the main screen back without an event, so the header reads the cache again
     * whenever the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
    }

    /**
     * The totals are fetched once, the first time the tab shows while logged in.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) return;
        // isLoad is set only when a request is started, so a guest who logs in later still
        // triggers the fetch on a later call; a failed fetch leaves isLoad true and is not retried
        // here.
        if (!isLoad && UserDataCacheManager.getInstance().isLogin()) {
            getUserInfo();
            isLoad = true;
        }
    }

    private void getUserInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfo()
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Saving first matters, because showUserInfo reads only the cache and
                        // never this userInfo argument.
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        showUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @Subscribe(tags = {@Tag("USER_DATA_UPDATE")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateUserInfo(UserInfo userInfo) {
        showUserInfo();
    }

    /**
     * A guest sees the default head, "点击登录" and zero totals.
     */
    private void showUserInfo() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
            tvName.setText(R.string.mine_login_tip);
            tvTotalSteps.setText("0");
            tvTotalKilometre.setText("0");
            tvTotalCalorie.setText("0");
            tvTotalDays.setText("0");
            return;
        }
        // Past the login check the cached user is read directly; this path relies on isLogin being
        // true only when a UserInfo is cached.
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        // A null or empty avatar URL skips the loader and shows the default head; otherwise the
        // same default shows while the image loads and if it fails.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(civHeadImg);
        } else {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(userInfo.nickname);
        // Steps and days are numbers passed through String.valueOf, while distance and calories
        // are strings that fall back to "0" when null or empty, as in the guest view.
        tvTotalSteps.setText(String.valueOf(userInfo.totalSteps));
        tvTotalKilometre.setText(TextUtils.isEmpty(userInfo.totalKilometre) ? "0" : userInfo.totalKilometre);
        tvTotalCalorie.setText(TextUtils.isEmpty(userInfo.totalCalorie) ? "0" : userInfo.totalCalorie);
        tvTotalDays.setText(String.valueOf(userInfo.totalExerciseDays));
    }

    /**
     * The rows that need an account go through CommonBizUtils.isLogin, which opens the login
     * screen for a guest.
     */
    @OnClick({R.id.frag_n_mine_ll_user, R.id.frag_n_mine_ll_sportMedal, R.id.frag_n_mine_ll_mineMedal,
            R.id.frag_n_mine_ll_message, R.id.frag_n_mine_ll_stepRecord, R.id.frag_n_mine_ll_fitnessRecord,
            R.id.frag_n_mine_ll_feedback, R.id.frag_n_mine_ll_set})
    public void onViewClicked(View view) {
        // Messages, step records and settings open with no login check; the header and the other
        // four rows need an account.
        switch (view.getId()) {
            case R.id.frag_n_mine_ll_user:
                if (CommonBizUtils.isLogin(mContext)) {
                    // The user page gets the cached user's numeric id as a string.
                    UserInfoActivity.startActivity(mContext, String.valueOf(UserDataCacheManager.getInstance().getUserInfo().id));
                }
                break;
            case R.id.frag_n_mine_ll_sportMedal:
                if (CommonBizUtils.isLogin(mContext)) {
                    NMineMedalActivity.startAct(mContext);
                }
                break;
            case R.id.frag_n_mine_ll_mineMedal:
                if (CommonBizUtils.isLogin(mContext)) {
                    MineMedalActivity.startActivity(mContext);
                }
                break;
            case R.id.frag_n_mine_ll_message:
                MessageActivity.startActivity(mContext);
                break;
            case R.id.frag_n_mine_ll_stepRecord:
                // SportRecordActivity serves two rows: the step-record row passes 0 and the
                // fitness-record row passes 1, the second only after the login check.
                SportRecordActivity.startAct(mContext, 0);
                break;
            case R.id.frag_n_mine_ll_fitnessRecord:
                if (CommonBizUtils.isLogin(mContext)) {
                    SportRecordActivity.startAct(mContext, 1);
                }
                break;
            case R.id.frag_n_mine_ll_feedback:
                if (CommonBizUtils.isLogin(mContext)) {
                    FeedbackActivity.startActivity(mContext);
                }
                break;
            case R.id.frag_n_mine_ll_set:
                UserSetActivity.startActivity(mContext);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here ends the bus subscription made in initData, so no event redraws the
        // header once this view is torn down.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }
}
