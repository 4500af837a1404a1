/*
 * Shows a settings screen meant to keep step counting alive in the background. On Android 6.0 (API
 * 23) and later, initView asks PowerManager whether this app is exempt from battery optimizations.
 * If it is not, initView starts the system exemption prompt. Afterwards it shows an XPopup dialog
 * whose confirm button hands off to SysWhiteUtils.toSysWhitePage. The activity uses no presenter
 * or view contract, and its title bar has only a back button that calls finish.
 */
package com.callano.sport.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.utils.SysWhiteUtils;
import com.callano.sport.widget.dialog.PermissionDialogView;
import com.lxj.xpopup.XPopup;

public class SportPermissionXMActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Used by other screens to open this one. The intent has no extras, so nothing is passed in.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, SportPermissionXMActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null view contract here, together with the null presenter below, means the base template
     * drives no MVP pieces and this class does all the work.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp is accepted. With any other helper the field remains null and
        // the title-bar block below does nothing.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            //titlebar
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("小米计步权限设置");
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
    protected int getChildContentLayoutRes() {
        return R.layout.act_sport_permission_xm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        //1.忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The exemption calls exist only from API 23 (M). Older devices skip straight to the
            // dialog.
            boolean hasIgnored = isIgnoringBatteryOptimizations();
            if (!hasIgnored) {
                // The system prompt is requested only when the app is not yet exempt. An
                // already-exempt app sees just the dialog.
                requestIgnoreBatteryOptimizations();
            }
        }

        //2.显示权限设置提示
        PermissionDialogView view = new PermissionDialogView(mContext);
        // Confirm routes to the whitelist page through SysWhiteUtils. The cancel callback is left
        // empty.
        view.setOnClickSubmitListener(new PermissionDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                SysWhiteUtils.toSysWhitePage(mContext);
            }

            @Override
            public void onClickCancel() {

            }
        });
        // The dialog uses the activity context and is shown as a custom XPopup. Since it is not
        // held in a field, this class never dismisses it.
        new XPopup.Builder(mContext).asCustom(view).show();
    }

    @Override
    public void initData() {

    }

    // 检查应用是否已经在电池白名单中。
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // When the power service is null, false is returned, so the app counts as not exempt. Each
        // caller checks API 23 first because this PowerManager method is absent on earlier
        // versions.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    // 请求电池白名单。
    @SuppressLint("BatteryLife")
    public void requestIgnoreBatteryOptimizations() {
        try {
            // The package: URI makes the prompt ask about this app only. Request code 1000 is what
            // onActivityResult receives back.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            // If the prompt cannot be started, for instance because no activity handles the
            // action, the exception is printed and swallowed. Execution continues to the dialog.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called for any request code when a launched activity returns. On API 23+ it checks the
        // exemption state again.
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoringBatteryOptimizations();
        }
    }
}
