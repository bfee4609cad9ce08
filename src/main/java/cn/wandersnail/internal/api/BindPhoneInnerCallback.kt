/*
 * Wraps a caller's callback so that a bind-phone response refreshes the bound accounts on the
 * cached LoginVO before the caller is told. Both the parsed result and the raw Retrofit response
 * go on to the caller unchanged.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.BoundAccount
import cn.wandersnail.internal.api.entity.resp.LoginVO

import okhttp3.ResponseBody

import retrofit2.Response

class BindPhoneInnerCallback(
        private val api: API,
        private val callback: RespDataCallback<List<BoundAccount>>
) : RespDataCallback<List<BoundAccount>> {

    override fun onResponse(success: Boolean, code: Int, msg: String, data: List<BoundAccount>?) {
        if (success) {
            // Only a successful, non-empty list replaces the cached accounts, so null or empty
            // data leaves them as they were.
            if (!data.isNullOrEmpty()) {
                // If no LoginVO is cached, nothing is written.
                api.cache.get(LoginVO::class.java)?.apply {
                    boundAccounts = data
                    api.cache.cache(this)
                }
            }
        }
        // The caller is notified in every case, after any cache write.
        callback.onResponse(success, code, msg, data)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

}
