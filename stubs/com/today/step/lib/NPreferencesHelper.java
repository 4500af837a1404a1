// Stand-in for com.today.step.lib.NPreferencesHelper (TodayStepCounter, never published): the step
// counter's saved state, kept in SharedPreferences so that it outlives the service.
package com.today.step.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class NPreferencesHelper {

    private static final String PREFERENCES_NAME = "today_step";

    /**
     * Steps the server counted today beyond this device; TodayStepService adds them to its own.
     */
    static final String REMOTE_TODAY_OFFSET_STEP = "remote_today_offset_step";

    /**
     * The day (yyyy-MM-dd) that DAY_START_COUNTER belongs to.
     */
    static final String STEP_DATE = "step_date";

    /**
     * The sensor's counter at the start of that day; -1 until the sensor has given one.
     */
    static final String DAY_START_COUNTER = "day_start_counter";

    /**
     * The sensor's latest counter; -1 until it has given one.
     */
    static final String LAST_COUNTER = "last_counter";

    public static void setRemoteTodayOffsetStep(Context context, int step) {
        preferences(context).edit().putInt(REMOTE_TODAY_OFFSET_STEP, step).apply();
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
