/* Stand-in for the maker's cn.wandersnail.ble library: one GATT connection and its request queue, on
 * android.bluetooth.BluetoothGatt. Written from its callers. */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.UUID;

import ble.callbacks.CharacteristicReadCallback;
import ble.callbacks.CharacteristicWriteCallback;
import ble.callbacks.DeviceCallback;
import ble.callbacks.IndicationCallback;
import ble.callbacks.MtuCallback;
import ble.callbacks.NotificationCallback;
import ble.callbacks.PhyCallback;
import ble.callbacks.RssiCallback;

/**
 * Made by BleManager.connect. Requests run one at a time once services are discovered; each
 * result goes to the request's callback if it has one, else to the observers.
 * Everything runs on the main thread.
 */
@SuppressWarnings({"MissingPermission", "deprecation"})
public final class Connection {
    /** onConnectTimeout types */
    public static final int TIMEOUT_TYPE_CANNOT_CONNECT = 1;
    public static final int TIMEOUT_TYPE_CANNOT_DISCOVER_SERVICES = 2;
    /** onRequestFailed types */
    public static final int REQUEST_FAIL_TYPE_REQUEST_FAILED = 0;
    public static final int REQUEST_FAIL_TYPE_CHARACTERISTIC_NOT_EXIST = 1;
    public static final int REQUEST_FAIL_TYPE_DESCRIPTOR_NOT_EXIST = 2;
    public static final int REQUEST_FAIL_TYPE_VALUE_IS_NULL_OR_EMPTY = 3;
    public static final int REQUEST_FAIL_TYPE_GATT_STATUS_FAILED = 4;
    public static final int REQUEST_FAIL_TYPE_REQUEST_TIMEOUT = 5;
    public static final int REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED = 6;
    private static final int STARTED = -1;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 23;
    private static final long CONNECT_TIMEOUT_MILLIS = 10000;
    private static final long DISCOVER_SERVICES_TIMEOUT_MILLIS = 10000;
    private static final long REQUEST_TIMEOUT_MILLIS = 3000;
    private static final long RECONNECT_DELAY_MILLIS = 2000;
    private static final Class<?>[] DEVICE = {Device.class};
    private static final Class<?>[] DEVICE_INT = {Device.class, int.class};
    private static final Class<?>[] REQUEST_BYTES = {Request.class, byte[].class};
    private static final Class<?>[] REQUEST_BOOLEAN = {Request.class, boolean.class};
    private static final Class<?>[] REQUEST_INT = {Request.class, int.class};
    private static final Class<?>[] REQUEST_FAILED = {Request.class, int.class, int.class, Object.class};

    private final BleManager manager;
    private final Device device;
    private final Handler handler;
    private final Deque<Request> queue = new ArrayDeque<>();
    private q3cr7 configuration;
    private volatile BluetoothGatt gatt;
    private volatile int mtu = DEFAULT_MTU;
    private Request current;
    /** Bytes of the current write already sent. */
    private int writeOffset;
    /** False once the app disconnects or releases: no reconnection. */
    private boolean reconnectAllowed;

    private final Runnable reconnectRunnable = this::doConnect;
    private final Runnable connectTimeoutRunnable = () -> timedOut(TIMEOUT_TYPE_CANNOT_CONNECT);
    private final Runnable discoverServicesRunnable = this::discoverServices;
    private final Runnable discoverTimeoutRunnable = () -> timedOut(TIMEOUT_TYPE_CANNOT_DISCOVER_SERVICES);
    private final Runnable requestTimeoutRunnable = () -> failCurrent(REQUEST_FAIL_TYPE_REQUEST_TIMEOUT, -1);

    Connection(BleManager manager, Device device, q3cr7 configuration) {
        this.manager = manager;
        this.device = device;
        this.configuration = configuration;
        handler = manager.mainHandler;
    }

    void setConfiguration(q3cr7 configuration) {
        this.configuration = configuration;
    }

    @NonNull
    public Device getDevice() {
        return device;
    }

    @NonNull
    public ConnectionState getState() {
        return device.getConnectionState();
    }

    /** The negotiated MTU, 23 until a change. */
    public int getMtu() {
        return mtu;
    }

    @Nullable
    public BluetoothGatt getGatt() {
        return gatt;
    }

