package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * Characteristic的值变化时回调
 *
 */
public interface CharacteristicChangedCallback extends DeviceCallback {

    /**
     * 设备的Characteristic的值变化时回调
     *
     * @param request 请求对象
     * @param value   变化后的值
     */
    void onCharacteristicChanged(@NonNull Request request, @NonNull byte[] value);

}
