/*
 * Holds the communication page's display and send options as plain mutable fields, with the delay
 * values kept as strings. clone() gives a separate copy, so a settings screen can edit the copy
 * without touching the original.
 */
package cn.wandersnail.universaldebugging.entity

class CommSettings: Cloneable {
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
     * 分包发送延时
     */
    var splitDelay = "50"
    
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
    public override fun clone(): CommSettings {
        // Object.clone copies each field; since every field is a String or Boolean, the copy and
        // the original share nothing mutable.
        return super.clone() as CommSettings
    }
}
