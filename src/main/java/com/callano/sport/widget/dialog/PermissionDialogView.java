/*
 * Bottom popup with cancel and commit buttons that reports the user's choice through
 * SubmitListener. onCreate binds the three text views and turns off only dragging, so back press
 * and outside touch keep the library defaults. Each button dismisses the popup before calling its
 * listener method.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener {

    private String content;
    private Context mContext;

    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;

    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;

    private SubmitListener submitListener;

    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit();
    }

    /**
     * Must be set before either button is tapped, since onClick calls the listener without a null
     * check.
     */
    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public PermissionDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.layout_high_praise_tip_dialog_cancel, R.id.layout_high_praise_tip_dialog_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_high_praise_tip_dialog_cancel:
                // The popup is dismissed first and the listener told second; the commit case keeps
                // the same order.
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_high_praise_tip_dialog_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_permission_tip;
    }

}
