/*
 * Shows a floating ad in an activity, filled with one fixed CustomerAdInfo entry built in code.
 * The manager is created, added, given its content and refreshed, and then shown only if it is not
 * already visible.
 */
package com.callano.sport.config;

import android.app.Activity;
import android.content.Context;

import com.callano.sport.bean.CustomerAdInfo;
import com.callano.sport.floating.AdFloatingManage;

import java.util.ArrayList;
import java.util.List;

public class ADFloatUtils {
    public static final String TAG = "ADFloatUtils";

    public static void showFloatAd(Context context) {
        List<CustomerAdInfo> customerAdInfos = new ArrayList<>();
        customerAdInfos.add(new CustomerAdInfo(1L, "", "", "", "", "", 1));
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        AdFloatingManage adFloatingManage = new AdFloatingManage(activity);
        adFloatingManage.add();
        adFloatingManage.updateContent(customerAdInfos);
        adFloatingManage.showOrUpdateFloatContent();
        if (!adFloatingManage.isShown()) {
            adFloatingManage.show();
        }
    }
}
