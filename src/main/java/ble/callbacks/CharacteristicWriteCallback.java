package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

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
    void onCharacteristicWrite(@NonNull Request request, @NonNull byte[] value);

}
