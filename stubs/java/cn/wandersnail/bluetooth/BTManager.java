/*
 * Stand-in for the maker's cn.wandersnail.bluetooth library (classic Bluetooth, SPP): the manager
 * of the adapter, device discovery, connections and observers. Written from its callers.
 */
package cn.wandersnail.bluetooth;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.ThreadMode;

public class BTManager {
    private static final BTManager instance = new BTManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final List<bymy> discoveryListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private Application application;
    private boolean discovering;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    for (Connection connection : getConnections()) {
                        connection.disconnect();
                    }
                }
                notifyObservers("onBluetoothAdapterStateChanged", new Class<?>[]{int.class},
                        o -> o.onBluetoothAdapterStateChanged(state));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                onDiscoveryStateChanged(true);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                onDiscoveryStateChanged(false);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                if (device != null) {
                    for (bymy listener : discoveryListeners) {
                        listener.onDeviceFound(device, rssi);
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Connection connection = device == null ? null : getConnection(device);
                if (connection != null) {
                    connection.onBondStateChanged(intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1));
                }
            }
        }
    };

    private BTManager() {
    }

    public static BTManager getInstance() {
        return instance;
    }

    /**
     * Listens to the adapter, discovery and bond broadcasts.
     */
    public synchronized void initialize(Application application) {
        if (this.application == application) {
            return;
        }
        this.application = application;
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        application.registerReceiver(receiver, filter);
    }

    public synchronized boolean isInitialized() {
        return application != null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        Application app = application;
        if (app != null) {
            BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void registerObserver(EventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public void se590d2(bymy listener) {
        if (!discoveryListeners.contains(listener)) {
            discoveryListeners.add(listener);
        }
    }

    public void q6o6l(bymy listener) {
        discoveryListeners.remove(listener);
    }

    public boolean qh2r248x22() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        try {
            return adapter != null && adapter.isDiscovering();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts discovery of classic devices; found devices arrive through ACTION_FOUND. A missing
     * permission or a switched-off location service is reported as an error to the listeners.
     */
    public void tt842cn8() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        Application app = application;
        if (app == null || adapter == null || !adapter.isEnabled()) {
            return;
        }
        int error = -1;
        String message = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermission(app, Manifest.permission.BLUETOOTH_SCAN)) {
                error = 3;
                message = "Lack of BLUETOOTH_SCAN permission";
            } else if (!hasPermission(app, Manifest.permission.BLUETOOTH_CONNECT)) {
                error = 4;
                message = "Lack of BLUETOOTH_CONNECT permission";
            }
        } else if (!hasPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !hasPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            error = 0;
            message = "Lack of location permission";
        } else if (!LocationManagerCompat.isLocationEnabled((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))) {
            error = 1;
            message = "Location service is off";
        }
        if (error == -1) {
            try {
                if (adapter.startDiscovery()) {
                    onDiscoveryStateChanged(true);
                    return;
                }
                error = 2;
                message = "Discovery could not start";
            } catch (SecurityException e) {
                error = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 3 : 0;
                message = e.getMessage() == null ? "Lack of permission" : e.getMessage();
            }
        }
        int code = error;
        String msg = message;
        runOnMain(() -> {
            for (bymy listener : discoveryListeners) {
                listener.onDiscoveryError(code, msg);
            }
        });
    }

    public void nte8l() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) {
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException ignore) {
            }
        }
        onDiscoveryStateChanged(false);
    }

    /**
     * Listeners hear of a start or stop once, whether it came from a call here or a broadcast.
     */
    private void onDiscoveryStateChanged(boolean started) {
        synchronized (this) {
            if (discovering == started) {
                return;
            }
            discovering = started;
        }
        runOnMain(() -> {
            for (bymy listener : discoveryListeners) {
                if (started) {
                    listener.onDiscoveryStart();
                } else {
                    listener.onDiscoveryStop();
                }
            }
        });
    }

    /**
     * The connection of the device, created if there is none.
     */
    public synchronized Connection m179q15q1(BluetoothDevice device) {
        Connection connection = connections.get(device.getAddress());
        if (connection == null) {
            connection = new Connection(this, device);
            connections.put(device.getAddress(), connection);
        }
        return connection;
    }

    public synchronized Connection getConnection(String address) {
        return connections.get(address);
    }

    public Connection getConnection(BluetoothDevice device) {
        return getConnection(device.getAddress());
    }

    public synchronized List<Connection> getConnections() {
        return new ArrayList<>(connections.values());
    }

    public void disconnect(String address) {
        Connection connection = getConnection(address);
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void releaseConnection(String address) {
        Connection connection;
        synchronized (this) {
            connection = connections.remove(address);
        }
        if (connection != null) {
            connection.release();
        }
    }

    public void releaseAllConnections() {
        List<Connection> list;
        synchronized (this) {
            list = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Connection connection : list) {
            connection.release();
        }
    }

    void notifyConnectionStateChanged(BluetoothDevice device, int state) {
        notifyObservers("onConnectionStateChanged", new Class<?>[]{BluetoothDevice.class, int.class},
                o -> o.onConnectionStateChanged(device, state));
    }

    void notifyRead(BluetoothDevice device, byte[] value) {
        notifyObservers("onRead", new Class<?>[]{BluetoothDevice.class, byte[].class}, o -> o.onRead(device, value));
    }

    void notifyWrite(BluetoothDevice device, String tag, byte[] value, boolean success) {
        notifyObservers("onWrite", new Class<?>[]{BluetoothDevice.class, String.class, byte[].class, boolean.class},
                o -> o.onWrite(device, tag, value, success));
    }

    private interface Call {
        void on(EventObserver observer);
    }

    /**
     * Each observer is called on the main thread if its method is annotated with
     * {@code @RunOn(ThreadMode.MAIN)}, else on the current thread.
     */
    private void notifyObservers(String method, Class<?>[] types, Call call) {
        for (EventObserver observer : observers) {
            RunOn runOn = null;
            try {
                runOn = observer.getClass().getMethod(method, types).getAnnotation(RunOn.class);
            } catch (NoSuchMethodException ignore) {
            }
            if (runOn != null && runOn.value() == ThreadMode.MAIN) {
                runOnMain(() -> call.on(observer));
            } else {
                call.on(observer);
            }
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
