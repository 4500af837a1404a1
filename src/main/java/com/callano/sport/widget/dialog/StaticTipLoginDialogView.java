/*
 * Centred login prompt with two buttons that each dismiss it; one of them also starts the login
 * screen from the context the prompt was built with.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.callano.sport.activity.user.LoginActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells a guest that the full statistics need an account. 去登录 opens LoginActivity; 取消 only
 * closes the tip.
 */
public class StaticTipLoginDialogView extends CenterPopupView {

    private Context mContext;

    public StaticTipLoginDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.dialog_static_tip_login_tv_login, R.id.dialog_static_tip_login_tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_static_tip_login_tv_login:
                // Dismissed before the login screen starts, so the tip is not left open behind it.
                dismiss();
                LoginActivity.startActivity(mContext);
                break;
            case R.id.dialog_static_tip_login_tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Back and outside touch close it as well, which here has the same effect as cancel
        // because no listener is called.
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = true;
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_static_tip_login;
    }
}
