/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.lang.reflect.Constructor;

/** Finds the driver of a USB device from its vendor and product id, or its CDC ACM interfaces. */
public class UsbSerialProber {
    private final ProbeTable mProbeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        mProbeTable = probeTable;
    }

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(getDefaultProbeTable());
    }

    public static ProbeTable getDefaultProbeTable() {
        ProbeTable table = new ProbeTable();
        table.addDriver(CdcAcmSerialDriver.class, CdcAcmSerialDriver.getSupportedDevices());
        table.addDriver(Cp21xxSerialDriver.class, Cp21xxSerialDriver.getSupportedDevices());
        table.addDriver(FtdiSerialDriver.class, FtdiSerialDriver.getSupportedDevices());
        table.addDriver(ProlificSerialDriver.class, ProlificSerialDriver.getSupportedDevices());
        table.addDriver(Ch34xSerialDriver.class, Ch34xSerialDriver.getSupportedDevices());
        return table;
    }

    /** The driver for the device, or null when none serves it. */
    public UsbSerialDriver probeDevice(UsbDevice usbDevice) {
        Class<? extends UsbSerialDriver> driverClass = mProbeTable.findDriver(usbDevice.getVendorId(), usbDevice.getProductId());
        if (driverClass == null && CdcAcmSerialDriver.probe(usbDevice)) {
            driverClass = CdcAcmSerialDriver.class;
        }
        if (driverClass == null) {
            return null;
        }
        try {
            Constructor<? extends UsbSerialDriver> ctor = driverClass.getConstructor(UsbDevice.class);
            return ctor.newInstance(usbDevice);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
