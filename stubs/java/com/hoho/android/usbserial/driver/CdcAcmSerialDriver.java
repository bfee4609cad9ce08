/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** USB CDC ACM devices (Arduino, STM32 virtual COM ports ...), one port per data interface. */
public class CdcAcmSerialDriver extends CommonUsbSerialDriver {
    private static final int USB_SUBCLASS_ACM = 2;
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int SEND_BREAK = 0x23;
    private static final int REQTYPE_HOST_TO_DEVICE = 0x21;

    public CdcAcmSerialDriver(UsbDevice device) {
        super(device);
        int ports = interfaces(device, UsbConstants.USB_CLASS_CDC_DATA).size();
        for (int i = 0; i < Math.max(1, ports); i++) {
            mPorts.add(new CdcAcmSerialPort(device, i));
        }
    }

    /** Whether the device has a CDC ACM control interface. */
    static boolean probe(UsbDevice device) {
        for (UsbInterface i : interfaces(device, UsbConstants.USB_CLASS_COMM)) {
            if (i.getInterfaceSubclass() == USB_SUBCLASS_ACM) {
                return true;
            }
        }
        return false;
    }

    private static List<UsbInterface> interfaces(UsbDevice device, int interfaceClass) {
        List<UsbInterface> list = new ArrayList<>();
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == interfaceClass) {
                list.add(usbInterface);
            }
        }
        return list;
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> map = new LinkedHashMap<>();
        map.put(0x2341, new int[]{0x0001, 0x0010, 0x003B, 0x003F, 0x0042, 0x0043, 0x0044, 0x8036, 0x8037}); // Arduino
        map.put(0x16C0, new int[]{0x0483}); // Teensyduino
        map.put(0x03EB, new int[]{0x2044}); // Atmel LUFA
        map.put(0x1EAF, new int[]{0x0004}); // Leaflabs Maple
        map.put(0x0D28, new int[]{0x0204}); // ARM mbed
        map.put(0x0483, new int[]{0x5740}); // ST virtual COM port
        map.put(0x2E8A, new int[]{0x0005, 0x000A}); // Raspberry Pi Pico
        return map;
    }

    class CdcAcmSerialPort extends CommonUsbSerialPort {
        private int mControlIndex;

        CdcAcmSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            List<UsbInterface> controls = new ArrayList<>();
            for (UsbInterface i : interfaces(mDevice, UsbConstants.USB_CLASS_COMM)) {
                if (i.getInterfaceSubclass() == USB_SUBCLASS_ACM) {
                    controls.add(i);
                }
            }
            List<UsbInterface> datas = interfaces(mDevice, UsbConstants.USB_CLASS_CDC_DATA);
            UsbInterface control = mPortNumber < controls.size() ? controls.get(mPortNumber) : null;
            // A device with a single interface carries control and data on it.
            UsbInterface data = mPortNumber < datas.size() ? datas.get(mPortNumber)
                    : mDevice.getInterfaceCount() > 0 ? mDevice.getInterface(0) : null;
            if (data == null) {
                throw new IOException("No data interface");
            }
            if (control != null && control != data) {
                claim(control);
            }
            claim(data);
            mControlIndex = control != null ? control.getId() : data.getId();
            findBulkEndpoints(data);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkParameters(baudRate, dataBits, stopBits, parity);
            controlOut(REQTYPE_HOST_TO_DEVICE, SET_LINE_CODING, 0, mControlIndex, lineCoding(baudRate, dataBits, stopBits, parity));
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

        private void setControlLines() throws IOException {
            int value = (mRts ? 0x2 : 0) | (mDtr ? 0x1 : 0);
            controlOut(REQTYPE_HOST_TO_DEVICE, SET_CONTROL_LINE_STATE, value, mControlIndex, null);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            controlOut(REQTYPE_HOST_TO_DEVICE, SEND_BREAK, value ? 0xffff : 0, mControlIndex, null);
        }
    }
}
