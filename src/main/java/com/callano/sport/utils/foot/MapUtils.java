package com.callano.sport.utils.foot;

import java.util.Locale;

public class MapUtils {

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 75 gives "01:15".
     */
    public static String formatseconds(long seconds) {
        // E.g. 3725 gives hour 1, minute 2, second 5, shown as "01:02:05". Minutes never reach 60.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minute, second);
    }
}
