/*
 * Declares a default no-op hook that gets the raw Retrofit response before any parsed result is
 * delivered.
 */
package cn.wandersnail.internal.api.callback

import okhttp3.ResponseBody
import retrofit2.Response

interface BaseRespCallback {
    /**
     * 此回调在自定义解析结果（参数resp，类型一般为[cn.wandersnail.internal.api.entity.resp.Resp]）
     * 回调前回调，因此可以在这里拿到解析前的数据，例如时间戳
     *
     * @param response  响应体
     */
    fun onOriginResponse(response: Response<ResponseBody>) {}
}
