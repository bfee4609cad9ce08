/*
 * Handles a token refresh response. When it holds a non-blank token, the new token and expiry are
 * copied into the cached LoginVO, and that object is cached again. If no LoginVO is cached,
 * nothing is stored. The result is then forwarded to the optional wrapped callback, whether or not
 * data is present.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.TokenInfo

import okhttp3.ResponseBody

import retrofit2.Response

class RefreshTokenInnerCallback(private val api: API, private val callback: RespDataCallback<TokenInfo>?) :
    RespDataCallback<TokenInfo> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: TokenInfo?) {
        data?.token?.let { t ->
            if (t.isNotBlank()) {
                api.cache.get(LoginVO::class.java)?.let {
                    it.token = data.token
                    it.expires = data.expires
                    api.cache.cache(it)
                }
            }
        }
        callback?.onResponse(success, code, msg, data)
    }
}
