/*
 * Center popup asking the user to accept an agreement before use; only the agree and cancel
 * buttons close it, since drag, back press and outside touch are all disabled. Agree is refused
 * with a toast until checkBox3 is ticked. Once accepted, the button is disabled,
 * UserDataCacheManager.setFirst records it, the popup dismisses and onClickSubmit fires. The two
 * link views set the setKeyYinSi flag and open a page in WebYXActivity while the popup stays up.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.callano.sport.activity.user.WebYXActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.lxj.xpopup.core.CenterPopupView;

public class PermissionTipsDialogView extends CenterPopupView implements View.OnClickListener {

    private Context mContext;

    @BindView(R.id.diolog_permission_tips_btn_agree2)
    LinearLayout tvAgree;

    @BindView(R.id.checkBox3)
    CheckBox checkBox3;

    @BindView(R.id.checkBox2)
    CheckBox checkBox2;

    @BindView(R.id.textView3)
    TextView textView3;


    private SubmitListener submitListener;
    private PermissionTipsDialogView permissionTipsDialogView2;

    public interface SubmitListener {
        void onClickSubmit();
        void onClickClose();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public PermissionTipsDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.diolog_permission_tips_btn_agree2, R.id.diolog_permission_tips_btn_cancel, R.id.diolog_permission_tips_tv_user_yisi, R.id.diolog_permission_tips_tv_user_Agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diolog_permission_tips_btn_agree2:
            // The toast asks the user to read and tick the agreement; the popup stays open and
            // nothing is recorded.
            if (!checkBox3.isChecked()) {
                Toast.makeText(mContext,"阅读并勾选同意协议后才能正常使用",Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabling the button stops a second agree from running setFirst and onClickSubmit
            // again while the popup closes.
            tvAgree.setClickable(false);
            tvAgree.setEnabled(false);
            UserDataCacheManager.getInstance().setFirst();
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
            break;
            case R.id.diolog_permission_tips_tv_user_yisi:
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext,"隐私策略","http://www.sportapp.example/ydprivacy.html");
                break;
            case R.id.diolog_permission_tips_tv_user_Agreement:
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext,"用户协议","http://www.sportapp.example/yduserAgreement.html");
                break;
            // Cancel notifies onClickClose before dismissing, the reverse of the agree order; both
            // callbacks are skipped when no listener is set.
            case R.id.diolog_permission_tips_btn_cancel:
                if (submitListener != null) {
                    submitListener.onClickClose();
                }
                dismiss();
                break;


        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // After these calls checkBox3 is visible while checkBox2 and textView3 are hidden,
        // whatever the layout declares.
        checkBox3.setVisibility(View.GONE);
        checkBox3.setVisibility(View.VISIBLE);
        checkBox2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_request;
    }

}
