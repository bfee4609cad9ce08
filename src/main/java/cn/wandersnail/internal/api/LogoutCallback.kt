/*
 * Wraps a logout callback so a successful response clears the cached LoginVO before the caller is
 * told; failures leave the cache alone.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO

import okhttp3.ResponseBody

import retrofit2.Response

internal class LogoutCallback(private val callback: SimpleRespCallback) : SimpleRespCallback {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String) {
        if (success) {
            // No API instance is held here, so the cache is reached through API.cache().
            API.cache().clean(LoginVO::class.java)
        }
        callback.onResponse(success, code, msg)
    }
}
