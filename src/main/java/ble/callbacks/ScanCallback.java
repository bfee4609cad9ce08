package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Device;

/**
 * 扫描回调
 *
 */
public interface ScanCallback {

    /**
     * These are the error codes passed to onScanError. They are distinct values from 0 to 6, so a
     * code can be compared directly against these constants.
     */
    int CODE_ZERO = 0;

    int CODE_ONE = 1;

    int CODE_TWO = 2;

    int CODE_THREE = 3;

    int CODE_FOUR = 4;

    int CODE_FIVE = 5;

    int CODE_SIX = 6;

    /**
     * 开始扫描
     */
    void onScanStart();

    /**
     * 停止扫描
     */
    void onScanStop();

    /**
     * 扫描到设备
     *
     * @param device      设备
     * @param isConnected 是否已经连接
     */
    void onScanResult(@NonNull Device device, boolean isConnected);

    /**
     * 扫描到设备
     *
     * @param device 设备
     */
    @Deprecated
    default void onDeviceFound(@NonNull Device device) {
    }

    /**
     * 扫描错误
     *
     * @param errorCode 错误代码
     * @param message   错误信息
     */
    void onScanError(int errorCode, @NonNull String message);

}
