/*
 * Stand-in for the maker's cn.wandersnail.bluetooth library (classic Bluetooth, SPP): one RFCOMM
 * connection to a device, with its reader thread and write queue. Written from its callers.
 */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Connection {
    /**
     * The Serial Port Profile UUID.
     */
    public static final UUID c0072 = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final int STATE_DISCONNECTED = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_PAIRING = 2;
    static final int STATE_PAIRED = 3;
    static final int STATE_CONNECTED = 4;
    static final int STATE_RELEASED = 5;

    private final BluetoothDevice device;
    private final BTManager manager;
    /**
     * Writes run one at a time, in order, on this executor; clearQueue drops the pending ones.
     */
    private final ThreadPoolExecutor writer = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>());
    private int state = STATE_DISCONNECTED;
    private BluetoothSocket socket;
    private Thread thread;

    Connection(BTManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public synchronized int getConnectionState() {
        return state;
    }

    public synchronized boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    /**
     * Opens an RFCOMM socket to the service with the given UUID on a new thread, which then reads
     * from it until the connection ends. Ignored unless the connection is disconnected.
     */
    public void connect(UUID uuid, f3t89 callback) {
        Thread t;
        synchronized (this) {
            if (state != STATE_DISCONNECTED) {
                return;
            }
            state = STATE_CONNECTING;
            t = thread = new Thread(() -> run(uuid, callback), "SPP-" + device.getAddress());
        }
        manager.notifyConnectionStateChanged(device, STATE_CONNECTING);
        t.start();
    }

    private void run(UUID uuid, f3t89 callback) {
        BluetoothSocket s = null;
        try {
            // Discovery slows connecting down.
            manager.nte8l();
            s = device.createRfcommSocketToServiceRecord(uuid);
            synchronized (this) {
                if (thread != Thread.currentThread() || state == STATE_DISCONNECTED || state == STATE_RELEASED) {
                    throw new IOException("Connection cancelled");
                }
                socket = s;
            }
            s.connect();
        } catch (Throwable e) {
            boolean failed = false;
            synchronized (this) {
                if (s != null && socket == s) {
                    socket = null;
                    failed = true;
                }
            }
            close(s);
            if (failed) {
                changeState(STATE_DISCONNECTED);
            }
            if (callback != null) {
                callback.onFail("Connect failed: " + e.getMessage(), e);
            }
            return;
        }
        synchronized (this) {
            if (socket != s) {
                close(s);
                return;
            }
        }
        changeState(STATE_CONNECTED);
        if (callback != null) {
            callback.onSuccess();
        }
        byte[] buffer = new byte[1024];
        try {
            InputStream in = s.getInputStream();
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (len > 0) {
                    manager.notifyRead(device, Arrays.copyOf(buffer, len));
                }
            }
        } catch (IOException ignore) {
        }
        // Lost from the other side, unless disconnect or release came first.
        boolean lost;
        synchronized (this) {
            lost = socket == s;
            if (lost) {
                socket = null;
            }
        }
        if (lost) {
            close(s);
            changeState(STATE_DISCONNECTED);
        }
    }

    /**
     * Queues the value. The result goes to the callback, if any, and to the observers' onWrite.
     *
     * @param tag given back with the result, e.g. the encoding of the value
     */
    public void write(String tag, byte[] value, WriteCallback callback) {
        try {
            writer.execute(() -> {
                boolean success = false;
                BluetoothSocket s;
                synchronized (this) {
                    s = state == STATE_CONNECTED ? socket : null;
                }
                if (s != null) {
                    try {
                        OutputStream out = s.getOutputStream();
                        out.write(value);
                        out.flush();
                        success = true;
                    } catch (IOException ignore) {
                    }
                }
                onWritten(tag, value, callback, success);
            });
        } catch (RejectedExecutionException e) {
            // Released.
            onWritten(tag, value, callback, false);
        }
    }

    private void onWritten(String tag, byte[] value, WriteCallback callback, boolean success) {
        if (callback != null) {
            callback.onWrite(device, tag, value, success);
        }
        manager.notifyWrite(device, tag, value, success);
    }

    /**
     * Drops the writes that have not started yet.
     */
    public void clearQueue() {
        writer.getQueue().clear();
    }

    public void disconnect() {
        closeSocket(STATE_DISCONNECTED);
    }

    /**
     * Disconnects for good: the connection takes no more connects or writes.
     */
    void release() {
        writer.shutdownNow();
        closeSocket(STATE_RELEASED);
    }

    private void closeSocket(int newState) {
        BluetoothSocket s;
        Thread t;
        synchronized (this) {
            s = socket;
            t = thread;
            socket = null;
        }
        close(s);
        // A read that closing does not end (a piped stream) ends on the interrupt.
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
        }
        changeState(newState);
    }

    /**
     * Bond changes of the device while it connects: 2 pairing, 3 paired.
     */
    void onBondStateChanged(int bondState) {
        synchronized (this) {
            if (state < STATE_CONNECTING || state > STATE_PAIRED) {
                return;
            }
        }
        if (bondState == BluetoothDevice.BOND_BONDING) {
            changeState(STATE_PAIRING);
        } else if (bondState == BluetoothDevice.BOND_BONDED) {
            changeState(STATE_PAIRED);
        }
    }

    private void changeState(int newState) {
        synchronized (this) {
            if (state == newState || state == STATE_RELEASED) {
                return;
            }
            state = newState;
        }
        manager.notifyConnectionStateChanged(device, newState);
    }

    private static void close(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignore) {
            }
        }
    }
}
