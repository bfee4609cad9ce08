/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.List;

/** A driver's device and the ports that its constructor adds. */
abstract class CommonUsbSerialDriver implements UsbSerialDriver {
    protected final UsbDevice mDevice;
    protected final List<UsbSerialPort> mPorts = new ArrayList<>();

    CommonUsbSerialDriver(UsbDevice device) {
        mDevice = device;
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return mPorts;
    }
}
