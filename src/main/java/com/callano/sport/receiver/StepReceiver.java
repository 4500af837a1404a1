/*
 * Handles the step library's broadcast by relaunching the app's launcher activity, but only when
 * the app is not in the foreground.
 */
package com.callano.sport.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.callano.sport.MApp;
import com.today.step.lib.BaseClickBroadcast;

public class StepReceiver extends BaseClickBroadcast {


    private static final String TAG = "StepReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The cast requires the application object to be MApp, or it throws ClassCastException.
        MApp app = (MApp) context.getApplicationContext();

        if (!app.isForeground()) {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent restartIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), 0, launchIntentForPackage,
                    PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC at the current time makes the alarm due at once, but it does not wake a sleeping
            // device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
        }

    }
}
