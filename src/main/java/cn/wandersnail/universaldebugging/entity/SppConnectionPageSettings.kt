/*
 * Holds the SPP connection page's display and send options as mutable fields, with the write delay
 * kept as a string. clone() gives a separate copy that can be edited on its own.
 */
package cn.wandersnail.universaldebugging.entity

class SppConnectionPageSettings: Cloneable {
    /**
     * 显示编码
     */
    var showEncoding = "hex"

    /**
     * 是否显示发送的数据
     */
    var showWrite = true

    /**
     * 自动滚动
     */
    var autoScroll = true

    /**
     * 显示接收设置
     */
    var showReceiveSetting = true

    /**
     * 写入编码
     */
    var writeEncoding = "hex"

    /**
     * 写入间隔
     */
    var writeDelay = "10"

    /**
     * 显示发送设置
     */
    var showWriteSetting = true

    /**
     * 显示时间戳
     */
    var showTimestamp = true

    /**
     * 克隆对象
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SppConnectionPageSettings {
        // Each field is a String or Boolean, so this shallow copy shares no mutable state with the
        // source.
        return super.clone() as SppConnectionPageSettings
    }
}
