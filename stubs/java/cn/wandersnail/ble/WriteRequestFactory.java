/* Stand-in for the maker's cn.wandersnail.ble library: starts a RequestBuilder for each kind of request. Written from its callers. */
package cn.wandersnail.ble;

import java.util.UUID;

public final class WriteRequestFactory {
    public RequestBuilder l3z0rj() {
        return new RequestBuilder(new Request(RequestType.READ_RSSI, null, null));
    }

    public RequestBuilder jb4ctj(UUID service, UUID characteristic) {
        return new RequestBuilder(new Request(RequestType.READ_CHARACTERISTIC, service, characteristic));
    }

    public RequestBuilder create(UUID service, UUID characteristic, byte[] value) {
        Request request = new Request(RequestType.WRITE_CHARACTERISTIC, service, characteristic);
        request.value = value;
        return new RequestBuilder(request);
    }

    public RequestBuilder nfdg389(UUID service, UUID characteristic, boolean enable) {
        Request request = new Request(RequestType.SET_NOTIFICATION, service, characteristic);
        request.enable = enable;
        return new RequestBuilder(request);
    }

    public RequestBuilder ovq24(UUID service, UUID characteristic, boolean enable) {
        Request request = new Request(RequestType.SET_INDICATION, service, characteristic);
        request.enable = enable;
        return new RequestBuilder(request);
    }

    public RequestBuilder c0072(int mtu) {
        Request request = new Request(RequestType.CHANGE_MTU, null, null);
        request.mtu = mtu;
        return new RequestBuilder(request);
    }

    public RequestBuilder hax17o423() {
        return new RequestBuilder(new Request(RequestType.READ_PHY, null, null));
    }

    /**
     * @param txPhy      BluetoothDevice.PHY_LE_*_MASK
     * @param rxPhy      BluetoothDevice.PHY_LE_*_MASK
     * @param phyOptions BluetoothDevice.PHY_OPTION_*
     */
    public RequestBuilder se590d2(int txPhy, int rxPhy, int phyOptions) {
        Request request = new Request(RequestType.SET_PREFERRED_PHY, null, null);
        request.txPhy = txPhy;
        request.rxPhy = rxPhy;
        request.phyOptions = phyOptions;
        return new RequestBuilder(request);
    }
}
