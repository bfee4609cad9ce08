package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * 设置Indication的回调
 *
 */
public interface IndicationCallback extends DeviceCallback {

    /**
     * Indication状态变化回调
     *
     * @param request 请求对象
     * @param isOpen  是否开启Indication
     */
    void onIndicationChanged(@NonNull Request request, boolean isOpen);
}
