/*
 * Joins a leading 1 with the SDK version, channel, device model, device brand, client ID and
 * package name, putting a U+0001 separator before each field, and returns the Base64 text of the
 * UTF-8 bytes.
 */
package com.heytap.lib.a

import android.os.Build
import android.util.Base64

/**
 * 路由信息编码工具
 */
object a {

    /**
     * 按上报要求拼接并编码 route 字段。
     *
     * 拼接格式：`1<c01>sdkVersion<c01>channel<c01>model<c01>brand<c01>clientId<c01>packageName`
     * 编码：base64(no-wrap) -> UTF-8
     */
    @JvmStatic
    fun a(
        channel: String?,
        clientId: String?,
        sdkVersion: String?,
        packageName: String?
    ): String {
        val model: String = Build.MODEL
        val brand: String = Build.BRAND
        // A null argument is appended as the text null, so the field count stays at seven.
        val route = buildString {
            append("1")
            append("\u0001").append(sdkVersion)
            append("\u0001").append(channel)
            append("\u0001").append(model)
            append("\u0001").append(brand)
            append("\u0001").append(clientId)
            append("\u0001").append(packageName)
        }
        // NO_WRAP keeps the output on one line with no trailing newline.
        val encoded = Base64.encode(route.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return String(encoded, Charsets.UTF_8)
    }
}
