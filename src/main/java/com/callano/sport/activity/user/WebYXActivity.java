/*
 * Shows a web page inside the app. startActivity packs a title and an address into the intent,
 * initTitleBar puts the title in the bar, initView enables JavaScript and keeps navigation inside
 * the WebView, and initData loads the address. Back steps through the page history before closing
 * the screen.
 */
package com.callano.sport.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.utils.FStatusBarUtil;

/**
 * 用户协议、隐私策略等网页：标题栏显示传入的标题，网页在本页内打开
 */
public class WebYXActivity extends AbsTemplateActivity {

    @BindView(R.id.act_web_yx_webView)
    WebView webView;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_web_yx;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle(getIntent().getStringExtra("title"));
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
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Relies on initView having already enabled JavaScript and set the WebViewClient, so both
        // apply to the first page loaded.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // A back press first returns to the previous page, for example after a link was followed,
        // and closes the screen only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class's onDestroy, so its page and resources
        // are released together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
