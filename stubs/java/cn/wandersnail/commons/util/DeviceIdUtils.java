/* Stand-in for the maker's cn.wandersnail.commons library: DeviceIdUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /**
     * A stable device id made from an identifier such as the OAID: the name-based UUID of its
     * UTF-8 bytes, so the same input always gives the same id.
     */
    public static String toDeviceId(String identifier) {
        return UUID.nameUUIDFromBytes(identifier.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
