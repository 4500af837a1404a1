/*
 * Centred popup for typing an SMS code that can be closed only through its two buttons; each
 * button dismisses the popup first and then calls the optional listener.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 短信验证码输入：确定把输入的验证码交给监听，取消通知监听，两者都关闭弹窗
 */
public class CodeDialogView extends CenterPopupView {

    private Context mContext;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.dialog_code_et_code)
    EditText etCode;

    private SubmitListener submitListener;

    public interface SubmitListener {
        void onClickSubmit(String code);

        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public CodeDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.dialog_code_tv_submit, R.id.dialog_code_tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_code_tv_submit:
                // The text is read after dismiss and trimmed, so " 123456 " reaches the listener
                // as "123456"; an empty field gives an empty string.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit(etCode.getText().toString().trim());
                }
                break;
            case R.id.dialog_code_tv_cancel:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back and outside touch are all off, so cancel is the only way out without a code,
        // and onClickCancel is always reported.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_code;
    }
}
