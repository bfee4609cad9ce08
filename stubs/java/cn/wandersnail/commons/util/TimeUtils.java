/* Stand-in for the maker's cn.wandersnail.commons library: TimeUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }
}
