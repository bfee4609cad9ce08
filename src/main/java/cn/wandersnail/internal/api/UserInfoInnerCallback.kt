/*
 * Caches each non-null UserDetailInfo, then forwards raw responses and results to the optional
 * caller callback.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo

import okhttp3.ResponseBody

import retrofit2.Response

internal class UserInfoInnerCallback(
    private val api: API,
    private val callback: RespDataCallback<UserDetailInfo>?
) : RespDataCallback<UserDetailInfo> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, info: UserDetailInfo?) {
        // Caching runs even when callback is null, so a fetch with no listener still stores the
        // result.
        info?.let { api.cache.cache(it) }
        callback?.onResponse(success, code, msg, info)
    }
}
