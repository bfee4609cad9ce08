/*
 * Mutable display and write options for a BLE connection page, with hex encoding and a write delay
 * of 10 by default.
 */
package cn.wandersnail.universaldebugging.entity

class BleConnectionPageSettings : Cloneable {
    /**
     * 隐藏数据源
     */
    var hideDataSource = false

    /**
     * 数据以何种编码显示
     */
    var showEncoding = "hex"

    /**
     * 是否显示写区域
     */
    var showWrite = true

    /**
     * 写区域是否显示设置
     */
    var showWriteSetting = true

    /**
     * 数据区域是否自动滚动
     */
    var autoScroll = true

    /**
     * 数据区域是否显示时间
     */
    var showTimestamp = true

    /**
     * 数据区域是否显示设置
     */
    var showReceiveSetting = true

    /**
     * 写区域输入是以何种编码
     */
    var writeEncoding = "hex"

    /**
     * 写数据时，一次写完后的延时
     */
    var writeDelay = 10L

    /**
     * This is a shallow field copy, but all fields are booleans, a Long or immutable strings, so
     * the copy is independent.
     */
    public override fun clone(): BleConnectionPageSettings {
        return super.clone() as BleConnectionPageSettings
    }
}
