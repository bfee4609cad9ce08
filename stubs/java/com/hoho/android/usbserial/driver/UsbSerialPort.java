/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which the registries here do not
 * serve: a small working replacement on android.hardware.usb. Written from its callers. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.Closeable;
import java.io.IOException;
import java.util.EnumSet;

public interface UsbSerialPort extends Closeable {
    int DATABITS_5 = 5;
    int DATABITS_6 = 6;
    int DATABITS_7 = 7;
    int DATABITS_8 = 8;

    int PARITY_NONE = 0;
    int PARITY_ODD = 1;
    int PARITY_EVEN = 2;
    int PARITY_MARK = 3;
    int PARITY_SPACE = 4;

    int STOPBITS_1 = 1;
    int STOPBITS_1_5 = 3;
    int STOPBITS_2 = 2;

    enum ControlLine { RTS, CTS, DTR, DSR, CD, RI }

    UsbEndpoint getReadEndpoint();

    void open(UsbDeviceConnection connection) throws IOException;

    @Override
    void close() throws IOException;

    /** Reads what arrived; a timeout of 0 waits until something arrives. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    EnumSet<ControlLine> getControlLines() throws IOException;

    EnumSet<ControlLine> getSupportedControlLines() throws IOException;

    void setDTR(boolean value) throws IOException;

    void setRTS(boolean value) throws IOException;

    void setBreak(boolean value) throws IOException;
}
