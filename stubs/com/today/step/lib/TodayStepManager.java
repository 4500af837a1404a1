// Stand-in for com.today.step.lib.TodayStepManager (TodayStepCounter, never published): starts
// TodayStepService and tells whether a service is running.
package com.today.step.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class TodayStepManager {

    /**
     * Starts the service as a foreground service (from Android 8 on, as the system requires).
     */
    public static void startTodayStepService(Application application) {
        Intent intent = new Intent(application, TodayStepService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
