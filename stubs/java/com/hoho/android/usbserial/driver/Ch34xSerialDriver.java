/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** WCH CH340/CH341 USB serial chips. */
public class Ch34xSerialDriver extends CommonUsbSerialDriver {
    private static final int REQTYPE_OUT = 0x40;
    private static final int REQTYPE_IN = 0xc0;
    private static final int LCR_ENABLE_RX = 0x80;
    private static final int LCR_ENABLE_TX = 0x40;
    private static final int LCR_MARK_SPACE = 0x20;
    private static final int LCR_PAR_EVEN = 0x10;
    private static final int LCR_ENABLE_PAR = 0x08;
    private static final int LCR_STOP_BITS_2 = 0x04;
    private static final int LCR_CS8 = 0x03;
    private static final int DEFAULT_BAUD_RATE = 9600;

    public Ch34xSerialDriver(UsbDevice device) {
        super(device);
        mPorts.add(new Ch340SerialPort(device, 0));
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> map = new LinkedHashMap<>();
        map.put(0x1A86, new int[]{0x7523, 0x5523}); // CH340, CH341A
        return map;
    }

    class Ch340SerialPort extends CommonUsbSerialPort {
        Ch340SerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            for (int i = 0; i < mDevice.getInterfaceCount(); i++) {
                claim(mDevice.getInterface(i));
            }
            UsbInterface dataInterface = mDevice.getInterface(mDevice.getInterfaceCount() - 1);
            findBulkEndpoints(dataInterface);
            // The library also reads the chip's state back between these init writes and fails the
            // open on an unexpected reply; this stub only sends the writes and checks nothing.
            controlOut(REQTYPE_OUT, 0xa1, 0, 0, null);
            setBaudRate(DEFAULT_BAUD_RATE);
            controlOut(REQTYPE_OUT, 0x9a, 0x2518, LCR_ENABLE_RX | LCR_ENABLE_TX | LCR_CS8, null);
            controlOut(REQTYPE_OUT, 0xa1, 0x501f, 0xd90a, null);
            setBaudRate(DEFAULT_BAUD_RATE);
            setControlLines();
        }

        private void setBaudRate(int baudRate) throws IOException {
            long factor;
            long divisor;
            if (baudRate == 921600) {
                divisor = 7;
                factor = 0xf300;
            } else {
                final long baseFactor = 1532620800;
                factor = baseFactor / baudRate;
                divisor = 3;
                while (factor > 0xfff0 && divisor > 0) {
                    factor >>= 3;
                    divisor--;
                }
                if (factor > 0xfff0) {
                    throw new UnsupportedOperationException("Unsupported baud rate: " + baudRate);
                }
                factor = 0x10000 - factor;
            }
            divisor |= 0x0080; // else the chip waits until its buffer is full
            controlOut(REQTYPE_OUT, 0x9a, 0x1312, (int) ((factor & 0xff00) | divisor), null);
            controlOut(REQTYPE_OUT, 0x9a, 0x0f2c, (int) (factor & 0xff), null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkParameters(baudRate, dataBits, stopBits, parity);
            setBaudRate(baudRate);
            int lcr = LCR_ENABLE_RX | LCR_ENABLE_TX | (dataBits - DATABITS_5);
            switch (parity) {
                case PARITY_ODD:
                    lcr |= LCR_ENABLE_PAR;
                    break;
                case PARITY_EVEN:
                    lcr |= LCR_ENABLE_PAR | LCR_PAR_EVEN;
                    break;
                case PARITY_MARK:
                    lcr |= LCR_ENABLE_PAR | LCR_MARK_SPACE;
                    break;
                case PARITY_SPACE:
                    lcr |= LCR_ENABLE_PAR | LCR_MARK_SPACE | LCR_PAR_EVEN;
                    break;
                default:
                    break;
            }
            if (stopBits == STOPBITS_1_5) {
                throw new UnsupportedOperationException("Unsupported stop bits: 1.5");
            } else if (stopBits == STOPBITS_2) {
                lcr |= LCR_STOP_BITS_2;
            }
            controlOut(REQTYPE_OUT, 0x9a, 0x2518, lcr, null);
        }

        private void setControlLines() throws IOException {
            controlOut(REQTYPE_OUT, 0xa4, ~((mDtr ? 0x20 : 0) | (mRts ? 0x40 : 0)) & 0xffff, 0, null);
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
        public EnumSet<ControlLine> getControlLines() throws IOException {
            // The chip reports the input lines low-active.
            int status = ~controlIn(REQTYPE_IN, 0x95, 0x0706, 0, 2)[0];
            EnumSet<ControlLine> set = super.getControlLines();
            if ((status & 0x01) != 0) set.add(ControlLine.CTS);
            if ((status & 0x02) != 0) set.add(ControlLine.DSR);
            if ((status & 0x04) != 0) set.add(ControlLine.RI);
            if ((status & 0x08) != 0) set.add(ControlLine.CD);
            return set;
        }

        @Override
        public EnumSet<ControlLine> getSupportedControlLines() {
            return EnumSet.allOf(ControlLine.class);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            byte[] req = controlIn(REQTYPE_IN, 0x95, 0x1805, 0, 2);
            if (value) {
                req[0] &= ~1;
                req[1] &= ~0x40;
            } else {
                req[0] |= 1;
                req[1] |= 0x40;
            }
            controlOut(REQTYPE_OUT, 0x9a, 0x1805, ((req[1] & 0xff) << 8) | (req[0] & 0xff), null);
        }
    }
}
