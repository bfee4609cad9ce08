/*
 * Declares an empty marker interface, the root that DeviceCallback and its subinterfaces extend.
 */
package ble.callbacks;

public interface BleCallback {
}
