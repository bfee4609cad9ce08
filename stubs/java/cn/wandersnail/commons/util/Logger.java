/* Stand-in for the maker's cn.wandersnail.commons library: Logger. Written from its callers. */
package cn.wandersnail.commons.util;

import android.util.Log;

/**
 * Logcat output filtered by a print level, a bit mask of the levels to print
 * (2 debug, 4 info, 8 warn, 16 error). Nothing is printed until setPrintLevel is called.
 */
public final class Logger {
    private static final int DEBUG = 2;
    private static final int INFO = 4;
    private static final int WARN = 8;
    private static final int ERROR = 16;
    private static volatile int printLevel = 0;

    private Logger() {
    }

    public static void setPrintLevel(int level) {
        printLevel = level;
    }

    public static void d(String tag, String msg) {
        if ((printLevel & DEBUG) != 0) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if ((printLevel & INFO) != 0) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if ((printLevel & WARN) != 0) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if ((printLevel & ERROR) != 0) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        if ((printLevel & ERROR) != 0) Log.e(tag, String.valueOf(msg), t);
    }
}
