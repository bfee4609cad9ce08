package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * 读Characteristic的回调
 *
 */
public interface CharacteristicReadCallback extends DeviceCallback {

    /**
     * 读Characteristic回调
     *
     * @param request 请求对象
     * @param value   读到的值
     */
    void onCharacteristicRead(@NonNull Request request, @NonNull byte[] value);

}
