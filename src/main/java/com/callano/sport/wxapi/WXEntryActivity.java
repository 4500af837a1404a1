/*
 * Activity that the WeChat SDK starts with its callbacks. handleIntent on the app's shared IWXAPI
 * reads the intent and calls onReq or onResp, and each of those finishes the activity. An intent
 * it cannot handle finishes the activity at once.
 */
package com.callano.sport.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callano.sport.MApp;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：微信登录、分享的结果以 RxBus "WX_CALLBACK" 发给等待的界面，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MApp.getInstance().getWxapi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent reflects the newest callback when the activity is reused.
        setIntent(intent);
        if (!MApp.getInstance().getWxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Posted before finish. Subscribers to WX_CALLBACK get the raw BaseResp, including its
        // error codes, and decide what it means.
        RxBus.get().post("WX_CALLBACK", baseResp);
        finish();
    }
}
