// Stand-in for com.today.step.lib.TodayStepService (TodayStepCounter, never published): counts today's
// steps from the device's step counter sensor (Sensor.TYPE_STEP_COUNTER, steps since the device
// started). It keeps the counter at the start of the day, adds the remote offset that the app sets
// through NPreferencesHelper, and starts again from 0 on a new day or on the app's "CLEAN_STEP"
// broadcast. Started, it runs in the foreground with an ongoing notification of today's steps, whose
// tap reaches the app's BaseClickBroadcast receiver. Its binder is an ISportStepInterface.
package com.today.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.callano.sport.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayStepService extends Service implements SensorEventListener {

    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFICATION_ID = 1000;
    private static final String ACTION_CLEAN_STEP = "CLEAN_STEP";

    private SensorManager sensorManager;
    private NotificationManager notificationManager;
    private boolean isForeground = false;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return getTodayStep();
        }
    };

    private final BroadcastReceiver cleanStepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cleanStep();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // A device without the sensor counts nothing.
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        IntentFilter filter = new IntentFilter(ACTION_CLEAN_STEP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(cleanStepReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cleanStepReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.step_service_channel), NotificationManager.IMPORTANCE_LOW));
            }
            startForeground(NOTIFICATION_ID, buildNotification(getTodayStep()));
            isForeground = true;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        unregisterReceiver(cleanStepReceiver);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int counter = (int) event.values[0];
        synchronized (this) {
            SharedPreferences preferences = NPreferencesHelper.preferences(this);
            startNewDay(preferences);
            SharedPreferences.Editor editor = preferences.edit().putInt(NPreferencesHelper.LAST_COUNTER, counter);
            // The first counter of a day with no earlier one starts the day.
            if (preferences.getInt(NPreferencesHelper.DAY_START_COUNTER, -1) < 0) {
                editor.putInt(NPreferencesHelper.DAY_START_COUNTER, counter);
            }
            editor.apply();
        }
        updateNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The counter's rise since the start of the day, plus the remote offset.
     */
    private synchronized int getTodayStep() {
        SharedPreferences preferences = NPreferencesHelper.preferences(this);
        startNewDay(preferences);
        int dayStart = preferences.getInt(NPreferencesHelper.DAY_START_COUNTER, -1);
        int last = preferences.getInt(NPreferencesHelper.LAST_COUNTER, -1);
        int step = dayStart < 0 || last < 0 ? 0 : last - dayStart;
        return step + preferences.getInt(NPreferencesHelper.REMOTE_TODAY_OFFSET_STEP, 0);
    }

    /**
     * On the first call of a new day, the latest counter becomes the day's start and the remote
     * offset, which belonged to the day before, is dropped.
     */
    private void startNewDay(SharedPreferences preferences) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(preferences.getString(NPreferencesHelper.STEP_DATE, ""))) {
            restartDay(preferences, today);
        }
    }

    private void restartDay(SharedPreferences preferences, String today) {
        preferences.edit()
                .putString(NPreferencesHelper.STEP_DATE, today)
                .putInt(NPreferencesHelper.DAY_START_COUNTER, preferences.getInt(NPreferencesHelper.LAST_COUNTER, -1))
                .putInt(NPreferencesHelper.REMOTE_TODAY_OFFSET_STEP, 0)
                .apply();
    }

    /**
     * "CLEAN_STEP": today's count starts again from 0.
     */
    private void cleanStep() {
        synchronized (this) {
            restartDay(NPreferencesHelper.preferences(this), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        updateNotification();
    }

    private void updateNotification() {
        if (isForeground) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification(getTodayStep()));
        }
    }

    private Notification buildNotification(int step) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(getString(R.string.step_service_text, step))
                .setOngoing(true)
                .setContentIntent(clickIntent())
                .build();
    }

    /**
     * A broadcast to the app's receiver that extends BaseClickBroadcast, found among the receivers
     * its manifest declares; null when it declares none.
     */
    private PendingIntent clickIntent() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_RECEIVERS);
            if (packageInfo.receivers != null) {
                for (ActivityInfo receiver : packageInfo.receivers) {
                    try {
                        if (BaseClickBroadcast.class.isAssignableFrom(Class.forName(receiver.name, false, getClassLoader()))) {
                            Intent intent = new Intent().setClassName(this, receiver.name);
                            return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        }
                    } catch (ClassNotFoundException e) {
                        // A receiver the build leaves out is not the one.
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
