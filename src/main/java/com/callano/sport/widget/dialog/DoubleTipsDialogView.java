/*
 * Shows a given message with two buttons and passes the taps to an optional listener; whether
 * confirm closes the popup is fixed when the popup is built.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred tip with cancel and confirm buttons. Cancel always dismisses; confirm dismisses unless
 * the popup was built with autoDismissOnSubmit false, in which case the caller closes it with
 * toDismiss once it is done (for example after a permission is granted).
 */
public class DoubleTipsDialogView extends CenterPopupView {

    private Context mContext;
    private String content;
    /**
     * The two-argument constructor keeps this true.
     */
    private boolean autoDismissOnSubmit = true;

    @BindView(R.id.dialog_double_tips_tv_content)
    TextView tvContent;

    private SubmitListener submitListener;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public DoubleTipsDialogView(Context context, String content) {
        this(context, content, true);
    }

    public DoubleTipsDialogView(Context context, String content, boolean autoDismissOnSubmit) {
        super(context);
        this.mContext = context;
        this.content = content;
        this.autoDismissOnSubmit = autoDismissOnSubmit;
    }

    @OnClick({R.id.dialog_double_tips_tv_cancel, R.id.dialog_double_tips_tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_double_tips_tv_cancel:
                // Cancel dismisses before it calls the listener, whatever autoDismissOnSubmit is
                // set to.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
            case R.id.dialog_double_tips_tv_submit:
                // With autoDismissOnSubmit false the popup stays up after onClickSubmit, and
                // confirm can be tapped again, so the listener may run more than once until
                // toDismiss is called.
                if (autoDismissOnSubmit) {
                    dismiss();
                }
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            default:
                break;
        }
    }

    public void toDismiss() {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only drag is turned off; back press and outside touch keep the popup's own settings, and
        // any close they cause calls neither listener method.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // The text is set after binding, because tvContent stays null until ButterKnife.bind runs.
        tvContent.setText(content);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_double_tips;
    }
}
