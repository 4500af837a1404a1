/*
 * Keeps every placed step widget showing the same count: both the system's onUpdate and any caller
 * of the static updateAppWidget rebuild the whole view and push it to all widget ids of this
 * provider.
 */
package com.callano.sport.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.receiver.WidgetStepBroadcast;

/**
 * Home-screen widget showing today's steps. A tap sends ACTION_ROUTE to WidgetStepBroadcast,
 * which opens the app; "UPDATE_STEP_WIDGET" broadcasts bring a new count.
 */
public class StepWidget extends AppWidgetProvider {

    /**
     * Ends in "route", the suffix WidgetStepBroadcast opens the app for.
     */
    public static final String ACTION_ROUTE = "com.callano.sport.widget.route";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given ids are not used; the count comes from the application object, which must be
        // an MApp or the cast throws.
        MApp app = (MApp) context.getApplicationContext();
        updateAppWidget(context, app.getCurStep());
    }

    public static void updateAppWidget(Context context, int step) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_step);
        views.setTextViewText(R.id.widget_step_tv_step, String.valueOf(step));
        // The explicit class delivers the broadcast straight to WidgetStepBroadcast, even though
        // ACTION_ROUTE is a custom action.
        Intent intent = new Intent(ACTION_ROUTE);
        intent.setClass(context, WidgetStepBroadcast.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and
        // FLAG_IMMUTABLE stops the host from changing its intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_step_ll_root, pendingIntent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // When no widget is placed, the id array is empty and nothing is drawn.
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, StepWidget.class)), views);
    }
}
