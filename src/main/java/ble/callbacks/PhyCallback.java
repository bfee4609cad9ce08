package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * 用于回调PHY变化的回调接口
 *
 */
public interface PhyCallback extends DeviceCallback {
    /**
     * PHY变化时回调
     *
     * @param request      请求对象
     * @param txPhy        数据发送的PHY
     * @param rxPhy        数据接收的PHY
     */
    void onPhyChange(@NonNull Request request, int txPhy, int rxPhy);

}
