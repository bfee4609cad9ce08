package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.mwoy;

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
    void onCharacteristicRead(@NonNull mwoy request, @NonNull byte[] value);

}
