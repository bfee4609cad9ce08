/* Stand-in for the maker's cn.wandersnail.commons library: IdUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.util.UUID;

public final class IdUtils {
    private IdUtils() {
    }

    /**
     * A new unique id: 32 lower-case hex digits of a random UUID.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
