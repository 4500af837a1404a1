package com.callano.sport.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.activity.user.LoginActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.resp.LoginResp;
import com.google.gson.Gson;

public class CommonBizUtils {

    /**
     * True when logged in; otherwise opens the login screen and returns false, so the caller
     * only has to stop.
     */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        LoginActivity.startActivity(context);
        return false;
    }

    /**
     * Stores the login's token and user (LoginResp and UserInfo share their JSON names) and opens
     * a fresh main screen for the user, which closes the screens before it.
     */
    public static void saveUserInfoAndToMainAct(Context context, LoginResp resp) {
        Gson gson = new Gson();
        // The token is stored before the user info.
        UserDataCacheManager.getInstance().setToken(resp.token);
        // The JSON round trip copies fields by matching JSON names. Fields of UserInfo that
        // LoginResp lacks keep their defaults.
        UserDataCacheManager.getInstance().saveUserInfo(gson.fromJson(gson.toJson(resp), UserInfo.class));
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK works only together with NEW_TASK. NEW_TASK also lets a non-Activity context
        // start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void closeSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
