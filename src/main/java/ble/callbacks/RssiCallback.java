package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * 读Rssi的回调
 *
 */
public interface RssiCallback extends DeviceCallback {

    /**
     * 读Rssi回调
     *
     * @param request 请求对象
     * @param rssi    读到的rssi
     */
    void onRssiRead(@NonNull Request request, int rssi);

}
