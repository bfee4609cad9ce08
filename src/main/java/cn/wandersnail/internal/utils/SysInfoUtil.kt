/*
 * Supplies device identifiers. The client id is made once and kept in app-private preferences, the
 * IMEI is read through TelephonyManager, and the OAID lookup returns nothing.
 */
package cn.wandersnail.internal.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.util.UUID

/**
 * 设备标识
 */
object SysInfoUtil {
    private const val SP_NAME = "sys_info"
    private const val KEY_CLIENT_ID = "client_id"

    /**
     * 本机客户端id：首次取用时生成的32位十六进制串，保存后不再改变
     */
    @JvmStatic
    @Synchronized
    fun getClientId(context: Context): String? {
        val sp = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        var id = sp.getString(KEY_CLIENT_ID, null)
        // An empty stored value counts as missing, so it is replaced too.
        if (id.isNullOrEmpty()) {
            // A 36-character UUID string minus its 4 dashes leaves 32 hex digits.
            id = UUID.randomUUID().toString().replace("-", "")
            // apply writes to disk later, but the in-memory value changes at once. Together with
            // the lock, this means a second caller finds this id.
            sp.edit().putString(KEY_CLIENT_ID, id).apply()
        }
        return id
    }

    /**
     * 设备IMEI，无权限或无法读取时为null
     */
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context): String? {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return null
            // tm.imei exists only from API 26 (O), so older systems use deviceId.
            val imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else @Suppress("DEPRECATION") tm.deviceId
            imei?.takeIf { it.isNotBlank() }
        } catch (e: Throwable) {
            // A SecurityException when permission is missing, or any other failure, ends as null.
            null
        }
    }

    /**
     * 设备OAID。OAID由厂商的移动安全联盟（MSA）服务提供，本应用未接入该SDK，因此总为null
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getOaid(context: Context): String? {
        return null
    }
}
