/*
 * Detail screen for one personal-data category, passed in as the intent extra named data. initView
 * reads that entry and shows its title, scenario and objective. It then builds a detail line from
 * the description UserDataCacheManager holds under the entry's tag; initData does nothing. The
 * back arrow finishes the screen.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfoList;
import com.callano.sport.utils.FStatusBarUtil;

public class UserInfoListDesActivity extends AbsTemplateActivity {

    @BindView(R.id.act_userinfo_list_des_tv_title)
    TextView tvTtile;
    @BindView(R.id.act_userinfo_list_des_tv_scenario)
    TextView tvScenario;
    @BindView(R.id.act_userinfo_list_des_tv_objective)
    TextView tvObjective;
    @BindView(R.id.act_userinfo_list_des_tv_detail)
    TextView tvDetail;
    private UserInfoList userInfoList;

    /**
     * The extra key data must match the key read in initView; UserInfoList takes the Serializable
     * path, so getSerializableExtra and the cast recover it.
     */
    public static void startActivity(Context context, UserInfoList userInfoList) {
        Intent intent = new Intent(context, UserInfoListDesActivity.class);
        intent.putExtra("data", userInfoList);
        context.startActivity(intent);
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
    protected int getChildContentLayoutRes() {
        return R.layout.act_userinfo_list_des;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        userInfoList = (UserInfoList) getIntent().getSerializableExtra("data");
        // Without the extra, every text view keeps whatever text its layout defines.
        if (userInfoList != null) {
            tvTtile.setText(userInfoList.title);
            tvScenario.setText(userInfoList.scenario);
            tvObjective.setText(userInfoList.objective);
            // TextUtils.isEmpty covers both a missing and an empty cache entry, and either case
            // shows the zero-count message.
            if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag))) {
                tvDetail.setText("已收集0条");
            } else {
                // A non-empty entry always reports a count of one, followed by the cached text on
                // a new line. For DEVICEINFO, the list screen stores a single string, so the
                // result is the count line and then that string.
                tvDetail.setText(new StringBuffer().append("已收集").append(1).append("条")
                        .append("\n")
                        .append(UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag))
                        .toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.act_userinfo_list_des_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_userinfo_list_des_ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
