package ble.callbacks;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

/**
 * 设置MTU的回调
 *
 */
public interface MtuCallback extends DeviceCallback {

    /**
     * MTU变化时回调
     *
     * @param request 请求对象
     * @param mtu     新的mtu值
     */
    void onMtuChanged(@NonNull Request request, int mtu);

}
