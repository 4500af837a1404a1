/*
 * Lets a user reset a forgotten password using a phone number, an SMS code and a new password
 * typed twice. Tapping the get-code view checks the number, stores it in codePhone and asks the
 * server to send a code; the countdown on that view starts only when the request succeeds. Tapping
 * the submit view checks that the number still matches codePhone and that both password fields
 * agree, then sends the number, the code and the MD5 of the password, and closes the screen on
 * success. Text watchers on all four fields keep the submit view enabled only while no field is
 * empty, and onDestroy cancels the countdown.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.PhoneNumberUtils;
import cn.frank.androidlib.utils.system.Md5Encrypt;
import cn.frank.androidlib.utils.system.TimeCounter;

import com.callano.sport.R;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.req.LoginRequest;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * 找回密码
 */
public class FindPwdActivity extends AbsTemplateActivity {


    /**
     * FindPwdActivity_ViewBinding assigns these views from the layout ids named here and sets them
     * back to null in unbind.
     */
    @BindView(R.id.act_find_pwd_et_phone)
    EditText etPhone;
    @BindView(R.id.act_find_pwd_et_code)
    EditText etCode;
    @BindView(R.id.act_find_pwd_tv_getCode)
    TextView getCodeTv;
    @BindView(R.id.act_find_pwd_et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.act_find_pwd_et_surePwd)
    EditText etSurePwd;
    /**
     * Submit view for the reset; setBtEnable is the only code here that changes its enabled state.
     */
    @BindView(R.id.act_find_pwd_tv_findPwd)
    TextView tvLogin;


    /**
     * Created in initView, so getCode and findPwd depend on initView having run first; onDestroy
     * cancels it and sets it to null.
     */
    private TimeCounter mTimeCounter;

    private String nowPhone = "";

    /**
     * Opens this screen from the given Context with an explicit intent and no extras.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, FindPwdActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_find_pwd;
    }

    /**
     * No presenter or view contract is used; every request is made directly from this activity.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Both clickable views route here, and the view id decides whether to request a code or submit
     * the reset.
     */
    @OnClick({R.id.act_find_pwd_tv_getCode, R.id.act_find_pwd_tv_findPwd})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.act_find_pwd_tv_getCode:
                getCode();
                break;
            case R.id.act_find_pwd_tv_findPwd:
                findPwd();
                break;
        }
    }


    /**
     * Trimmed phone number from the last tap on the get-code view. It is written on every such
     * tap, before validation, and findPwd compares the current field against it.
     */
    private String codePhone = "";

    private void getCode() {
        // Empty or badly formatted input shows a toast and returns before any request is made.
        codePhone = etPhone.getText().toString().trim();
        // 验证手机号
        if (TextUtils.isEmpty(codePhone) || !PhoneNumberUtils.isCellPhone(codePhone)) {
            CustomerToast.showToast(mContext, "手机号格式不正确", false);
            return;
        }

        LoginRequest req = new LoginRequest();
        req.phone = codePhone;
        // The subscription is added to mSubscriptions along with the activity's other requests; on
        // success the countdown starts on the get-code view.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .sendVerifySms(req)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object resp) throws Exception {
                        mTimeCounter.startCount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, onFinish is called on the counter before the toast. Server
                        // errors show the APIException message, and any other error shows the
                        // throwable's own message.
                        mTimeCounter.onFinish();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    /**
     * Submits the reset. Only the phone is trimmed; the code and both passwords are sent exactly
     * as typed, including any spaces.
     */
    private void findPwd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String surePwd = etSurePwd.getText().toString();

        // Ties the reset to the number the code was requested for. For example, requesting a code
        // for one number and then editing the field to another stops here with a mismatch toast.
        if (!codePhone.equals(phone)) {
            CustomerToast.showToast(mContext, "手机号与验证手机号不一致", false);
            return;
        }
        // The two entries must match exactly; setBtEnable already keeps the submit view disabled
        // while either one is empty.
        if (!newPwd.equals(surePwd)) {
            CustomerToast.showToast(mContext, "两次输入的密码不一致",false);
            return;
        }

        // surePwd is hashed with MD5 and lower-cased with Locale.ROOT so the hex case does not
        // depend on the device locale. Because it equals newPwd at this point, either field would
        // give the same hash.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .updatePassByPhoneCode(phone, code, Md5Encrypt.md5(surePwd).toLowerCase(Locale.ROOT))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object resp) throws Exception {
                        CustomerToast.showToast(mContext, "密码找回成功！", true);
                        // On success the screen closes and returns to whatever launched it.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mTimeCounter.onFinish();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The countdown counter is created below, bound to the get-code view with 60000 and 1000.
        // It must exist before either click handler runs.
        FStatusBarUtil.setTransparentForImageView(this, null);

        // 倒计时
        mTimeCounter = new TimeCounter(getCodeTv, 60000, 1000);

        // Each of the four watchers recomputes the submit view's state on every edit, so the order
        // in which fields are filled in does not matter.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSurePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Cancels the counter after the base teardown and nulls it so it does not outlive the screen.
     * The null check covers a destroy that happens before initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeCounter != null) {
            mTimeCounter.cancelCounter();
            mTimeCounter = null;
        }
    }

    /**
     * Enables submit only when all four fields are non-empty. These raw texts are not trimmed, so
     * a field holding only spaces counts as filled.
     */
    private void setBtEnable() {
        String act = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String surePwd = etSurePwd.getText().toString();

        boolean enable = !TextUtils.isEmpty(act) && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(surePwd);
        tvLogin.setEnabled(enable);
    }
}
