/*
 * Centred prompt that only its two buttons can close: one dismisses it and starts the login
 * screen, the other dismisses it and calls the optional close listener.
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
 * Centred tip asking a logged-out user to log in. Log in opens LoginActivity; later closes the tip
 * and reports onClose.
 */
public class TipLoginDialogView extends CenterPopupView implements View.OnClickListener {

    private Context mContext;

    /**
     * Optional; when it is null, "later" only dismisses the prompt.
     */
    private FinishListener finishListener;

    public interface FinishListener {
        void onClose();
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * The context is kept so the login screen can be started from it.
     */
    public TipLoginDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.dialog_tip_login_tv_login, R.id.dialog_tip_login_tv_later})
    public void onClick(View v) {
        // Any other view id does nothing.
        switch (v.getId()) {
            case R.id.dialog_tip_login_tv_login:
                // The login path does not call onClose, so the listener only learns of the "later"
                // choice.
                dismiss();
                LoginActivity.startActivity(mContext);
                break;
            case R.id.dialog_tip_login_tv_later:
                dismiss();
                if (finishListener != null) {
                    finishListener.onClose();
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only the two buttons close the tip.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // ButterKnife.bind attaches the click handlers; without it neither button responds.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip_login;
    }

}
