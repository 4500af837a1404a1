/*
 * Shows the detail screen for one fitness action: the static launcher packs a picture URL and an
 * action item into the Intent, initView reads them back and registers the screen with RxBus, and
 * initData fills the Lottie view, name, duration and description from that item before requesting
 * an interstitial ad. initData reads the item that initView stored, so it depends on initView
 * having run first. Both the back icon and the system back key simply finish the screen.
 */
package com.callano.sport.activity.fitness;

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

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.callano.sport.R;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.callano.sport.utils.ADCallBack;
import com.callano.sport.utils.ADCallBackUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.utils.FitnessUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;

public class FitnessCourseActionDetailActivity extends AbsTemplateActivity {

    public static final String ROUTE_ID = "ROUTE_ID";

    @BindView(R.id.act_fitness_course_action_detail_ivActionImg)
    LottieAnimationView ivActionImg;

    @BindView(R.id.act_fitness_course_action_detail_tv_actionName)
    TextView tvActionName;

    @BindView(R.id.act_fitness_course_action_detail_tv_time)
    TextView tvTime;

    @BindView(R.id.act_fitness_course_action_detail_tv_des)
    TextView tvDes;



    private FitnessActionItem fitnessActionItem;

    private String picUrl;

    /**
     * The item goes in as a Serializable extra and comes back through getSerializableExtra, so the
     * "picUrl" and "action" keys here must stay in step with initView.
     */
    public static void startActivity(Context context, String picUrl, FitnessActionItem item) {
        Intent intent = new Intent(context, FitnessCourseActionDetailActivity.class);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("action", item);
        context.startActivity(intent);
    }

    @OnClick({R.id.act_fitness_course_action_detail_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_fitness_course_action_detail_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // A null item, for example when the "action" extra is missing, skips all image and text
        // setup and leaves the layout defaults, but the ad request below still runs.
        if (fitnessActionItem != null) {
            if (!TextUtils.isEmpty(fitnessActionItem.gifJsonPath)) {
                // Any path starting with "http" (https included) is loaded by Lottie from the
                // network and played with the view's existing repeat settings; anything else is
                // treated as a local file read through FitnessUtils.readExternal, with the item id
                // passed as the cache key.
                if (fitnessActionItem.gifJsonPath.startsWith("http")) {
                    ivActionImg.setAnimationFromUrl(fitnessActionItem.gifJsonPath);
                    ivActionImg.playAnimation();
                }else {
                    try {
                        ivActionImg.setAnimationFromJson(FitnessUtils.readExternal(fitnessActionItem.gifJsonPath),String.valueOf(fitnessActionItem.id));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ivActionImg.setImageResource(R.mipmap.icon_common_defaut);
                    }
                    // Reverse mode with infinite repeats makes the local animation play forward,
                    // then backward, endlessly; the URL branch does not set these.
                    ivActionImg.setRepeatMode(LottieDrawable.REVERSE);
                    ivActionImg.setRepeatCount(LottieDrawable.INFINITE);
                    ivActionImg.playAnimation();
                }
            }else {
                // A null or empty path shows the static default icon with no animation.
                ivActionImg.setImageResource(R.mipmap.icon_common_defaut);
            }
            tvActionName.setText(fitnessActionItem.title);
            // Puts the item's time between a leading label and a unit suffix, so a time of 30
            // reads as label, "30", suffix.
            tvTime.setText(new StringBuffer().append("时长").append(fitnessActionItem.time).append("秒"));
            tvDes.setText(fitnessActionItem.des);
        }

        // This request runs each time initData runs, whether or not an item exists, and both
        // callbacks ignore their events.
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "102326412", 8341000006L, new ADCallBack() {
            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {

            }
        }, false);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);

        FStatusBarUtil.setTransparentForImageView(this, null);

        picUrl = getIntent().getStringExtra("picUrl");
        // The cast is unchecked; an absent extra yields null, which initData tolerates.
        fitnessActionItem = (FitnessActionItem) getIntent().getSerializableExtra("action");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        finish();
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
        return R.layout.act_fitness_course_action_detail;
    }
}
