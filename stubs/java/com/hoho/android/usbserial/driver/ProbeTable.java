/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Which driver serves a USB vendor id and product id. */
public class ProbeTable {
    private final Map<Long, Class<? extends UsbSerialDriver>> mProbeTable = new LinkedHashMap<>();

    private static long key(int vendorId, int productId) {
        return ((long) vendorId << 16) | (productId & 0xffff);
    }

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        mProbeTable.put(key(vendorId, productId), driverClass);
        return this;
    }

    /** Adds the vendor/product ids that a driver class names in its getSupportedDevices(). */
    ProbeTable addDriver(Class<? extends UsbSerialDriver> driverClass, Map<Integer, int[]> supportedDevices) {
        for (Map.Entry<Integer, int[]> entry : supportedDevices.entrySet()) {
            for (int productId : entry.getValue()) {
                addProduct(entry.getKey(), productId, driverClass);
            }
        }
        return this;
    }

    public Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return mProbeTable.get(key(vendorId, productId));
    }
}
