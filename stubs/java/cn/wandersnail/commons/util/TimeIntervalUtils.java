/* Stand-in for the maker's cn.wandersnail.commons library: TimeIntervalUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeIntervalUtils {
    private TimeIntervalUtils() {
    }

    /**
     * Whether two times (ms) lie less than the given number of days apart, in either order.
     */
    public static boolean isWithinDays(int days, long time1, long time2) {
        return Math.abs(time1 - time2) < days * 24L * 60 * 60 * 1000;
    }

    /**
     * Whether a time (ms) falls on the current calendar day.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
