/*
 * Signs a user in with phone number and password or through WeChat authorization, once the
 * agreement checkbox is ticked directly or through a confirmation dialog. Password login sends the
 * number and the MD5 of the password; an unverified response stores its token and opens an SMS
 * code dialog whose code completes the login in a second request. WeChat login sends an auth
 * request with a random state, and the result returns as an RxBus event tagged WX_CALLBACK. That
 * event is matched against the state before its code is exchanged with the server, and logins that
 * succeed save the user and continue via CommonBizUtils.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.PhoneNumberUtils;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.utils.system.Md5Encrypt;

import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.req.LoginRequest;
import com.callano.sport.net.resp.LoginResp;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.dialog.CodeDialogView;
import com.callano.sport.widget.dialog.TipsPermissionDialogView;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * 登录
 */
public class LoginActivity extends AbsTemplateActivity {

    @BindView(R.id.act_login_tv_wxLogin)
    TextView tvWxLogin;
    @BindView(R.id.act_login_ll_account)
    LinearLayout llAccount;
    @BindView(R.id.act_login_tv_login)
    TextView tvLogin;
    @BindView(R.id.act_login_et_phone)
    EditText etPhone;
    @BindView(R.id.act_login_et_pwd)
    EditText etPwd;
    @BindView(R.id.act_login_cb_agree)
    CheckBox checkBox;

    /**
     * Source of the random WeChat state; SecureRandom makes the value hard to predict.
     */
    private final SecureRandom secureRandom = new SecureRandom();

