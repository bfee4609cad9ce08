/*
 * Wraps a caller's callback so that a successful account cancellation drops the cached LoginVO
 * before the caller hears of it.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO

import okhttp3.ResponseBody

import retrofit2.Response

class CancelAccountCallback(private val callback: SimpleRespCallback) : SimpleRespCallback {
    
    override fun onResponse(success: Boolean, code: Int, msg: String) {
        // A failed cancellation keeps the cached login.
        if (success) {
            API.cache().clean(LoginVO::class.java)
        }
        callback.onResponse(success, code, msg)
    }

    /**
     * Raw responses pass straight through.
     */
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}
