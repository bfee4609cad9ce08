/*
 * Tree node for a list of Bluetooth GATT entries, in which each node is flagged either as a
 * service or as a characteristic. The constructor hands depth, parent position, position and
 * expanded state to Node, then stores the kind and the GATT objects. The property flags, the
 * indication and notification flags and the value start false or null and are filled in later
 * through setters.
 */
package cn.wandersnail.universaldebugging.entity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cn.wandersnail.adapter.tree.Node;

import annotations.Nullable2;

public final class ServiceItem extends Node<ServiceItem> {
    private boolean isService;
    @Nullable2
    private BluetoothGattService service;
    @Nullable2
    private BluetoothGattCharacteristic characteristic;
    /**
     * None of these flags is derived from the characteristic inside this class, so callers must
     * set each one themselves.
     */
    private boolean hasReadProperty;
    private boolean hasWriteProperty;
    private boolean hasIndicateProperty;
    private boolean hasNotifyProperty;
    private boolean indication;
    private boolean notification;
    /**
     * setValue keeps the array reference it is given, so later changes to that array show through
     * getValue.
     */
    @Nullable2
    private byte[] value;

    public ServiceItem(int depth, int parentPosition, int position, boolean expanded, boolean isService,
                       @Nullable2 BluetoothGattService service,
                       @Nullable2 BluetoothGattCharacteristic characteristic) {
        super(depth, parentPosition, position, expanded);
        this.isService = isService;
        this.service = service;
        this.characteristic = characteristic;
    }

    @Nullable2
    public final BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public final boolean getHasIndicateProperty() {
        return hasIndicateProperty;
    }

    public final boolean getHasNotifyProperty() {
        return hasNotifyProperty;
    }

    public final boolean getHasReadProperty() {
        return hasReadProperty;
    }

    public final boolean getHasWriteProperty() {
        return hasWriteProperty;
    }

    public final boolean getIndication() {
        return indication;
    }

    public final boolean getNotification() {
        return notification;
    }

    @Nullable2
    public final BluetoothGattService getService() {
        return service;
    }

    @Nullable2
    public final byte[] getValue() {
        return value;
    }

    public final boolean isService() {
        return isService;
    }

    public final void setCharacteristic(@Nullable2 BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        characteristic = bluetoothGattCharacteristic;
    }

    public final void setHasIndicateProperty(boolean hasIndicateProperty) {
        this.hasIndicateProperty = hasIndicateProperty;
    }

    public final void setHasNotifyProperty(boolean hasNotifyProperty) {
        this.hasNotifyProperty = hasNotifyProperty;
    }

    public final void setHasReadProperty(boolean hasReadProperty) {
        this.hasReadProperty = hasReadProperty;
    }

    public final void setHasWriteProperty(boolean hasWriteProperty) {
        this.hasWriteProperty = hasWriteProperty;
    }

    public final void setIndication(boolean indication) {
        this.indication = indication;
    }

    public final void setNotification(boolean notification) {
        this.notification = notification;
    }

    public final void setService(@Nullable2 BluetoothGattService bluetoothGattService) {
        service = bluetoothGattService;
    }

    /**
     * Overloads setService: this version changes only the node kind, while the other replaces the
     * GATT service object. Neither keeps the two in step.
     */
    public final void setService(boolean isService) {
        this.isService = isService;
    }

    public final void setValue(@Nullable2 byte[] value) {
        this.value = value;
    }
}
