/* Stand-in for the maker's cn.wandersnail.ble library: options of one connection. Written from its callers. */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

public final class q3cr7 {
    boolean autoReconnect = true;
    int discoverServicesDelayMillis = 500;
    boolean useAutoConnect;
    int transport = BluetoothDevice.TRANSPORT_LE;
    int phy = BluetoothDevice.PHY_LE_1M_MASK;

    /** Reconnect after a connection drops that the app did not close. */
    public q3cr7 jb4ctj(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    /** Wait between connecting and discovering services. */
    public q3cr7 l3z0rj(int millis) {
        discoverServicesDelayMillis = millis;
        return this;
    }

    /** The autoConnect argument of BluetoothDevice.connectGatt. */
    public q3cr7 s7upl8x0n(boolean useAutoConnect) {
        this.useAutoConnect = useAutoConnect;
        return this;
    }

    /** BluetoothDevice.TRANSPORT_*, used from Android M. */
    public q3cr7 f58w80d(int transport) {
        this.transport = transport;
        return this;
    }

    /** BluetoothDevice.PHY_LE_*_MASK, used from Android O. */
    public q3cr7 ovq24(int phy) {
        this.phy = phy;
        return this;
    }
}
