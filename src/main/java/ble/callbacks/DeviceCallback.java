package ble.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.ble.Request;

/**
 * 设备请求通用回调
 *
 */
public interface DeviceCallback extends BleCallback {

    /**
     * 操作处理回调
     *
     * @param request 请求对象
     * @param operation 类型
     * @param target    额外对象，operation决定的
     */
    @Deprecated
    default void onOperationDone(@NonNull Request request, int operation, @Nullable Object target) {
    }

    /**
     * 请求失败
     *
     * @param request  请求对象
     * @param operation 类型
     * @param errCode   错误码
     * @param data      附加信息
     */
    void onRequestFailed(@NonNull Request request, int operation, int errCode, @Nullable Object data);

}
