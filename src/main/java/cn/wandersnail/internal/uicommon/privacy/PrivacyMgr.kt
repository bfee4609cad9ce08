/*
 * Holds process-wide privacy settings that the host app configures and PrivacyFragment reads. The
 * permission list, the four link URLs and the flags for showing each ad switch live only in
 * memory. The two ad switch states are stored in the MMKV instance from API, so they survive
 * restarts, and both default to on. The permission helpers ask ContextCompat on every call and
 * cache nothing.
 */
package cn.wandersnail.internal.uicommon.privacy

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import cn.wandersnail.internal.api.API

/**
 * 隐私设置管理：应用申请的系统权限、协议链接和广告个性化开关
 */
object PrivacyMgr {
    /**
     * These are the keys in the MMKV store. Renaming one loses the saved choice, which then falls
     * back to the default of true.
     */
    private const val MMKV_KEY_PERSONAL_ADS_ENABLED = "privacy_personal_ads_enabled"
    private const val MMKV_KEY_PROGRAMMATIC_ADS_ENABLED = "privacy_programmatic_ads_enabled"

    /**
     * getSysPermissions hands out this same list object rather than a copy.
     */
    private val sysPermissions = ArrayList<PermissionInfo>()
    private var showPersonalAdsSetting = false
    private var showProgrammaticAdsSetting = false

    var userAgreementUrl: String? = null
    var policyUrl: String? = null
    var sdkListUrl: String? = null
    var personalInfoCollectionListUrl: String? = null

    /**
     * 设置应用使用的系统权限及用途说明，用于权限列表展示
     */
    fun setSysPermissions(list: List<PermissionInfo>) {
        // Clearing first makes a repeated call replace the list rather than add to it. An empty
        // argument leaves no permissions.
        sysPermissions.clear()
        sysPermissions.addAll(list)
    }

    fun getSysPermissions(): List<PermissionInfo> = sysPermissions

    /**
     * 是否在隐私设置中显示个性化广告开关
     */
    fun setShowPersonalAdsSetting(show: Boolean) {
        showPersonalAdsSetting = show
    }

    fun isShowPersonalAdsSetting() = showPersonalAdsSetting

    /**
     * 是否在隐私设置中显示程序化广告开关
     */
    fun setShowProgrammaticAdsSetting(show: Boolean) {
        showProgrammaticAdsSetting = show
    }

    fun isShowProgrammaticAdsSetting() = showProgrammaticAdsSetting

    /**
     * The user's choice is kept across starts; it is on until the user turns it off.
     */
    fun isPersonalAdsEnabled(): Boolean {
        return API.inst().getMMKV().decodeBool(MMKV_KEY_PERSONAL_ADS_ENABLED, true)
    }

    fun setPersonalAdsEnabled(enabled: Boolean) {
        API.inst().getMMKV().encode(MMKV_KEY_PERSONAL_ADS_ENABLED, enabled)
    }

    /**
     * This defaults to true, like the personal ads switch.
     */
    fun isProgrammaticAdsEnabled(): Boolean {
        return API.inst().getMMKV().decodeBool(MMKV_KEY_PROGRAMMATIC_ADS_ENABLED, true)
    }

    fun setProgrammaticAdsEnabled(enabled: Boolean) {
        API.inst().getMMKV().encode(MMKV_KEY_PROGRAMMATIC_ADS_ENABLED, enabled)
    }

    fun hasReadPhoneStatePermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.READ_PHONE_STATE)
    }

    fun hasStoragePermission(context: Context): Boolean {
        // Only WRITE_EXTERNAL_STORAGE is checked.
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun isGranted(context: Context, permission: String): Boolean {
        // Denied and never-asked permissions both give false, since only PERMISSION_GRANTED
        // counts.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
