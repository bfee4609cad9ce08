/*
 * Wraps a caller's login callback: raw responses pass straight through, and a non-null LoginVO
 * gets the login type set, is cached and logged, then goes to the caller.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO

import okhttp3.ResponseBody

import retrofit2.Response

internal class LoginInnerCallback(
    private val loginType: String,
    private val api: API,
    private val callback: RespDataCallback<LoginVO>
) : RespDataCallback<LoginVO> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, vo: LoginVO?) {
        // Only a non-null result is tagged and cached; the caller is still called afterwards in
        // every case.
        if (vo != null) {
            // Set before caching and forwarding so both calls receive the tagged object.
            vo.loginType = loginType
            api.cache.cache(vo)
            api.logD("登录成功。 data = ${api.gson.toJson(vo)}")
        }
        callback.onResponse(success, code, msg, vo)
    }
}