    /**
     * State of the pending WeChat auth request. It is set in wxSignIn and cleared once a matching
     * callback arrives, so a response is accepted only once and only for the latest request.
     */
    private String wxAuthState;


    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_login;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Six clickable views route here, and both login paths require the agreement checkbox.
     */
    @OnClick({R.id.act_login_iv_close, R.id.act_login_tv_forgetPwd, R.id.act_login_tv_login,
            R.id.act_login_tv_wxLogin, R.id.act_login_xy, R.id.act_login_yinsi})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.act_login_iv_close:
                finish();
                break;
            case R.id.act_login_tv_forgetPwd:
                // 跳找回密码界面
                Intent intent = new Intent(mContext, FindPwdActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.act_login_tv_login:
                // If the agreement is not ticked, a dialog asks first. Confirming ticks the box
                // and logs in; cancelling does nothing, so no request is made.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView permissionDialogView = new TipsPermissionDialogView(mContext);
                    permissionDialogView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            doLogin();
                            // The keyboard is closed after the request starts, using the clicked
                            // view.
                            CommonBizUtils.closeSoftInput(view);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(permissionDialogView).show();
                } else {
                    doLogin();
                    CommonBizUtils.closeSoftInput(view);
                }
                break;
            case R.id.act_login_tv_wxLogin:
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView permissionDialogView = new TipsPermissionDialogView(mContext);
                    permissionDialogView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            wxSignIn();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(permissionDialogView).show();
                } else {
                    wxSignIn();
                }
                break;
            case R.id.act_login_xy:
                // The agreement and privacy links open in the in-app web screen, each with a title
                // and a page address.
                WebYXActivity.startActivity(mContext,"用户协议","http://www.vendor.example/yduserAgreement.html");
                break;
            case R.id.act_login_yinsi:
                WebYXActivity.startActivity(mContext,"隐私策略","http://www.vendor.example/ydprivacy.html");
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registers for RxBus events so onWxCallBack can receive the WeChat result; onDestroy
        // unregisters.
        RxBus.get().register(this);
        Drawable top = getResources().getDrawable(R.mipmap.icon_wx_login);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set first.
        // Here they are a 44 dp square converted to pixels, and the icon is placed above the text.
        top.setBounds(0, 0, DensityUtil.dp2px(44), DensityUtil.dp2px(44));
        tvWxLogin.setCompoundDrawables(null, top, null, null);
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

        etPwd.addTextChangedListener(new TextWatcher() {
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

    // 微信登录
    private void wxSignIn() {
        // Without the WeChat app installed, a toast is shown and no loading dialog opens.
        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请先安装微信客户端再授权登录！");
            return;
        }

        showLoadDialog();

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // 130 random bits written in base 32 give a state string of at most 26 characters. It is
        // kept in wxAuthState so the callback can be compared against it.
        wxAuthState = new BigInteger(130, secureRandom).toString(32);
        req.state = wxAuthState;
        // If sendReq reports failure, the loading dialog is hidden here instead of in
        // onWxCallBack.
        if (!MApp.getInstance().getWxapi().sendReq(req)) {
            hideLoadDialog();
        }
    }

    /**
     * Runs on the main thread for events posted with the WX_CALLBACK tag; a null event is ignored.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("WX_CALLBACK")}
    )
    public void onWxCallBack(BaseResp resp) {
        if (resp == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                // A response with no pending request or a different state is dropped, for example
                // a second delivery after wxAuthState was cleared; in that case only the dialog is
                // hidden.
                if (wxAuthState == null || !wxAuthState.equals(authResp.state)) {
                    hideLoadDialog();
                    return;
                }
                // Cleared before the network call so the same state cannot be accepted twice.
                wxAuthState = null;
                String code = authResp.code;
                LoginRequest req = new LoginRequest();
                req.code = code;
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                        .doLoginType(req)
                        .subscribe(new Consumer<LoginResp>() {
                            @Override
                            public void accept(LoginResp resp) throws Exception {
                                onWxOrQQLoginSuccess(resp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    onLoginFail(((ESRetrofitUtil.APIException) throwable).code,
                                            ((ESRetrofitUtil.APIException) throwable).message);
                                } else {
                                    // Non-API errors are reported with code "-1" and the
                                    // throwable's message, but onLoginFail shows only the message.
                                    onLoginFail("-1", throwable.getMessage());
                                }
                            }
                        }));
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                hideLoadDialog();
                CustomerToast.showToast(mContext, "登录被取消", false);
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                hideLoadDialog();
                CustomerToast.showToast(mContext, "登录被拒绝", false);
                break;
        }
    }

    /**
     * Shared by WeChat login and the SMS verification step. It hides the loader, records a false
     * phone flag, sends channel info without waiting for it, then saves the user and continues.
     */
    private void onWxOrQQLoginSuccess(LoginResp resp) {
        hideLoadDialog();
        UserDataCacheManager.getInstance().setPhone(false);
        uploadChannelInfo();
        CommonBizUtils.saveUserInfoAndToMainAct(mContext, resp);
    }

    /**
     * Password login. The phone is checked for format but not trimmed, and the password is sent as
     * its MD5, lower-cased with Locale.ROOT.
     */
    private void doLogin() {
        // 获取输入的手机号和密码
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();

        if (!PhoneNumberUtils.isCellPhone(phone)) {
            CustomerToast.showToast(mContext, "手机号格式不正确", false);
            return;
        }

        showLoadDialog();
        LoginRequest req = new LoginRequest();
        req.phone = phone;
        req.password = Md5Encrypt.md5(pwd).toLowerCase(Locale.ROOT);
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .doLogin(req)
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp resp) throws Exception {
                        hideLoadDialog();
                        onLoginSuccess(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            onLoginFail(((ESRetrofitUtil.APIException) throwable).code,
                                    ((ESRetrofitUtil.APIException) throwable).message);
                        } else {
                            onLoginFail("-1", throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * The code argument is accepted but not used; only the message is shown.
     */
    private void onLoginFail(String code, String msg) {
        hideLoadDialog();
        CustomerToast.showToast(mContext, msg, false);
    }

    private void onLoginSuccess(LoginResp resp) {
        hideLoadDialog();
        UserDataCacheManager.getInstance().setPhone(true);
        // When verifyFlag is true the login completes straight away. Otherwise the token from this
        // response is stored before the verify request, and it is overwritten again if
        // verification fails or is cancelled.
        if (resp.verifyFlag) {
            CommonBizUtils.saveUserInfoAndToMainAct(mContext, resp);
        } else {
            // 验证短信验证码
            UserDataCacheManager.getInstance().setToken(resp.token);
            CodeDialogView codeDialogView = new CodeDialogView(mContext);
            codeDialogView.setOnClickSubmitListener(new CodeDialogView.SubmitListener() {
                @Override
                public void onClickSubmit(String code) {
                    showLoadDialog();
                    LoginRequest req = new LoginRequest();
                    req.code = code;
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                            .verifySmsAndUpdate(req)
                            .subscribe(new Consumer<LoginResp>() {
                                @Override
                                public void accept(LoginResp resp) throws Exception {
                                    hideLoadDialog();
                                    onWxOrQQLoginSuccess(resp);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    hideLoadDialog();
                                    // A failed verification discards the stored token, so a new
                                    // password login is needed to get another one.
                                    UserDataCacheManager.getInstance().setToken("");
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        onLoginFail(((ESRetrofitUtil.APIException) throwable).code,
                                                ((ESRetrofitUtil.APIException) throwable).message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                }

                @Override
                public void onClickCancel() {
                    // Cancelling the code dialog also discards the stored token.
                    UserDataCacheManager.getInstance().setToken("");
                }
            });
            new XPopup.Builder(getContext()).asCustom(codeDialogView).show();
        }
    }

    /**
     * Sends the channel upload without waiting for it. Both consumers are empty, so the result is
     * ignored and an error does not reach RxJava's global error handler.
     */
    private void uploadChannelInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .uploadChannelInfo(mContext)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object resp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no WX_CALLBACK event reaches a destroyed screen.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Enables login when both fields are non-empty; the phone format is checked only later, in
     * doLogin.
     */
    private void setBtEnable() {
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();

        boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd);
        tvLogin.setEnabled(enable);
    }

    /**
     * Back simply closes this screen with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
