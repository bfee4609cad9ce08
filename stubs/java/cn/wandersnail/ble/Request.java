/* Stand-in for the maker's cn.wandersnail.ble library: one GATT request, run by Connection.execute. Written from its callers. */
package cn.wandersnail.ble;

import java.util.UUID;

import ble.callbacks.BleCallback;

public final class Request {
    final RequestType type;
    final UUID service;
    final UUID characteristic;
    Device device;
    String tag;
    BleCallback callback;
    WriteOptions writeOptions;
    /** Data of a write. */
    byte[] value;
    /** Turn notification or indication on or off. */
    boolean enable;
    /** MTU wanted, or TX PHY, RX PHY and PHY options. */
    int mtu, txPhy, rxPhy, phyOptions;

    Request(RequestType type, UUID service, UUID characteristic) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
    }

    public RequestType getType() {
        return type;
    }

    /** The device of the connection that ran the request. */
    public Device getDevice() {
        return device;
    }

    public String getTag() {
        return tag;
    }

    public UUID getService() {
        return service;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }
}
