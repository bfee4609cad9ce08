/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.EnumSet;

/**
 * Data goes over the bulk endpoints of the port's interface: writes with bulkTransfer, reads
 * without a timeout with a UsbRequest of the buffer's size. The chip's settings are made by the
 * subclasses with control transfers.
 */
abstract class CommonUsbSerialPort implements UsbSerialPort {
    static final int USB_TIMEOUT_MILLIS = 5000;
    private static final int MAX_WRITE_CHUNK = 16 * 1024;

    protected final UsbDevice mDevice;
    protected final int mPortNumber;
    protected UsbDeviceConnection mConnection;
    protected UsbEndpoint mReadEndpoint;
    protected UsbEndpoint mWriteEndpoint;
    private UsbRequest mUsbRequest;
    protected boolean mDtr;
    protected boolean mRts;

    CommonUsbSerialPort(UsbDevice device, int portNumber) {
        mDevice = device;
        mPortNumber = portNumber;
    }

    @Override
    public UsbEndpoint getReadEndpoint() {
        return mReadEndpoint;
    }

    /** Claims the port's interfaces, sets mReadEndpoint and mWriteEndpoint and starts the chip. */
    protected abstract void openInt() throws IOException;

    protected void closeInt() {
    }

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (mConnection != null) {
            throw new IOException("Already open");
        }
        if (connection == null) {
            throw new IllegalArgumentException("Connection is null");
        }
        mConnection = connection;
        try {
            openInt();
            if (mReadEndpoint == null || mWriteEndpoint == null) {
                throw new IOException("Could not get read & write endpoints");
            }
            mUsbRequest = new UsbRequest();
            if (!mUsbRequest.initialize(mConnection, mReadEndpoint)) {
                throw new IOException("Could not set up the read request");
            }
        } catch (Exception e) {
            try {
                close();
            } catch (Exception ignored) {
            }
            throw e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void close() throws IOException {
        if (mConnection == null) {
            throw new IOException("Already closed");
        }
        UsbRequest request = mUsbRequest;
        mUsbRequest = null;
        if (request != null) {
            try {
                request.cancel();
            } catch (Exception ignored) {
            }
            request.close();
        }
        try {
            closeInt();
        } catch (Exception ignored) {
        }
        mConnection.close();
        mConnection = null;
    }

    @Override
    public int read(byte[] dest, int timeout) throws IOException {
        UsbDeviceConnection connection = mConnection;
        if (connection == null) {
            throw new IOException("Connection closed");
        }
        if (dest.length == 0) {
            throw new IllegalArgumentException("Read buffer too small");
        }
        int nread;
        if (timeout != 0) {
            nread = connection.bulkTransfer(mReadEndpoint, dest, dest.length, timeout);
            if (nread < 0) {
                return 0;
            }
        } else {
            UsbRequest request = mUsbRequest;
            ByteBuffer buf = ByteBuffer.wrap(dest);
            if (request == null || !request.queue(buf)) {
                throw new IOException("Queueing USB request failed");
            }
            if (connection.requestWait() == null) {
                throw new IOException("Waiting for USB request failed");
            }
            nread = buf.position();
        }
        return readFilter(dest, nread);
    }

    /** Drops what the chip adds to the data of a read; returns the data length left in dest. */
    protected int readFilter(byte[] dest, int len) {
        return len;
    }

    @Override
    public void write(byte[] src, int timeout) throws IOException {
        UsbDeviceConnection connection = mConnection;
        if (connection == null) {
            throw new IOException("Connection closed");
        }
        int offset = 0;
        while (offset < src.length) {
            int len = Math.min(src.length - offset, MAX_WRITE_CHUNK);
            int written = connection.bulkTransfer(mWriteEndpoint, src, offset, len, timeout);
            if (written <= 0) {
                // With a non-zero timeout the library throws SerialTimeoutException here, carrying
                // the count of bytes already written; this stub throws a plain IOException in
                // every case.
                throw new IOException("Error writing " + len + " bytes at offset " + offset + " of total " + src.length);
            }
            offset += written;
        }
    }

    @Override
    public EnumSet<ControlLine> getControlLines() throws IOException {
        EnumSet<ControlLine> set = EnumSet.noneOf(ControlLine.class);
        if (mRts) set.add(ControlLine.RTS);
        if (mDtr) set.add(ControlLine.DTR);
        return set;
    }

    @Override
    public EnumSet<ControlLine> getSupportedControlLines() throws IOException {
        return EnumSet.of(ControlLine.RTS, ControlLine.DTR);
    }

    protected void claim(UsbInterface usbInterface) throws IOException {
        if (!mConnection.claimInterface(usbInterface, true)) {
            throw new IOException("Could not claim interface " + usbInterface.getId());
        }
    }

    /** Takes the bulk in and out endpoints of the interface. */
    protected void findBulkEndpoints(UsbInterface usbInterface) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                mReadEndpoint = ep;
            } else {
                mWriteEndpoint = ep;
            }
        }
    }

    protected void controlOut(int requestType, int request, int value, int index, byte[] data) throws IOException {
        int length = data == null ? 0 : data.length;
        int result = mConnection.controlTransfer(requestType, request, value, index, data, length, USB_TIMEOUT_MILLIS);
        if (result < 0) {
            throw new IOException("Control transfer " + request + " failed: " + result);
        }
    }

    protected byte[] controlIn(int requestType, int request, int value, int index, int length) throws IOException {
        byte[] buffer = new byte[length];
        int result = mConnection.controlTransfer(requestType, request, value, index, buffer, length, USB_TIMEOUT_MILLIS);
        if (result < 0) {
            throw new IOException("Control transfer " + request + " failed: " + result);
        }
        return buffer;
    }

    /** The 7-byte CDC line coding: baud rate, stop bits, parity and data bits. */
    static byte[] lineCoding(int baudRate, int dataBits, int stopBits, int parity) {
        byte stop = (byte) (stopBits == STOPBITS_1 ? 0 : stopBits == STOPBITS_1_5 ? 1 : 2);
        return new byte[]{
                (byte) (baudRate & 0xff), (byte) ((baudRate >> 8) & 0xff),
                (byte) ((baudRate >> 16) & 0xff), (byte) ((baudRate >> 24) & 0xff),
                stop, (byte) parity, (byte) dataBits};
    }

    static void checkParameters(int baudRate, int dataBits, int stopBits, int parity) {
        if (baudRate <= 0) {
            throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
        }
        if (dataBits < DATABITS_5 || dataBits > DATABITS_8) {
            throw new IllegalArgumentException("Invalid data bits: " + dataBits);
        }
        if (stopBits != STOPBITS_1 && stopBits != STOPBITS_1_5 && stopBits != STOPBITS_2) {
            throw new IllegalArgumentException("Invalid stop bits: " + stopBits);
        }
        if (parity < PARITY_NONE || parity > PARITY_SPACE) {
            throw new IllegalArgumentException("Invalid parity: " + parity);
        }
    }
}
