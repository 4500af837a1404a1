/*
 * Centre popup that asks the user to accept the user agreement and the privacy policy. After
 * ButterKnife.bind in onCreate, taps on the four texts reach onClick. Agree and cancel close the
 * popup first and then tell the optional SubmitListener. The two links start WebYXActivity with a
 * title and a page address and leave the popup open. Back closes the popup, a touch outside does
 * not, and it cannot be dragged.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.callano.sport.activity.user.WebYXActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 登录前同意协议提示：两个协议链接，同意或取消后关闭并通知
 */
public class TipsPermissionDialogView extends CenterPopupView {

    private Context mContext;

    /**
     * Optional. When it is unset, agree and cancel still close the popup but nobody is told.
     */
    private SubmitListener submitListener;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public TipsPermissionDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.dialog_tips_permission_tv_agree, R.id.dialog_tips_permission_tv_cancel,
            R.id.dialog_tips_permission_tv_xy, R.id.dialog_tips_permission_tv_yinsi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tips_permission_tv_agree:
                // The dismiss is requested before the listener runs, so a listener that goes on to
                // log in or to open another popup does so with this one already on its way out.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.dialog_tips_permission_tv_cancel:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
            // The links open the same pages as the ones on the login screen.
            case R.id.dialog_tips_permission_tv_xy:
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.vendor.example/yduserAgreement.html");
                break;
            case R.id.dialog_tips_permission_tv_yinsi:
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.vendor.example/ydprivacy.html");
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = false;
        // Binding is what attaches the click handlers. Until it has run, none of the four texts
        // reacts to a tap.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tips_permission;
    }
}
