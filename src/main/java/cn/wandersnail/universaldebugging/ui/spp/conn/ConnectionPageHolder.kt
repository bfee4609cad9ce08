/*
 * Keeps one ConnectionPage per device address in a concurrent map, along with a lazily loaded copy
 * of the page settings that is stored as JSON in MMKV. getPage creates a page on the first request
 * for an address and seeds its observable fields from getPageSettings, so changed settings only
 * reach pages created afterwards. updatePageSettings replaces the cached settings and writes them
 * back to storage. removePage drops a page and calls its onDestroy.
 */
package cn.wandersnail.universaldebugging.ui.spp.conn

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.entity.SppConnectionPageSettings
import java.util.concurrent.ConcurrentHashMap

object ConnectionPageHolder {
    private val pages = ConcurrentHashMap<String, ConnectionPage>()
    private var pageSettings: SppConnectionPageSettings? = null
    private const val PAGE_SETTINGS = "ConnectionPageHolder.SPP_PAGE_SETTINGS"

    /**
     * True only while a page for this address is cached, that is between its first getPage call
     * and removePage.
     */
    fun exits(address: String) = pages[address] != null

    fun getPage(address: String): ConnectionPage {
        var page = pages[address]
        if (page == null) {
            page = ConnectionPage()
            val settings = getPageSettings()
            page.autoScroll.value = settings.autoScroll
            page.showWrite.value = settings.showWrite
            page.showReceiveSetting.value = settings.showReceiveSetting
            page.showTimestamp.value = settings.showTimestamp
            page.writeDelay.value = settings.writeDelay
            page.showWriteSetting.value = settings.showWriteSetting
            page.showEncoding.value = settings.showEncoding
            page.writeEncoding.value = settings.writeEncoding
            pages[address] = page
        }
        return page
    }

    fun getPageSettings() : SppConnectionPageSettings {
        if (pageSettings == null) {
            // With nothing stored, a fresh default is returned but not cached, so each call reads
            // storage again until settings are saved.
            val json = MyApp.mmkv.decodeString(PAGE_SETTINGS) ?: return SppConnectionPageSettings()
            // Stored JSON that fails to parse falls back to defaults, and those defaults are then
            // cached.
            pageSettings = try {
                MyApp.gson.fromJson(json, SppConnectionPageSettings::class.java)
            } catch (e: Exception) {
                SppConnectionPageSettings()
            }
        }
        return pageSettings!!
    }

    fun removePage(address: String) {
        // An unknown address removes nothing and calls no onDestroy.
        pages.remove(address)?.onDestroy()
    }

    fun updatePageSettings(settings: SppConnectionPageSettings) {
        // Existing pages keep their current values; only pages created by later getPage calls pick
        // up these settings.
        pageSettings = settings.clone()
        val json = MyApp.gson.toJson(pageSettings)
        MyApp.mmkv.encode(PAGE_SETTINGS, json)
    }
}
