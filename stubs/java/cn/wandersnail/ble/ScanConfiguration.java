/* Stand-in for the maker's cn.wandersnail.ble library: options of the scan. Written from its callers. */
package cn.wandersnail.ble;

import android.bluetooth.le.ScanSettings;

public final class ScanConfiguration {
    boolean acceptSysConnectedDevice;
    boolean onlyAcceptBleDevice;
    long scanPeriodMillis = 10000;
    ScanSettings scanSettings;

    /** Also report the devices the system has connected over GATT when a scan starts. */
    public ScanConfiguration f58w80d(boolean accept) {
        acceptSysConnectedDevice = accept;
        return this;
    }

    /** Drop devices of type DEVICE_TYPE_CLASSIC. */
    public ScanConfiguration m179q15q1(boolean onlyBle) {
        onlyAcceptBleDevice = onlyBle;
        return this;
    }

    /** A scan stops by itself after this many seconds. */
    public ScanConfiguration k519(int seconds) {
        scanPeriodMillis = seconds * 1000L;
        return this;
    }

    /** Settings for the LE scanner. */
    public ScanConfiguration w73u9(ScanSettings settings) {
        scanSettings = settings;
        return this;
    }
}
