package com.callano.sport.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today as "yyyy-MM-dd", the form the server uses for a day (TodayStepInfo.dateStr).
     */
    public static String getCurTodayDateStr() {
        // Locale.ROOT keeps ASCII digits whatever the device language. The day follows the device
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
