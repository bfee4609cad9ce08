package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.mwoy;

/**
 * 写Characteristic的回调
 *
 */
public interface CharacteristicWriteCallback extends DeviceCallback {

    /**
     * 写Characteristic回调
     *
     * @param request 请求对象
     * @param value   写入的数据
     */
    void onCharacteristicWrite(@NonNull mwoy request, @NonNull byte[] value);

}
