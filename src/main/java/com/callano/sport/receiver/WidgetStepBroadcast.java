/*
 * Handles two widget broadcasts and ignores all other actions. An action ending in "route"
 * relaunches the app's launcher activity through an alarm that is due at once. The step-update
 * action passes the step count from the intent to the widget.
 */
package com.callano.sport.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.callano.sport.widget.StepWidget;

public class WidgetStepBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The suffix match accepts any action ending in "route", and it is checked before the
        // exact step-update comparison.
        if (action.endsWith("route")) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent restartIntent;
            // From Android 12 (API 31) a PendingIntent must state its mutability, so
            // FLAG_IMMUTABLE is used there. Older versions get FLAG_ONE_SHOT, which lets the
            // intent be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                restartIntent = PendingIntent.getActivity(
                        context.getApplicationContext(), 0, launchIntent,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                restartIntent = PendingIntent.getActivity(
                        context.getApplicationContext(), 0, launchIntent,
                        PendingIntent.FLAG_ONE_SHOT);
            }
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
        } else if (action.equals("com.callano.sport.widget.UPDATE_STEP_WIDGET")) {
            // If the "step" extra is missing, 0 is passed to the widget instead.
            int step = intent.getIntExtra("step", 0);
            StepWidget.updateAppWidget(context, step);
        }
    }
}
