/* Stand-in for the maker's cn.wandersnail.ble library: the states of a BLE connection. Written from its callers. */
package cn.wandersnail.ble;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    SCANNING_FOR_RECONNECTION,
    CONNECTED,
    SERVICE_DISCOVERING,
    SERVICE_DISCOVERED,
    RELEASED
}
