/* Stand-in for the maker's cn.wandersnail.ble library: the scanner behind BleManager.startScan, with the
 * legacy, LE or classic Android API. Written from its callers. */
package cn.wandersnail.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.callbacks.ScanCallback;

@SuppressWarnings({"MissingPermission", "deprecation"})
final class Scanner {
    private static final Class<?>[] RESULT_TYPES = {Device.class, boolean.class};
    private static final Class<?>[] ERROR_TYPES = {int.class, String.class};
    private final BleManager manager;
    private final List<ScanCallback> listeners = new CopyOnWriteArrayList<>();
    private final Runnable stopRunnable = () -> stop(false);
    private boolean scanning;
    private ScannerType activeType;

    private final android.bluetooth.le.ScanCallback leCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            found(result.getDevice(), result.getRssi(), result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) onScanResult(0, result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            manager.runOnMain(() -> {
                stop(true);
                error(ScanCallback.CODE_TWO, "scan failed, error code: " + errorCode);
            });
        }
    };

    private final BluetoothAdapter.LeScanCallback legacyCallback = (device, rssi, scanRecord) -> found(device, rssi, scanRecord, null);

    private final BroadcastReceiver classicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) found(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -120), null, null);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                stop(false);
            }
        }
    };

    Scanner(BleManager manager) {
        this.manager = manager;
    }

    void addListener(ScanCallback listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    void removeListener(ScanCallback listener) {
        listeners.remove(listener);
    }

    /** Main thread. */
    void start() {
        if (scanning || !manager.isBluetoothEnabled()) return;
        int missing = checkPermissions();
        if (missing >= 0) {
            error(missing, missing == ScanCallback.CODE_ONE ? "location service is off" : "permission missing");
            return;
        }
        BluetoothAdapter adapter = manager.getBluetoothAdapter();
        ScanConfiguration config = manager.nfdg389;
        ScannerType type = manager.getScannerType();
        boolean started;
        try {
            if (type == ScannerType.LEGACY) {
                started = adapter.startLeScan(legacyCallback);
            } else if (type == ScannerType.CLASSIC) {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                if (Build.VERSION.SDK_INT >= 33) {
                    manager.getContext().registerReceiver(classicReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    manager.getContext().registerReceiver(classicReceiver, filter);
                }
                started = adapter.startDiscovery();
                if (!started) manager.getContext().unregisterReceiver(classicReceiver);
            } else {
                BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
                started = leScanner != null;
                if (started) {
                    ScanSettings settings = config.scanSettings != null ? config.scanSettings : new ScanSettings.Builder().build();
                    leScanner.startScan(null, settings, leCallback);
                }
            }
        } catch (SecurityException e) {
            manager.log("scan start failed", e);
            started = false;
        }
        if (!started) {
            error(ScanCallback.CODE_TWO, "scan start failed");
            return;
        }
        scanning = true;
        activeType = type;
        manager.log(Log.DEBUG, Logger.TYPE_GENERAL, "scan started, " + type);
        for (ScanCallback listener : listeners) {
            manager.post(listener, "onScanStart", new Class<?>[0], listener::onScanStart);
        }
        if (config.acceptSysConnectedDevice) {
            BluetoothManager bm = (BluetoothManager) manager.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            try {
                for (BluetoothDevice device : bm.getConnectedDevices(BluetoothProfile.GATT)) {
                    found(device, -120, null, null);
                }
            } catch (SecurityException e) {
                manager.log("system connected devices not read", e);
            }
        }
        manager.mainHandler.postDelayed(stopRunnable, config.scanPeriodMillis);
    }

    /** Main thread. */
    void stop(boolean quietly) {
        manager.mainHandler.removeCallbacks(stopRunnable);
        if (!scanning) return;
        scanning = false;
        BluetoothAdapter adapter = manager.getBluetoothAdapter();
        try {
            if (activeType == ScannerType.LEGACY) {
                adapter.stopLeScan(legacyCallback);
            } else if (activeType == ScannerType.CLASSIC) {
                manager.getContext().unregisterReceiver(classicReceiver);
                adapter.cancelDiscovery();
            } else if (adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(leCallback);
            }
        } catch (RuntimeException e) {
            // Bluetooth turned off or permission withdrawn: the scan has ended anyway
            manager.log("scan stop failed", e);
        }
        manager.log(Log.DEBUG, Logger.TYPE_GENERAL, "scan stopped");
        if (!quietly) {
            for (ScanCallback listener : listeners) {
                manager.post(listener, "onScanStop", new Class<?>[0], listener::onScanStop);
            }
        }
    }

    /** Any thread; the result is handled on the main thread after the current task. */
    private void found(BluetoothDevice device, int rssi, byte[] scanRecord, ScanResult result) {
        manager.mainHandler.post(() -> report(device, rssi, scanRecord, result));
    }

    private void report(BluetoothDevice device, int rssi, byte[] scanRecord, ScanResult result) {
        if (!scanning) return;
        try {
            if (manager.nfdg389.onlyAcceptBleDevice && device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) return;
        } catch (SecurityException ignored) {
            // type unknown: keep the device
        }
        Device d = manager.createDevice(device, result);
        d.rssi = rssi;
        d.setScanData(scanRecord, result);
        if (d.getName().isEmpty() && result != null && result.getScanRecord() != null) {
            d.setName(result.getScanRecord().getDeviceName());
        }
        Connection connection = manager.getConnection(d);
        boolean connected = connection != null && connection.getDevice().isConnected();
        manager.log(Log.VERBOSE, Logger.TYPE_SCAN, "found device! [name: " + d.getName() + ", addr: " + d.getAddress() + "]");
        for (ScanCallback listener : listeners) {
            manager.post(listener, "onScanResult", RESULT_TYPES, () -> listener.onScanResult(d, connected));
        }
    }

    private void error(int code, String message) {
        manager.log(Log.ERROR, Logger.TYPE_GENERAL, "scan error " + code + ": " + message);
        for (ScanCallback listener : listeners) {
            manager.post(listener, "onScanError", ERROR_TYPES, () -> listener.onScanError(code, message));
        }
    }

    /**
     * ScanCallback.CODE_ZERO: no location permission, CODE_ONE: location service off (both before
     * Android S); CODE_THREE: no BLUETOOTH_SCAN, CODE_FOUR: no BLUETOOTH_CONNECT (Android S on);
     * -1: nothing missing.
     */
    private int checkPermissions() {
        Context context = manager.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!granted(context, Manifest.permission.BLUETOOTH_SCAN)) return ScanCallback.CODE_THREE;
            if (!granted(context, Manifest.permission.BLUETOOTH_CONNECT)) return ScanCallback.CODE_FOUR;
            return -1;
        }
        boolean location = granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && granted(context, Manifest.permission.ACCESS_COARSE_LOCATION));
        if (!location) return ScanCallback.CODE_ZERO;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = lm != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? lm.isLocationEnabled()
                : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        return on ? -1 : ScanCallback.CODE_ONE;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
