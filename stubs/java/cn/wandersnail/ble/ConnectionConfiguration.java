/* Stand-in for the maker's cn.wandersnail.ble library: options of one connection. Written from its callers. */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

public final class ConnectionConfiguration {
    boolean autoReconnect = true;
    int discoverServicesDelayMillis = 500;
    boolean useAutoConnect;
    int transport = BluetoothDevice.TRANSPORT_LE;
    int phy = BluetoothDevice.PHY_LE_1M_MASK;

    /** Reconnect after a connection drops that the app did not close. */
    public ConnectionConfiguration setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    /** Wait between connecting and discovering services. */
    public ConnectionConfiguration setDiscoverServicesDelayMillis(int millis) {
        discoverServicesDelayMillis = millis;
        return this;
    }

    /** The autoConnect argument of BluetoothDevice.connectGatt. */
    public ConnectionConfiguration setUseAutoConnect(boolean useAutoConnect) {
        this.useAutoConnect = useAutoConnect;
        return this;
    }

    /** BluetoothDevice.TRANSPORT_*, used from Android M. */
    public ConnectionConfiguration setTransport(int transport) {
        this.transport = transport;
        return this;
    }

    /** BluetoothDevice.PHY_LE_*_MASK, used from Android O. */
    public ConnectionConfiguration setPhy(int phy) {
        this.phy = phy;
        return this;
    }
}
