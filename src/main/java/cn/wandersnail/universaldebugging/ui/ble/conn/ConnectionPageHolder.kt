/*
 * Keeps one ConnectionPage per device address and one settings object shared by all of them.
 * getPage seeds each new page's log and write options from getPageSettings, which lazily reads the
 * settings as JSON from MMKV. updatePageSettings caches and persists new settings. removePage
 * drops a page and calls destroy on it.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.entity.BleConnectionPageSettings
import java.util.concurrent.ConcurrentHashMap

/**
 * 连接页面数据持有者
 */
object ConnectionPageHolder {
    /** 设置保存到本地存储的key*/
    private const val PAGE_SETTINGS = "ConnectionPageHolder.BLE_PAGE_SETTINGS"
    /**
     * Lazily loaded cache of the shared settings. It stays null until a saved JSON is read or
     * updatePageSettings runs.
     */
    private var pageSettings: BleConnectionPageSettings? = null
    private val pages = ConcurrentHashMap<String, ConnectionPage>()

    /**
     * 获取每个设备的连接页面数据
     */
    fun getPage(address: String): ConnectionPage {
        // Only the first call for an address builds and seeds a page. Later calls return that same
        // instance, so settings saved afterwards do not reach pages that already exist.
        var page = pages[address]
        if (page == null) {
            page = ConnectionPage()
            val settings = getPageSettings()
            page.logCell.autoScroll = settings.autoScroll
            page.logCell.showEncoding = settings.showEncoding
            page.logCell.showWrite = settings.showWrite
            page.logCell.showReceiveSetting = settings.showReceiveSetting
            page.logCell.showTimestamp = settings.showTimestamp
            page.logCell.hideSrcAndDest = settings.hideDataSource
            page.writeCell.writeDelay = settings.writeDelay
            page.writeCell.writeEncoding = settings.writeEncoding
            page.writeCell.showWriteSetting = settings.showWriteSetting
            pages[address] = page
        }
        return page
    }

    /**
     * 本页面所有设备共用的一些设置
     */
    fun getPageSettings(): BleConnectionPageSettings {
        if (pageSettings == null) {
            val json = MyApp.getMMKV().decodeString(PAGE_SETTINGS)
            if (json == null) {
                //未保存过设置时返回默认设置，不缓存
                return BleConnectionPageSettings()
            }
            var settings: BleConnectionPageSettings?
            try {
                settings = MyApp.gson.fromJson(json, BleConnectionPageSettings::class.java)
            } catch (e: Exception) {
                // Unparseable saved JSON falls back to the defaults, and unlike the unsaved case,
                // this result is cached.
                settings = BleConnectionPageSettings()
            }
            pageSettings = settings
        }
        return pageSettings!!
    }

    /**
     * 从列表中移除不用的页面的数据，并释放资源
     */
    fun removePage(address: String) {
        // remove returns null for an unknown address, so destroy runs only for a page that
        // existed.
        pages.remove(address)?.destroy()
    }

    fun updatePageSettings(settings: BleConnectionPageSettings) {
        // Caches the result of clone(), then writes it as JSON under PAGE_SETTINGS so
        // getPageSettings can read it back after a restart.
        pageSettings = settings.clone()
        val json = MyApp.gson.toJson(pageSettings)
        MyApp.getMMKV().encode(PAGE_SETTINGS, json)
    }
}
