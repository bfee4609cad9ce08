/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prolific PL2303 USB serial chips. Line settings use the CDC class requests; the input lines
 * (CTS, DSR, RI, CD), which the chip reports on its interrupt endpoint, are not read here.
 */
public class ProlificSerialDriver extends CommonUsbSerialDriver {
    private static final int VENDOR_WRITE_REQUEST_TYPE = 0x40;
    private static final int VENDOR_WRITE_REQUEST = 0x01;
    private static final int CLASS_REQUEST_TYPE = 0x21;
    private static final int SET_LINE_REQUEST = 0x20;
    private static final int SET_CONTROL_REQUEST = 0x22;
    private static final int SEND_BREAK_REQUEST = 0x23;

    public ProlificSerialDriver(UsbDevice device) {
        super(device);
        mPorts.add(new ProlificSerialPort(device, 0));
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> map = new LinkedHashMap<>();
        map.put(0x067B, new int[]{0x2303, 0x23A3, 0x23B3, 0x23C3, 0x23D3, 0x23E3, 0x23F3});
        return map;
    }

    class ProlificSerialPort extends CommonUsbSerialPort {
        ProlificSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            UsbInterface usbInterface = mDevice.getInterface(0);
            claim(usbInterface);
            findBulkEndpoints(usbInterface);
            // The library runs a longer vendor init sequence that also reads from the chip, and
            // uses the interrupt endpoint for the input lines; this stub sends only these three
            // vendor writes.
            controlOut(VENDOR_WRITE_REQUEST_TYPE, VENDOR_WRITE_REQUEST, 0, 1, null);
            controlOut(VENDOR_WRITE_REQUEST_TYPE, VENDOR_WRITE_REQUEST, 1, 0, null);
            controlOut(VENDOR_WRITE_REQUEST_TYPE, VENDOR_WRITE_REQUEST, 2, 0x44, null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkParameters(baudRate, dataBits, stopBits, parity);
            controlOut(CLASS_REQUEST_TYPE, SET_LINE_REQUEST, 0, 0, lineCoding(baudRate, dataBits, stopBits, parity));
        }

        private void setControlLines() throws IOException {
            controlOut(CLASS_REQUEST_TYPE, SET_CONTROL_REQUEST, (mRts ? 0x2 : 0) | (mDtr ? 0x1 : 0), 0, null);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            mDtr = value;
            setControlLines();
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            mRts = value;
            setControlLines();
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            controlOut(CLASS_REQUEST_TYPE, SEND_BREAK_REQUEST, value ? 0xffff : 0, 0, null);
        }
    }
}
