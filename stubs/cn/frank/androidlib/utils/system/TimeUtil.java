package cn.frank.androidlib.utils.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for cn.frank.androidlib.utils.system.TimeUtil (private library, not served): dates as
 * "yyyy-MM-dd"; a week runs from Monday to Sunday.
 */
public class TimeUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String getCurDate() {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date());
    }

    /**
     * The date the given number of days before date.
     */
    public static String getBeforeDate(String date, int days) {
        return addDays(date, -days);
    }

    /**
     * The date the given number of days after date.
     */
    public static String getAfterDate(String date, int days) {
        return addDays(date, days);
    }

    /**
     * The Monday of date's week.
     */
    public static String getWeekStartTime(String date) {
        Calendar calendar = parse(date);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7): Monday is 0 days into the week, Sunday 6.
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -daysSinceMonday);
        return new SimpleDateFormat(DATE_PATTERN).format(calendar.getTime());
    }

    /**
     * The Sunday of date's week.
     */
    public static String getWeekEndTime(String date) {
        return addDays(getWeekStartTime(date), 6);
    }

    private static String addDays(String date, int days) {
        Calendar calendar = parse(date);
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat(DATE_PATTERN).format(calendar.getTime());
    }

    private static Calendar parse(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN).parse(date));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
    }
}
