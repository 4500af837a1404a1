/*
 * Shows a settings screen meant to keep the app's step counting running in the background. On
 * Android 6.0 (API 23) and above, initView first asks PowerManager whether this app is exempt from
 * battery optimizations. If it is not, initView opens the system exemption prompt. It then shows
 * an XPopup dialog whose confirm button calls SysWhiteUtils.toSysWhitePage. The screen has no
 * presenter or view contract, and its title bar offers only a back button that finishes the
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

public class SportPermissionOPPOActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Entry point for other screens. The explicit intent carries no extras, so the screen needs no
     * input from its caller.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, SportPermissionOPPOActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returning null here and from createPresenter leaves the base template with no view contract
     * or presenter, so all behaviour lives in this activity.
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
        // The base helper is cast only when it is a CommonTitleBarHelp. Otherwise the field stays
        // null and the whole title-bar setup below is skipped.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            //titlebar
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("OPPO计步权限设置");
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
        return R.layout.act_sport_permission_oppo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        //1.忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The check and the request exist only from API 23 (M). On older versions both steps
            // are skipped and only the dialog is shown.
            boolean hasIgnored = isIgnoringBatteryOptimizations();
            if (!hasIgnored) {
                // The system prompt is launched only when the app is not yet exempt, so an app
                // that is already exempt goes straight to the dialog.
                requestIgnoreBatteryOptimizations();
            }
        }

        //2.显示权限设置提示
        PermissionDialogView view = new PermissionDialogView(mContext);
        // Confirm sends the user to the whitelist page through SysWhiteUtils. The cancel callback
        // has an empty body.
        view.setOnClickSubmitListener(new PermissionDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                SysWhiteUtils.toSysWhitePage(mContext);
            }

            @Override
            public void onClickCancel() {

            }
        });
        // The dialog is built with the activity context and shown as a custom XPopup. No reference
        // to it is kept, so nothing in this class dismisses it.
        new XPopup.Builder(mContext).asCustom(view).show();
    }

    @Override
    public void initData() {

    }

    // 检查应用是否已经在电池白名单中。
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // If the power service is unavailable, the method returns false, which treats a missing
        // PowerManager as "not exempt". Callers guard with API 23 because
        // PowerManager.isIgnoringBatteryOptimizations does not exist below that level.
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
            // The package: URI names this app, so the prompt asks only about this package. Request
            // code 1000 is the value that comes back in onActivityResult.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            // Any failure to start the prompt, such as no activity handling the action, is printed
            // and swallowed. The screen then carries on to the dialog.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code once a launched activity returns. On API 23+ it queries the
        // exemption state again.
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoringBatteryOptimizations();
        }
    }
}
