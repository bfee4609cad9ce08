/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.Arrays;

/** Reads a port on its own thread and hands what arrives to a listener. */
public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort mSerialPort;
    private volatile Listener mListener;
    private volatile boolean mRunning;
    private Thread mThread;

    public SerialInputOutputManager(UsbSerialPort serialPort, Listener listener) {
        mSerialPort = serialPort;
        mListener = listener;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public synchronized void start() {
        if (mThread != null) {
            throw new IllegalStateException("already started");
        }
        mRunning = true;
        mThread = new Thread(this, getClass().getSimpleName());
        mThread.start();
    }

    /** Ends the reading; a read that waits ends when the port is closed. */
    public synchronized void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        try {
            int size = mSerialPort.getReadEndpoint() != null ? mSerialPort.getReadEndpoint().getMaxPacketSize() : 0;
            byte[] buffer = new byte[size > 0 ? size : 64];
            while (mRunning) {
                int len = mSerialPort.read(buffer, 0);
                if (len > 0) {
                    Listener listener = mListener;
                    if (listener != null) {
                        listener.onNewData(Arrays.copyOf(buffer, len));
                    }
                }
            }
        } catch (Exception e) {
            Listener listener = mListener;
            if (mRunning && listener != null) {
                listener.onRunError(e);
            }
        } finally {
            mRunning = false;
        }
    }
}
