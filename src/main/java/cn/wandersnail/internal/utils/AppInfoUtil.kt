/*
 * Answers questions about the app's name, package, channel and version. Values the host set
 * through setAppInfo take priority; otherwise the installed package is read. Every reader resolves
 * its Context the same way: the caller's application context, else the application from API. It
 * returns an empty string or 0 when no context exists or the package lookup throws.
 */
package cn.wandersnail.internal.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import cn.wandersnail.internal.api.API

/**
 * APP信息。版本号、版本名和渠道以[setAppInfo]设置的为准，未设置时读取安装包信息。
 * 不传context的方法使用API初始化时的application。
 */
object AppInfoUtil {
    /**
     * 0 and empty strings mean "not set", and the getters then fall back to the package data.
     */
    private var versionCode = 0
    private var versionName = ""
    private var channel = ""

    @JvmStatic
    fun setAppInfo(versionCode: Int, versionName: String, channel: String) {
        this.versionCode = versionCode
        this.versionName = versionName
        this.channel = channel
    }

    /**
     * A null result means neither the caller nor API has a context to offer.
     */
    private fun context(context: Context?): Context? = context?.applicationContext ?: API.inst().application

    @JvmStatic
    @JvmOverloads
    fun getAppName(context: Context? = null): String {
        val ctx = context(context) ?: return ""
        return ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
    }

    @JvmStatic
    fun getPackageName(): String = context(null)?.packageName ?: ""

    @JvmStatic
    @JvmOverloads
    fun getChannel(context: Context? = null): String {
        // A channel set through setAppInfo wins over the manifest meta-data.
        if (channel.isNotEmpty()) {
            return channel
        }
        val ctx = context(context) ?: return ""
        return try {
            val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            // The meta-data key is CHANNEL. A missing bundle or key gives an empty string, and
            // toString also handles a value the manifest parsed as a number.
            info.metaData?.get("CHANNEL")?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 请求头里的渠道标识
     */
    @JvmStatic
    fun getChannelCode(): String = getChannel()

    @JvmStatic
    @JvmOverloads
    fun getVersionCode(context: Context? = null): Int {
        // A code of 0 or less counts as not set and falls back to the package version code.
        if (versionCode > 0) {
            return versionCode
        }
        return getBuildVersion(context)
    }

    @JvmStatic
    @JvmOverloads
    fun getVersionName(context: Context? = null): String {
        if (versionName.isNotEmpty()) {
            return versionName
        }
        val ctx = context(context) ?: return ""
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 安装包的版本号（构建号），读取失败时为0
     */
    @JvmStatic
    @JvmOverloads
    fun getBuildVersion(context: Context? = null): Int {
        val ctx = context(context) ?: return 0
        return try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            // On API 28 and later, longVersionCode is narrowed with toInt, which keeps only its
            // low 32 bits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        } catch (e: Exception) {
            0
        }
    }
}
