/*
 * Builds the amount choices from an integer resource array, reads the paid total on each resume
 * and posts a tip order for the checked amount. rewardConfigs and the radio group share positions:
 * the button at index i has id i, so the checked id is read back directly as a list index. Each
 * server call is added to mSubscriptions and reports its failures through showError.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.RewardConfignfo;
import com.callano.sport.entity.RewardTotalMoneyInfo;
import com.callano.sport.entity.Rewardinfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 打赏：a tip of any amount unlocks the VIP courses. Shows the amounts to choose from and the
 * user's paid total from the server, and creates a tip order there. No payment SDK is in the app,
 * so the order stays unpaid; the reward flag follows the server's paid total each time the screen
 * shows.
 */
public class RewardActivity extends AbsTemplateActivity {

    @BindView(R.id.act_reward_tv_total)
    TextView tvTotal;
    @BindView(R.id.act_reward_rg_money)
    RadioGroup rgMoney;
    @BindView(R.id.act_reward_tv_order)
    TextView tvOrder;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Only initView fills this list, in the resource array's order, and it is not changed
     * afterwards.
     */
    private final List<RewardConfignfo> rewardConfigs = new ArrayList<>();

    public static void startAct(Context context) {
        Intent intent = new Intent(context, RewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_reward;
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
            mCommonTitleBarHelp.setTitle("打赏支持");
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
        // One radio button per amount; its index in rewardConfigs is its id.
        for (int money : getResources().getIntArray(R.array.records_reward_money)) {
            // For instance, an array holding 6, 18 and 66 yields three configs with those money
            // values, in that order.
            rewardConfigs.add(new RewardConfignfo(money));
        }
        for (int i = 0; i < rewardConfigs.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // The ids are plain indexes starting at 0, not resource ids, so id i maps to
            // rewardConfigs.get(i) in onViewClicked.
            radioButton.setId(i);
            radioButton.setText(getString(R.string.records_reward_money, rewardConfigs.get(i).money));
            radioButton.setTextSize(16f);
            // A zero width with weight 1 gives each button an equal share of the group's width
            // when the group lays out horizontally.
            rgMoney.addView(radioButton, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // The first amount starts checked, so submit has a selection from the start.
        rgMoney.check(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every show, so a tip paid elsewhere meanwhile unlocks the courses.
        getRewardTotalMoney();
    }

    @OnClick(R.id.act_reward_tv_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.act_reward_tv_submit) {
            // The checked id is used as the index into rewardConfigs, and the chosen amount goes
            // to createRewardRecord as an Integer.
            createRewardRecord(rewardConfigs.get(rgMoney.getCheckedRadioButtonId()).money);
        }
    }

    private void getRewardTotalMoney() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRewardTotalMoney().subscribe(new Consumer<RewardTotalMoneyInfo>() {
            @Override
            public void accept(RewardTotalMoneyInfo info) throws Exception {
                // A null money counts as no tip, so the total shows 0.00 and the flag is set to
                // false. A total of 6 shows "6.00" and sets the flag to true.
                double money = info.money == null ? 0 : info.money;
                tvTotal.setText(getString(R.string.records_reward_total, String.format(Locale.US, "%.2f", money)));
                // Any positive total, however small, sets the reward flag.
                UserDataCacheManager.getInstance().setReward(money > 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showError(throwable);
            }
        }));
    }

    /**
     * Creates the tip order. Paying it would need a payment SDK, which the app does not have, so
     * the order is only shown, unpaid.
     */
    private void createRewardRecord(Integer money) {
        showLoadDialog();
        // The amount is sent as its decimal string, so 18 becomes "18", and the second argument is
        // always "1".
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().createRewardRecord(String.valueOf(money), "1").subscribe(new Consumer<Rewardinfo>() {
            @Override
            public void accept(Rewardinfo rewardinfo) throws Exception {
                hideLoadDialog();
                // Only status 1 counts as paid. A null or any other status is shown as unpaid and
                // followed by a notice toast.
                boolean isPaid = rewardinfo.status != null && rewardinfo.status == 1;
                // The order text is filled from the order number, the amount with two decimals (a
                // null amount becomes 0.00) and the paid or unpaid label.
                tvOrder.setText(getString(R.string.records_reward_order, rewardinfo.orderNumber,
                        String.format(Locale.US, "%.2f", rewardinfo.money == null ? 0 : rewardinfo.money),
                        getString(isPaid ? R.string.records_reward_paid : R.string.records_reward_unpaid)));
                tvOrder.setVisibility(View.VISIBLE);
                if (!isPaid) {
                    CustomerToast.showToast(mContext, getString(R.string.records_reward_no_pay), false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                showError(throwable);
            }
        }));
    }

    private void showError(Throwable throwable) {
        // Prints the stack trace before the toast. Server errors show their own message field;
        // others show getMessage.
        throwable.printStackTrace();
        if (throwable instanceof ESRetrofitUtil.APIException) {
            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
        } else {
            CustomerToast.showToast(mContext, throwable.getMessage(), false);
        }
    }
}
