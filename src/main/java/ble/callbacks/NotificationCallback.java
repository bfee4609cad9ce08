package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * 设置Notification的回调
 *
 */
public interface NotificationCallback extends DeviceCallback {

    /**
     * 通知状态变化回调
     *
     * @param request 请求对象
     * @param isOpen  是否开启通知
     */
    void onNotificationChanged(@NonNull Request request, boolean isOpen);

}
