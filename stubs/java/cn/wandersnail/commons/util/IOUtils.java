/* Stand-in for the maker's cn.wandersnail.commons library: IOUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.io.Closeable;

public final class IOUtils {
    private IOUtils() {
    }

    /**
     * Closes each one that is not null, ignoring any exception.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                    // quietly
                }
            }
        }
    }
}
