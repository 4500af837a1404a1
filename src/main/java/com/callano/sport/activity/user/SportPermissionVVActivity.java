/*
 * Shows a settings screen meant to keep the app's step counting running in the background. On
 * Android 6.0 (API 23) and above, initView checks through PowerManager whether this app is exempt
 * from battery optimizations. If it is not, initView launches the system exemption prompt. It then
 * shows an XPopup dialog whose confirm button hands off to SysWhiteUtils.toSysWhitePage. There is
 * no presenter or view contract, and the title bar has only a back button that finishes the
 * activity.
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

public class SportPermissionVVActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Entry point for other screens. The explicit intent carries no extras, so this screen takes
     * no input from its caller.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, SportPermissionVVActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both this method and createPresenter return null, so the base template runs without a view
     * contract or presenter and the activity handles everything itself.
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
        // The cast happens only for a CommonTitleBarHelp. For any other helper the field stays
        // null and the title bar is left unconfigured.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            //titlebar
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("VIVO计步权限设置");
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
        return R.layout.act_sport_permission_vv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        //1.忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The exemption API exists only from API 23 (M). Below that, this block is skipped and
            // the user sees only the dialog.
            boolean hasIgnored = isIgnoringBatteryOptimizations();
            if (!hasIgnored) {
                // The prompt opens only when the app is not already exempt. Otherwise the flow
                // goes directly to the dialog.
                requestIgnoreBatteryOptimizations();
            }
        }

        //2.显示权限设置提示
        PermissionDialogView view = new PermissionDialogView(mContext);
        // The confirm button opens the whitelist page through SysWhiteUtils. Cancel runs an empty
        // body.
        view.setOnClickSubmitListener(new PermissionDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                SysWhiteUtils.toSysWhitePage(mContext);
            }

            @Override
            public void onClickCancel() {

            }
        });
        // The dialog is created with the activity context and shown as a custom XPopup. It is not
        // stored, so this class never dismisses it itself.
        new XPopup.Builder(mContext).asCustom(view).show();
    }

    @Override
    public void initData() {

    }

    // 检查应用是否已经在电池白名单中。
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // A null power service yields false, so the app is then treated as not exempt. The API 23
        // guard at each caller is required because this PowerManager method is missing on older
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
            // The package: URI limits the prompt to this app's package. Request code 1000 is the
            // value returned to onActivityResult.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            // Failing to start the prompt, for example when no activity handles the action, is
            // printed and ignored. The dialog still follows.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles every request code, not only 1000. On API 23+ it re-queries the exemption state
        // after the launched activity returns.
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoringBatteryOptimizations();
        }
    }
}
