/* Stand-in for the maker's cn.wandersnail.ble library: the kinds of GATT request. Written from its callers. */
package cn.wandersnail.ble;

public enum RequestType {
    CHANGE_MTU,
    READ_CHARACTERISTIC,
    READ_DESCRIPTOR,
    READ_PHY,
    READ_RSSI,
    SET_INDICATION,
    SET_NOTIFICATION,
    SET_PREFERRED_PHY,
    WRITE_CHARACTERISTIC
}
