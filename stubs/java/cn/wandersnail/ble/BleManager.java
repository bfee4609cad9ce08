/* Stand-in for the maker's cn.wandersnail.ble library: the manager of scanning, connections and
 * observers, on android.bluetooth. Written from its callers. */
package cn.wandersnail.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ble.callbacks.ScanCallback;

/**
 * All work runs on the main thread; the GATT and scan callbacks are handed to it.
 */
public final class BleManager {
    private static final BleManager instance = new BleManager();
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Map<String, String> threadModes = new ConcurrentHashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<qxnxd> deviceCreators = new CopyOnWriteArrayList<>();
    private final List<BleConnectionListener> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    /** Options of the scan. */
    public final ScanConfiguration nfdg389 = new ScanConfiguration();
    private final Scanner scanner = new Scanner(this);
    private ScannerType scannerType = ScannerType.LE;
    private Logger logger;
    private Application application;
    private BluetoothAdapter bluetoothAdapter;

    private BleManager() {
    }

    @NonNull
    public static BleManager getInstance() {
        return instance;
    }

    /** Starts the set-up of the manager; its build() gives the manager. */
    @NonNull
    public static Builder getBleConfig() {
        return new Builder();
    }

    public static final class Builder {
        private final List<qxnxd> deviceCreators = new ArrayList<>();
        private Logger logger;
        private ScannerType scannerType;

        private Builder() {
        }

        /** Creators are asked in the order added; the first non-null Device is used. */
        public Builder addDeviceCreator(@NonNull qxnxd creator) {
            deviceCreators.add(creator);
            return this;
        }

        public Builder setLogger(@NonNull Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setScannerType(@NonNull ScannerType type) {
            scannerType = type;
            return this;
        }

        @NonNull
        public BleManager build() {
            instance.deviceCreators.addAll(deviceCreators);
            if (logger != null) instance.logger = logger;
            if (scannerType != null) instance.scannerType = scannerType;
            return instance;
        }
    }

    public void initialize(@NonNull Application application) {
        this.application = application;
        BluetoothManager bm = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bm == null ? null : bm.getAdapter();
    }

    public boolean isInitialized() {
        return application != null;
    }

    Context getContext() {
        return application;
    }

    ScannerType getScannerType() {
        return scannerType;
    }

    public void setLogEnabled(boolean enabled) {
        if (logger != null) logger.setEnabled(enabled);
    }

    void log(int priority, int type, String msg) {
        if (logger != null && logger.isEnabled()) logger.log(priority, type, msg);
    }

    void log(String msg, Throwable th) {
        if (logger != null && logger.isEnabled()) logger.log(Log.ERROR, Logger.TYPE_GENERAL, msg, th);
    }

    @Nullable
    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    // ---------------- scanning ----------------

    public void ovq24(@NonNull ScanCallback listener) {
        scanner.addListener(listener);
    }

    public void qowx42f6(@NonNull ScanCallback listener) {
        scanner.removeListener(listener);
    }

    /** Scans for the period of the scan configuration; listeners get onScanStart, results, onScanStop. */
    public void startScan() {
        runOnMain(scanner::start);
    }

    public void stopScan() {
        runOnMain(() -> scanner.stop(false));
    }

    /** Stops the scan without telling the listeners. */
    public void qrj4n9() {
        runOnMain(() -> scanner.stop(true));
    }

    Device createDevice(BluetoothDevice device, ScanResult result) {
        for (qxnxd creator : deviceCreators) {
            Device d = creator.create(device, result);
            if (d != null) return d;
        }
        return new Device(device);
    }

    // ---------------- connections ----------------

    /**
     * Connects the device, or gives its existing connection (connecting again if it is
     * disconnected). Null before initialize.
     */
    @Nullable
    public Connection connect(@NonNull Device device, @NonNull q3cr7 configuration) {
        if (!isInitialized()) return null;
        Connection connection = connections.get(device.getAddress());
        if (connection == null) {
            connection = new Connection(this, device, configuration);
            connections.put(device.getAddress(), connection);
        } else {
            connection.setConfiguration(configuration);
        }
        connection.connect();
        return connection;
    }

    @Nullable
    public Connection getConnection(@Nullable Device device) {
        return device == null ? null : connections.get(device.getAddress());
    }

    @NonNull
    public List<Connection> getConnections() {
        return new ArrayList<>(connections.values());
    }

    void removeConnection(Connection connection) {
        connections.remove(connection.getDevice().getAddress(), connection);
    }

    /** Disconnects, with no reconnection; the connection stays and can connect again. */
    public void disconnect(@NonNull Device device) {
        Connection connection = getConnection(device);
        if (connection != null) connection.disconnect();
    }

    public void disconnectAll() {
        for (Connection connection : connections.values()) connection.disconnect();
    }

    /** Disconnects and drops the connection (state RELEASED). */
    public void releaseConnection(@NonNull Device device) {
        Connection connection = getConnection(device);
        if (connection != null) connection.release();
    }

    public void releaseAllConnections() {
        for (Connection connection : connections.values()) connection.release();
    }

    // ---------------- observers ----------------

    public void registerObserver(@NonNull BleConnectionListener observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void unregisterObserver(@NonNull BleConnectionListener observer) {
        observers.remove(observer);
    }

    interface Call<T> {
        void on(T target);
    }

    void notifyObservers(String method, Class<?>[] types, Call<BleConnectionListener> call) {
        for (BleConnectionListener observer : observers) {
            post(observer, method, types, () -> call.on(observer));
        }
    }

    /**
     * Runs the call of target's method on the thread named by the method's ThreadMode annotation
     * (RunOn or Subscribe of cn.wandersnail.commons.poster): MAIN, BACKGROUND, else right here.
     */
    void post(Object target, String method, Class<?>[] types, Runnable call) {
        String mode = threadMode(target.getClass(), method, types);
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if ("MAIN".equals(mode) && !onMain) {
            mainHandler.post(call);
        } else if ("BACKGROUND".equals(mode) && onMain) {
            executor.execute(call);
        } else {
            call.run();
        }
    }

    private static String threadMode(Class<?> cls, String method, Class<?>[] types) {
        String key = cls.getName() + '#' + method;
        String mode = threadModes.get(key);
        if (mode != null) return mode;
        mode = "POSTING";
        try {
            for (Annotation a : cls.getMethod(method, types).getAnnotations()) {
                try {
                    Method valueMethod = a.annotationType().getMethod("value");
                    valueMethod.setAccessible(true);
                    Object value = valueMethod.invoke(a);
                    if (value instanceof Enum && "ThreadMode".equals(((Enum<?>) value).getDeclaringClass().getSimpleName())) {
                        mode = ((Enum<?>) value).name();
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // an annotation without a ThreadMode value
                }
            }
        } catch (NoSuchMethodException ignored) {
            // not a method of the target
        }
        threadModes.put(key, mode);
        return mode;
    }

    void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
