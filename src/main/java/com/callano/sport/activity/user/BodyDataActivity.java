/*
 * Shows the cached user's height, weight and a BMI worked out from them, and lets either value be
 * changed through an input dialog. A row click opens the dialog, and a positive number is sent to
 * the server. The returned profile is then written to the user cache, posted on RxBus under
 * "USER_DATA_UPDATE" and drawn again through showBodyData. The screen has no presenter, and its
 * request is kept in the base class's mSubscriptions.
 */
package com.callano.sport.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * 身体数据：身高、体重，以及由它们算出的 BMI；点击一行修改并保存到服务器
 */
public class BodyDataActivity extends AbsTemplateActivity {

    @BindView(R.id.act_body_data_tvWeight)
    TextView tvWeight;
    @BindView(R.id.act_body_data_tvHeight)
    TextView tvHeight;
    @BindView(R.id.act_body_data_tvBMI)
    TextView tvBMI;

    /**
     * Set only when the base helper is a CommonTitleBarHelp; otherwise initTitleBar leaves the bar
     * untouched.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BodyDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_body_data;
    }

    /**
     * Returns null because the screen calls the network wrapper directly rather than going through
     * a presenter and view interface.
     */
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
            mCommonTitleBarHelp.setTitle("身体数据");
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
    }

    @Override
    protected void initData() {
        // Only the cached profile is drawn and nothing is fetched on open, so the values are
        // whatever the cache held at that moment.
        showBodyData(UserDataCacheManager.getInstance().getUserInfo());
    }

    @OnClick({R.id.act_body_data_llHeight, R.id.act_body_data_llWeight})
    public void onViewClicked(View view) {
        // Both rows share one dialog, and the flag picks height (true) or weight (false) for the
        // hint, title, request and unit.
        switch (view.getId()) {
            case R.id.act_body_data_llHeight:
                showInputDialog(true);
                break;
            case R.id.act_body_data_llWeight:
                showInputDialog(false);
                break;
        }
    }

    private void showBodyData(UserInfo userInfo) {
        // A null profile is treated as having both values unset.
        String height = userInfo == null ? null : userInfo.height;
        String weight = userInfo == null ? null : userInfo.weight;
        // The stored string is shown with a unit appended, so "175" becomes "175cm"; an empty or
        // null value shows the not-set text instead.
        tvHeight.setText(TextUtils.isEmpty(height) ? "未设置" : height + "cm");
        tvWeight.setText(TextUtils.isEmpty(weight) ? "未设置" : weight + "kg");
        tvBMI.setText(getBMI(height, weight));
    }

    /**
     * BMI = 体重(kg) / 身高(m)²，保留一位小数；缺少任一项时显示 "--"
     */
    private String getBMI(String height, String weight) {
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            return "--";
        }
        // Example: height "175" and weight "70" give meter 1.75 and bmi 70 / 3.0625 = 22.857,
        // which is shown as "22.9". Locale.ROOT keeps the decimal point a dot whatever the device
        // locale is.
        try {
            double meter = Double.parseDouble(height) / 100;
            double bmi = Double.parseDouble(weight) / (meter * meter);
            return String.format(Locale.ROOT, "%.1f", bmi);
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    private void showInputDialog(final boolean isHeight) {
        final EditText etValue = new EditText(mContext);
        // The number input with the decimal flag lets values such as 72.5 be typed.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etValue.setHint(isHeight ? "身高(cm)" : "体重(kg)");
        new AlertDialog.Builder(mContext)
                .setTitle(isHeight ? "修改身高" : "修改体重")
                .setView(etValue)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty or unparseable text becomes 0, so it fails the same positive check
                        // as a typed zero or negative value.
                        String value = etValue.getText().toString().trim();
                        double number;
                        try {
                            number = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            number = 0;
                        }
                        // Nothing is sent for a non-positive value. The dialog still closes,
                        // because AlertDialog buttons dismiss it by default.
                        if (number <= 0) {
                            CustomerToast.showToast(mContext, isHeight ? "请输入身高" : "请输入体重", false);
                            return;
                        }
                        // The trimmed text is sent as typed, so "72.50" stays "72.50" and is not
                        // reformatted from the parsed double.
                        save(isHeight, value);
                    }
                })
                .show();
    }

    private void save(final boolean isHeight, final String value) {
        // Both the success and the error callback hide the loading dialog again.
        showLoadDialog();
        // Height and weight go to separate endpoints, and both return the updated profile.
        Observable<UserInfo> request = isHeight
                ? EnpcryptionRetrofitWrapper.getInstance().changeProvinceHeight(value)
                : EnpcryptionRetrofitWrapper.getInstance().changeProvinceWeight(value);
        // The subscription is kept in the base class's mSubscriptions alongside the screen's other
        // requests.
        mSubscriptions.add(request.subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                hideLoadDialog();
                // The cache is updated before the RxBus post, so a listener that reads the cache
                // when the event arrives sees the new values.
                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                // Also stores the display string with its unit under the "HEIGHT" or "WEIGHT" key,
                // in the same format showBodyData produces.
                UserDataCacheManager.getInstance().setUserInfoListDes(isHeight ? "HEIGHT" : "WEIGHT",
                        isHeight ? value + "cm" : value + "kg");
                RxBus.get().post("USER_DATA_UPDATE", userInfo);
                showBodyData(userInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                // Server errors carry their own message field; any other failure shows the
                // throwable's message.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }
}
