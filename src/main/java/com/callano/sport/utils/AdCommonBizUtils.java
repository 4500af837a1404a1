package com.callano.sport.utils;

import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.CallbackDeviceResp;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Ad attribution reports to the app's backend (devicecallback): activation, next-day return and
 * registration, each sent once. The backend answers whether a report of that type was already sent
 * and on which day; errors are ignored, so a failed report is tried again on the next call.
 */
public class AdCommonBizUtils {

    private static final String TAG = "AdCommonBizUtils";

    public static final String TYPE_ACTIVE = "active";
    public static final String TYPE_NEXT_DAY = "nextDay";
    public static final String TYPE_REGISTER = "register";

    /**
     * 上报激活状态
     */
    public static void uploadActive(List<Disposable> subscriptions) {
        // The caller owns the returned Disposable and should dispose it when the screen goes away.
        subscriptions.add(uploadOnce(TYPE_ACTIVE));
    }

    /**
     * 上报次留: sent when the app is used on the day after the activation report.
     */
    public static void uploadActiveNextDay(List<Disposable> subscriptions) {
        Calendar calendar = Calendar.getInstance();
        // The server's day for the active report must equal yesterday, so the next-day report goes
        // out only when this runs exactly one day after activation; on any other day nothing is
        // sent.
        calendar.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // An empty Observable ends the chain without sending. An error in either check or in the
        // upload is swallowed.
        subscriptions.add(EnpcryptionRetrofitWrapper.getInstance().isUploadDevice(TYPE_ACTIVE)
                .flatMap(active -> active.isUpload && yesterday.equals(active.dateTag)
                        ? EnpcryptionRetrofitWrapper.getInstance().isUploadDevice(TYPE_NEXT_DAY)
                        : Observable.<CallbackDeviceResp>empty())
                .flatMap(nextDay -> nextDay.isUpload
                        ? Observable.empty()
                        : EnpcryptionRetrofitWrapper.getInstance().uploadCallbackDevice(TYPE_NEXT_DAY, UserDataCacheManager.getInstance().getOaid()))
                .subscribe(o -> {
                }, throwable -> {
                }));
    }

    /**
     * 上报注册
     */
    public static void uploadRegister(List<Disposable> subscriptions) {
        subscriptions.add(uploadOnce(TYPE_REGISTER));
    }

    /**
     * Asks the server first and completes without sending when it says this type is already
     * reported.
     */
    private static Disposable uploadOnce(String type) {
        return EnpcryptionRetrofitWrapper.getInstance().isUploadDevice(type)
                .flatMap(resp -> resp.isUpload
                        ? Observable.empty()
                        : EnpcryptionRetrofitWrapper.getInstance().uploadCallbackDevice(type, UserDataCacheManager.getInstance().getOaid()))
                .subscribe(o -> {
                }, throwable -> {
                });
    }
}
