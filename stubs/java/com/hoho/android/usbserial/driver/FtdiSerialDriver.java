/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** FTDI USB serial chips, one port per interface (FT2232: 2, FT4232: 4). */
public class FtdiSerialDriver extends CommonUsbSerialDriver {
    private static final int REQTYPE_OUT = 0x40;
    private static final int REQTYPE_IN = 0xc0;
    private static final int RESET_REQUEST = 0;
    private static final int MODEM_CONTROL_REQUEST = 1;
    private static final int SET_BAUD_RATE_REQUEST = 3;
    private static final int SET_DATA_REQUEST = 4;
    private static final int GET_MODEM_STATUS_REQUEST = 5;
    /** Every packet the chip sends starts with two status bytes. */
    private static final int READ_HEADER_LENGTH = 2;

    public FtdiSerialDriver(UsbDevice device) {
        super(device);
        for (int i = 0; i < Math.max(1, device.getInterfaceCount()); i++) {
            mPorts.add(new FtdiSerialPort(device, i));
        }
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> map = new LinkedHashMap<>();
        map.put(0x0403, new int[]{0x6001, 0x6010, 0x6011, 0x6014, 0x6015}); // FT232R, FT2232H, FT4232H, FT232H, FT231X
        return map;
    }

    class FtdiSerialPort extends CommonUsbSerialPort {
        private int mIndex;
        private int mDataConfig;

        FtdiSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            if (mPortNumber >= mDevice.getInterfaceCount()) {
                throw new IOException("Unknown port number");
            }
            UsbInterface dataInterface = mDevice.getInterface(mPortNumber);
            claim(dataInterface);
            findBulkEndpoints(dataInterface);
            mIndex = mPortNumber + 1;
            controlOut(REQTYPE_OUT, RESET_REQUEST, 0, mIndex, null);
            controlOut(REQTYPE_OUT, MODEM_CONTROL_REQUEST, 0x0300, mIndex, null);
        }

        @Override
        protected int readFilter(byte[] dest, int len) {
            int packetSize = mReadEndpoint.getMaxPacketSize();
            int dst = 0;
            for (int src = 0; src < len; src += packetSize) {
                int n = Math.min(src + packetSize, len) - src - READ_HEADER_LENGTH;
                if (n > 0) {
                    System.arraycopy(dest, src + READ_HEADER_LENGTH, dest, dst, n);
                    dst += n;
                }
            }
            return dst;
        }

        private void setBaudrate(int baudRate) throws IOException {
            int divisor;
            int subdivisor;
            int effectiveBaudRate;
            if (baudRate > 3500000) {
                throw new UnsupportedOperationException("Baud rate too high");
            } else if (baudRate >= 2500000) {
                divisor = 0;
                subdivisor = 0;
                effectiveBaudRate = 3000000;
            } else if (baudRate >= 1750000) {
                divisor = 1;
                subdivisor = 0;
                effectiveBaudRate = 2000000;
            } else {
                divisor = (24000000 << 1) / baudRate;
                divisor = (divisor + 1) >> 1; // round
                subdivisor = divisor & 0x07;
                divisor >>= 3;
                if (divisor > 0x3fff) {
                    throw new UnsupportedOperationException("Baud rate too low");
                }
                effectiveBaudRate = (24000000 << 1) / ((divisor << 3) + subdivisor);
                effectiveBaudRate = (effectiveBaudRate + 1) >> 1;
            }
            if (Math.abs(1.0 - (effectiveBaudRate / (double) baudRate)) >= 0.031) {
                throw new UnsupportedOperationException("Baud rate deviation too high: " + baudRate);
            }
            int value = divisor;
            int index = 0;
            switch (subdivisor) {
                case 4: value |= 0x4000; break; // .5
                case 2: value |= 0x8000; break; // .25
                case 1: value |= 0xc000; break; // .125
                case 3: index |= 1; break; // .375
                case 5: value |= 0x4000; index |= 1; break; // .625
                case 6: value |= 0x8000; index |= 1; break; // .75
                case 7: value |= 0xc000; index |= 1; break; // .875
                default: break; // .0
            }
            if (mDevice.getInterfaceCount() > 1) {
                index = (index << 8) | mIndex;
            }
            controlOut(REQTYPE_OUT, SET_BAUD_RATE_REQUEST, value, index, null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkParameters(baudRate, dataBits, stopBits, parity);
            setBaudrate(baudRate);
            // The library rejects 5 and 6 data bits and 1.5 stop bits here with
            // UnsupportedOperationException; this stub checks only the general ranges and sends
            // such values to the chip.
            int stop = stopBits == STOPBITS_1 ? 0 : stopBits == STOPBITS_1_5 ? 1 : 2;
            mDataConfig = dataBits | (parity << 8) | (stop << 11);
            controlOut(REQTYPE_OUT, SET_DATA_REQUEST, mDataConfig, mIndex, null);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            mDtr = value;
            controlOut(REQTYPE_OUT, MODEM_CONTROL_REQUEST, value ? 0x0101 : 0x0100, mIndex, null);
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            mRts = value;
            controlOut(REQTYPE_OUT, MODEM_CONTROL_REQUEST, value ? 0x0202 : 0x0200, mIndex, null);
        }

        @Override
        public EnumSet<ControlLine> getControlLines() throws IOException {
            int status = controlIn(REQTYPE_IN, GET_MODEM_STATUS_REQUEST, 0, mIndex, 2)[0];
            EnumSet<ControlLine> set = super.getControlLines();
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
            controlOut(REQTYPE_OUT, SET_DATA_REQUEST, mDataConfig | (value ? 0x4000 : 0), mIndex, null);
        }
    }
}
