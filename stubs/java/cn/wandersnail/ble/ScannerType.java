/* Stand-in for the maker's cn.wandersnail.ble library: which Android API scans. Written from its callers. */
package cn.wandersnail.ble;

public enum ScannerType {
    /** BluetoothAdapter.startLeScan */
    LEGACY,
    /** BluetoothLeScanner */
    LE,
    /** Classic discovery, BluetoothAdapter.startDiscovery */
    CLASSIC
}
