/*
 * Stand-in for the maker's cn.wandersnail.bluetooth library (classic Bluetooth, SPP): the result
 * of Connection.connect. Written from its callers.
 */
package cn.wandersnail.bluetooth;

public interface f3t89 {
    void onSuccess();

    void onFail(String errMsg, Throwable e);
}