    @Nullable
    public BluetoothGattCharacteristic getCharacteristic(@NonNull UUID service, @NonNull UUID characteristic) {
        BluetoothGatt g = gatt;
        BluetoothGattService s = g == null ? null : g.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    /** Queues the request; it fails at once when the device is not connected. */
    public void execute(@NonNull Request request) {
        manager.runOnMain(() -> {
            request.device = device;
            if (gatt == null || !device.isConnected()) {
                fail(request, REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED, -1);
                return;
            }
            queue.add(request);
            executeNext();
        });
    }

    /** Drops the queued requests of the type; the running one goes on. */
    public void l3z0rj(@NonNull RequestType type) {
        manager.runOnMain(() -> {
            for (Iterator<Request> it = queue.iterator(); it.hasNext(); ) {
                if (it.next().type == type) it.remove();
            }
        });
    }

    // ---------------- connecting ----------------

    void connect() {
        manager.runOnMain(() -> {
            reconnectAllowed = true;
            if (device.isDisconnected()) doConnect();
        });
    }

    private void doConnect() {
        handler.removeCallbacks(reconnectRunnable);
        closeGatt();
        setState(ConnectionState.CONNECTING);
        BluetoothDevice origin = device.getOriginDevice();
        q3cr7 c = configuration;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                gatt = origin.connectGatt(manager.getContext(), c.useAutoConnect, gattCallback, c.transport, c.phy);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = origin.connectGatt(manager.getContext(), c.useAutoConnect, gattCallback, c.transport);
            } else {
                gatt = origin.connectGatt(manager.getContext(), c.useAutoConnect, gattCallback);
            }
        } catch (SecurityException e) {
            manager.log("connect failed: " + device.getAddress(), e);
            reconnectAllowed = false;
        }
        if (gatt == null) {
            onDisconnected();
        } else if (!c.useAutoConnect) {
            // with autoConnect the system waits for the device as long as it takes
            handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MILLIS);
        }
    }

    private void discoverServices() {
        if (gatt == null || device.getConnectionState() != ConnectionState.CONNECTED) return;
        setState(ConnectionState.SERVICE_DISCOVERING);
        if (gatt.discoverServices()) {
            handler.postDelayed(discoverTimeoutRunnable, DISCOVER_SERVICES_TIMEOUT_MILLIS);
        } else {
            gatt.disconnect();
            onDisconnected();
        }
    }

    /** Disconnects without reconnecting; connect() starts again. */
    void disconnect() {
        manager.runOnMain(() -> {
            reconnectAllowed = false;
            handler.removeCallbacks(reconnectRunnable);
            if (gatt != null) {
                gatt.disconnect();
                onDisconnected();
            } else if (device.getConnectionState() != ConnectionState.DISCONNECTED) {
                setState(ConnectionState.DISCONNECTED);
            }
        });
    }

    void release() {
        manager.runOnMain(() -> {
            reconnectAllowed = false;
            cancelTimers();
            if (gatt != null) gatt.disconnect();
            closeGatt();
            failAll();
            manager.removeConnection(this);
            setState(ConnectionState.RELEASED);
        });
    }

    private void timedOut(int type) {
        manager.notifyObservers("onConnectTimeout", DEVICE_INT, o -> o.onConnectTimeout(device, type));
        if (gatt != null) gatt.disconnect();
        onDisconnected();
    }

    private void onDisconnected() {
        cancelTimers();
        closeGatt();
        failAll();
        setState(ConnectionState.DISCONNECTED);
        if (reconnectAllowed && configuration.autoReconnect) {
            handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MILLIS);
        }
    }

    private void cancelTimers() {
        handler.removeCallbacks(reconnectRunnable);
        handler.removeCallbacks(connectTimeoutRunnable);
        handler.removeCallbacks(discoverServicesRunnable);
        handler.removeCallbacks(discoverTimeoutRunnable);
        handler.removeCallbacks(requestTimeoutRunnable);
    }

    private void closeGatt() {
        if (gatt != null) {
            try {
                gatt.close();
            } catch (RuntimeException e) {
                manager.log("close failed: " + device.getAddress(), e);
            }
            gatt = null;
        }
        mtu = DEFAULT_MTU;
    }

    private void setState(ConnectionState state) {
        device.setConnectionState(state);
        manager.log(Log.DEBUG, Logger.TYPE_GENERAL, "connection state: " + state + " [" + device.getAddress() + "]");
        manager.notifyObservers("onConnectionStateChanged", DEVICE, o -> o.onConnectionStateChanged(device));
    }

    // ---------------- requests ----------------

    private void executeNext() {
        if (current != null || gatt == null || device.getConnectionState() != ConnectionState.SERVICE_DISCOVERED) return;
        Request request = queue.poll();
        if (request == null) return;
        current = request;
        handler.postDelayed(requestTimeoutRunnable, REQUEST_TIMEOUT_MILLIS);
        int result;
        try {
            result = perform(request);
        } catch (SecurityException e) {
            manager.log("request failed: " + request.type, e);
            result = REQUEST_FAIL_TYPE_REQUEST_FAILED;
        }
        if (result != STARTED) failCurrent(result, -1);
    }

    /** Starts the request: STARTED, or the fail type. */
    private int perform(Request r) {
        switch (r.type) {
            case READ_RSSI:
                return gatt.readRemoteRssi() ? STARTED : REQUEST_FAIL_TYPE_REQUEST_FAILED;
            case CHANGE_MTU:
                return gatt.requestMtu(r.mtu) ? STARTED : REQUEST_FAIL_TYPE_REQUEST_FAILED;
            case READ_PHY:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return REQUEST_FAIL_TYPE_REQUEST_FAILED;
                gatt.readPhy();
                return STARTED;
            case SET_PREFERRED_PHY:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return REQUEST_FAIL_TYPE_REQUEST_FAILED;
                gatt.setPreferredPhy(r.txPhy, r.rxPhy, r.phyOptions);
                return STARTED;
            default:
                break;
        }
        BluetoothGattCharacteristic characteristic = getCharacteristic(r.service, r.characteristic);
        if (characteristic == null) return REQUEST_FAIL_TYPE_CHARACTERISTIC_NOT_EXIST;
        switch (r.type) {
            case READ_CHARACTERISTIC:
                return gatt.readCharacteristic(characteristic) ? STARTED : REQUEST_FAIL_TYPE_REQUEST_FAILED;
            case WRITE_CHARACTERISTIC:
                if (r.value == null || r.value.length == 0) return REQUEST_FAIL_TYPE_VALUE_IS_NULL_OR_EMPTY;
                writeOffset = 0;
                return writeNextPackage(characteristic);
            case SET_NOTIFICATION:
            case SET_INDICATION:
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor == null) return REQUEST_FAIL_TYPE_DESCRIPTOR_NOT_EXIST;
                if (!gatt.setCharacteristicNotification(characteristic, r.enable)) return REQUEST_FAIL_TYPE_REQUEST_FAILED;
                descriptor.setValue(!r.enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                        : r.type == RequestType.SET_NOTIFICATION ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                return gatt.writeDescriptor(descriptor) ? STARTED : REQUEST_FAIL_TYPE_REQUEST_FAILED;
            default:
                return REQUEST_FAIL_TYPE_REQUEST_FAILED;
        }
    }

    /** Writes the next package of the current write: packageSize bytes, else MTU - 3. */
    private int writeNextPackage(BluetoothGattCharacteristic characteristic) {
        WriteOptions options = current.writeOptions;
        int size = options != null && options.packageSize > 0 ? options.packageSize : mtu - 3;
        int end = Math.min(current.value.length, writeOffset + size);
        if (options != null && options.writeType > 0) characteristic.setWriteType(options.writeType);
        characteristic.setValue(Arrays.copyOfRange(current.value, writeOffset, end));
        writeOffset = end;
        return gatt.writeCharacteristic(characteristic) ? STARTED : REQUEST_FAIL_TYPE_REQUEST_FAILED;
    }

    /** The current request if it is of the type (and for the characteristic, if given). */
    private Request current(RequestType type, UUID characteristic) {
        Request r = current;
        return r != null && r.type == type && (characteristic == null || characteristic.equals(r.characteristic)) ? r : null;
    }

    private Request finishCurrent() {
        handler.removeCallbacks(requestTimeoutRunnable);
        Request r = current;
        current = null;
        handler.post(this::executeNext);
        return r;
    }

    private void failCurrent(int failType, int gattStatus) {
        if (current != null) fail(finishCurrent(), failType, gattStatus);
    }

    private void failAll() {
        handler.removeCallbacks(requestTimeoutRunnable);
        if (current != null) fail(current, REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED, -1);
        current = null;
        Request r;
        while ((r = queue.poll()) != null) fail(r, REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED, -1);
    }

    private void fail(Request r, int failType, int gattStatus) {
        manager.log(Log.ERROR, Logger.TYPE_GENERAL, "request failed: " + r.type + ", fail type " + failType + ", gatt status " + gattStatus);
        deliver(r, DeviceCallback.class, "onRequestFailed", REQUEST_FAILED, c -> c.onRequestFailed(r, failType, gattStatus, r.value));
    }

    /** To the request's callback if it has one (of the type), else to the observers. */
    private <T> void deliver(Request r, Class<T> type, String method, Class<?>[] types, BleManager.Call<T> call) {
        if (r.callback == null) {
            manager.notifyObservers(method, types, o -> call.on(type.cast(o)));
        } else if (type.isInstance(r.callback)) {
            manager.post(r.callback, method, types, () -> call.on(type.cast(r.callback)));
        }
    }

    // ---------------- GATT events, handed to the main thread ----------------

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(g, () -> connectionStateChanged(status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(g, () -> servicesDiscovered(status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onCharacteristicRead(g, c, c.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, @NonNull BluetoothGattCharacteristic c, @NonNull byte[] value, int status) {
            post(g, () -> onRead(c.getUuid(), value, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            post(g, () -> onWrite(c, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt g, @NonNull BluetoothGattCharacteristic c, @NonNull byte[] value) {
            BluetoothGattService service = c.getService();
            if (service == null || value == null) return;
            byte[] copy = value.clone();
            post(g, () -> manager.notifyObservers("onCharacteristicChanged", new Class<?>[]{Device.class, UUID.class, UUID.class, byte[].class},
                    o -> o.onCharacteristicChanged(device, service.getUuid(), c.getUuid(), copy)));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            post(g, () -> onDescriptorWritten(d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            post(g, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
                if (current(RequestType.CHANGE_MTU, null) == null) return;
                Request r = finishCurrent();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    deliver(r, MtuCallback.class, "onMtuChanged", REQUEST_INT, cb -> cb.onMtuChanged(r, newMtu));
                } else {
                    fail(r, REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            post(g, () -> {
                if (current(RequestType.READ_RSSI, null) == null) return;
                Request r = finishCurrent();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    device.rssi = rssi;
                    deliver(r, RssiCallback.class, "onRssiRead", REQUEST_INT, cb -> cb.onRssiRead(r, rssi));
                } else {
                    fail(r, REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
                }
            });
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            post(g, () -> onPhy(RequestType.READ_PHY, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            post(g, () -> onPhy(RequestType.SET_PREFERRED_PHY, txPhy, rxPhy, status));
        }

        /** Runs the event on the main thread, unless it comes from a closed gatt. */
        private void post(BluetoothGatt g, Runnable event) {
            handler.post(() -> {
                if (g == gatt) event.run();
            });
        }
    };

    private void connectionStateChanged(int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            handler.removeCallbacks(connectTimeoutRunnable);
            setState(ConnectionState.CONNECTED);
            handler.postDelayed(discoverServicesRunnable, configuration.discoverServicesDelayMillis);
        } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                manager.notifyObservers("onConnectionError", DEVICE_INT, o -> o.onConnectionError(device, status));
            }
            onDisconnected();
        }
    }

    private void servicesDiscovered(int status) {
        handler.removeCallbacks(discoverTimeoutRunnable);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            setState(ConnectionState.SERVICE_DISCOVERED);
            executeNext();
        } else {
            manager.notifyObservers("onConnectionError", DEVICE_INT, o -> o.onConnectionError(device, status));
            gatt.disconnect();
            onDisconnected();
        }
    }

    private void onRead(UUID characteristic, byte[] value, int status) {
        if (current(RequestType.READ_CHARACTERISTIC, characteristic) == null) return;
        Request r = finishCurrent();
        if (status == BluetoothGatt.GATT_SUCCESS && value != null) {
            byte[] copy = value.clone();
            deliver(r, CharacteristicReadCallback.class, "onCharacteristicRead", REQUEST_BYTES, cb -> cb.onCharacteristicRead(r, copy));
        } else {
            fail(r, REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
        }
    }

    private void onWrite(BluetoothGattCharacteristic characteristic, int status) {
        Request r = current(RequestType.WRITE_CHARACTERISTIC, characteristic.getUuid());
        if (r == null) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            failCurrent(REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
        } else if (writeOffset < r.value.length) {
            handler.removeCallbacks(requestTimeoutRunnable);
            handler.postDelayed(requestTimeoutRunnable, REQUEST_TIMEOUT_MILLIS);
            int result = writeNextPackage(characteristic);
            if (result != STARTED) failCurrent(result, -1);
        } else {
            finishCurrent();
            deliver(r, CharacteristicWriteCallback.class, "onCharacteristicWrite", REQUEST_BYTES, cb -> cb.onCharacteristicWrite(r, r.value));
        }
    }

    private void onDescriptorWritten(BluetoothGattDescriptor descriptor, int status) {
        if (!CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid()) || current == null) return;
        UUID characteristic = descriptor.getCharacteristic().getUuid();
        Request r = current(RequestType.SET_NOTIFICATION, characteristic);
        if (r == null) r = current(RequestType.SET_INDICATION, characteristic);
        if (r == null) return;
        Request request = finishCurrent();
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(request, REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
        } else if (request.type == RequestType.SET_NOTIFICATION) {
            deliver(request, NotificationCallback.class, "onNotificationChanged", REQUEST_BOOLEAN, cb -> cb.onNotificationChanged(request, request.enable));
        } else {
            deliver(request, IndicationCallback.class, "onIndicationChanged", REQUEST_BOOLEAN, cb -> cb.onIndicationChanged(request, request.enable));
        }
    }

    private void onPhy(RequestType type, int txPhy, int rxPhy, int status) {
        if (current(type, null) == null) return;
        Request r = finishCurrent();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            deliver(r, PhyCallback.class, "onPhyChange", new Class<?>[]{Request.class, int.class, int.class}, cb -> cb.onPhyChange(r, txPhy, rxPhy));
        } else {
            fail(r, REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
        }
    }
}
