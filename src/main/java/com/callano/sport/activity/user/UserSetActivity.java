/*
 * Builds the settings screen: a switch that stores whether the step service should run and
 * announces each change on RxBus, plus rows that open the profile, permission, feedback and
 * agreement screens. Each row click reaches onViewClicked, which branches on the view id. The
 * profile, nickname, description and feedback rows open only when CommonBizUtils.isLogin reports a
 * logged-in user. getMaker is used twice: once to show or hide the permission row, and again on
 * its click to choose the guide screen.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.hwangjr.rxbus.RxBus;

import java.util.Locale;

/**
 * 设置：计步服务开关，以及身体数据、昵称、个性描述、个人信息收集清单、
 * 计步权限设置、意见反馈、协议的入口
 */
public class UserSetActivity extends AbsTemplateActivity {

    @BindView(R.id.act_user_set_sw_step)
    SwitchCompat swStep;
    @BindView(R.id.act_user_set_ll_permission)
    LinearLayout llPermission;

    /**
     * Set only when the base class's title bar helper is a CommonTitleBarHelp; otherwise it stays
     * null and initTitleBar leaves the title bar as it is.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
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
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("设置");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // The stored value is applied before the listener is attached, so restoring it neither
        // writes the setting back nor posts a start or stop event.
        swStep.setChecked(UserDataCacheManager.getInstance().getNotify());
        swStep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The step home tab binds or unbinds the step service on this event; it starts
                // the service only while the setting is on.
                UserDataCacheManager.getInstance().setNotify(isChecked);
                // The event carries the string "start" or "stop" under the tag
                // UPDATE_NOTIFY_SERVICES; a subscriber must use the same tag to receive it.
                RxBus.get().post("UPDATE_NOTIFY_SERVICES", isChecked ? "start" : "stop");
            }
        });
        // Only the makers with a guide get the permission row.
        llPermission.setVisibility(getMaker() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    /**
     * The guide for this phone's maker: "xm" (Xiaomi), "vv" (vivo), "oppo" (OPPO), or null when
     * there is none.
     */
    private String getMaker() {
        // Lower-casing with Locale.ROOT keeps the match independent of the phone's language, and a
        // null MANUFACTURER becomes an empty string, which matches nothing and yields null. For
        // example, "ABC" lower-cases to "abc", matches none of the three names and returns null.
        // The checks run in order, so the first contained name wins.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (manufacturer.contains("xiaomi")) {
            return "xm";
        } else if (manufacturer.contains("vivo")) {
            return "vv";
        } else if (manufacturer.contains("oppo")) {
            return "oppo";
        }
        return null;
    }

    @OnClick({R.id.act_user_set_ll_bodyData, R.id.act_user_set_ll_nickname, R.id.act_user_set_ll_des,
            R.id.act_user_set_ll_userInfoList, R.id.act_user_set_ll_permission, R.id.act_user_set_ll_feedback,
            R.id.act_user_set_ll_xy, R.id.act_user_set_ll_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The profile screens edit the logged-in user.
            case R.id.act_user_set_ll_bodyData:
                // When isLogin is false nothing is opened from here; the information list,
                // permission and web rows need no login.
                if (CommonBizUtils.isLogin(mContext)) {
                    BodyDataActivity.startActivity(mContext);
                }
                break;
            case R.id.act_user_set_ll_nickname:
                if (CommonBizUtils.isLogin(mContext)) {
                    UpdateNameActivity.startActivity(mContext);
                }
                break;
            case R.id.act_user_set_ll_des:
                if (CommonBizUtils.isLogin(mContext)) {
                    UpdateDesActivity.startActivity(mContext);
                }
                break;
            case R.id.act_user_set_ll_userInfoList:
                UserInfoListActivity.startActivity(mContext);
                break;
            case R.id.act_user_set_ll_permission:
                // The maker is looked up again rather than stored. initView hides this row when
                // getMaker returns null, so a visible row finds one of the three codes.
                String maker = getMaker();
                if ("xm".equals(maker)) {
                    SportPermissionXMActivity.startActivity(mContext);
                } else if ("vv".equals(maker)) {
                    SportPermissionVVActivity.startActivity(mContext);
                } else if ("oppo".equals(maker)) {
                    SportPermissionOPPOActivity.startActivity(mContext);
                }
                break;
            case R.id.act_user_set_ll_feedback:
                if (CommonBizUtils.isLogin(mContext)) {
                    FeedbackActivity.startActivity(mContext);
                }
                break;
            // The same pages as the links on the login screen.
            case R.id.act_user_set_ll_xy:
                // Each agreement row passes a title and an address to WebYXActivity, which shows
                // the title in its bar and loads the address in an in-app WebView.
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.vendor.example/yduserAgreement.html");
                break;
            case R.id.act_user_set_ll_yinsi:
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.vendor.example/ydprivacy.html");
                break;
        }
    }
}
