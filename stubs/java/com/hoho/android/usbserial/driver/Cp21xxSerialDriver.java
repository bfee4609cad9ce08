/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** Silicon Labs CP210x USB serial chips, one port per interface (CP2105: 2, CP2108: 4). */
public class Cp21xxSerialDriver extends CommonUsbSerialDriver {
    private static final int REQTYPE_HOST_TO_INTERFACE = 0x41;
    private static final int REQTYPE_INTERFACE_TO_HOST = 0xc1;
    private static final int IFC_ENABLE = 0x00;
    private static final int SET_LINE_CTL = 0x03;
    private static final int SET_BREAK = 0x05;
    private static final int SET_MHS = 0x07;
    private static final int GET_MDMSTS = 0x08;
    private static final int SET_BAUDRATE = 0x1e;

    public Cp21xxSerialDriver(UsbDevice device) {
        super(device);
        for (int i = 0; i < Math.max(1, device.getInterfaceCount()); i++) {
            mPorts.add(new Cp21xxSerialPort(device, i));
        }
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> map = new LinkedHashMap<>();
        map.put(0x10C4, new int[]{0xEA60, 0xEA70, 0xEA71}); // CP2102, CP2105, CP2108
        return map;
    }

    class Cp21xxSerialPort extends CommonUsbSerialPort {
        private int mIndex;

        Cp21xxSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            if (mPortNumber >= mDevice.getInterfaceCount()) {
                throw new IOException("Unknown port number");
            }
            UsbInterface dataInterface = mDevice.getInterface(mPortNumber);
            claim(dataInterface);
            mIndex = dataInterface.getId();
            findBulkEndpoints(dataInterface);
            controlOut(REQTYPE_HOST_TO_INTERFACE, IFC_ENABLE, 1, mIndex, null);
            setMhs();
        }

        @Override
        protected void closeInt() {
            try {
                // The library also releases the port's interface after disabling the UART; this
                // stub does not release it.
                controlOut(REQTYPE_HOST_TO_INTERFACE, IFC_ENABLE, 0, mIndex, null);
            } catch (IOException ignored) {
            }
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkParameters(baudRate, dataBits, stopBits, parity);
            byte[] baud = {(byte) (baudRate & 0xff), (byte) ((baudRate >> 8) & 0xff),
                    (byte) ((baudRate >> 16) & 0xff), (byte) ((baudRate >> 24) & 0xff)};
            controlOut(REQTYPE_HOST_TO_INTERFACE, SET_BAUDRATE, 0, mIndex, baud);
            int stop = stopBits == STOPBITS_1 ? 0 : stopBits == STOPBITS_1_5 ? 1 : 2;
            controlOut(REQTYPE_HOST_TO_INTERFACE, SET_LINE_CTL, (dataBits << 8) | (parity << 4) | stop, mIndex, null);
        }

        /** Sets DTR and RTS together; the high byte says which of them the low byte carries. */
        private void setMhs() throws IOException {
            controlOut(REQTYPE_HOST_TO_INTERFACE, SET_MHS, 0x0300 | (mDtr ? 0x01 : 0) | (mRts ? 0x02 : 0), mIndex, null);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            mDtr = value;
            setMhs();
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            mRts = value;
            setMhs();
        }

        @Override
        public EnumSet<ControlLine> getControlLines() throws IOException {
            int status = controlIn(REQTYPE_INTERFACE_TO_HOST, GET_MDMSTS, 0, mIndex, 1)[0];
            EnumSet<ControlLine> set = EnumSet.noneOf(ControlLine.class);
            if ((status & 0x01) != 0) set.add(ControlLine.DTR);
            if ((status & 0x02) != 0) set.add(ControlLine.RTS);
            if ((status & 0x10) != 0) set.add(ControlLine.CTS);
            if ((status & 0x20) != 0) set.add(ControlLine.DSR);
            if ((status & 0x40) != 0) set.add(ControlLine.RI);
            if ((status & 0x80) != 0) set.add(ControlLine.CD);
            return set;
        }

        @Override
        public EnumSet<ControlLine> getSupportedControlLines() {
            return EnumSet.allOf(ControlLine.class);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            controlOut(REQTYPE_HOST_TO_INTERFACE, SET_BREAK, value ? 1 : 0, mIndex, null);
        }
    }
}
