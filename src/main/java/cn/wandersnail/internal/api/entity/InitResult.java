/*
 * Four possible results of an initialization step: one success and three kinds of failure.
 */
package cn.wandersnail.internal.api.entity;

public enum InitResult {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 服务器连接失败
     */
    SERVER_CONNECTION_FAILED,
    /**
     * 本地库初始化失败
     */
    NATIVE_LIB_INIT_FAIL,
    /**
     * 安全套件初始化失败
     */
    SECURITY_KITS_INIT_FAIL,
}
