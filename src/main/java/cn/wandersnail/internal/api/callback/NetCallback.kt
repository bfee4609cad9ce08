/*
 * Handles each converted HTTP response in one fixed sequence. First it stores the raw response and
 * passes it to onOriginResponse. Then, if the parsed body is a Resp whose token is expired,
 * invalid, illegal or missing, it clears the cached LoginVO. Last, it delivers the result to
 * onSuccess or onError.
 */
package cn.wandersnail.internal.api.callback

import cn.wandersnail.http.callback.ConvertedCallback
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.Resp
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * description: 统一处理一些固定的逻辑
 */
abstract class NetCallback<T> : ConvertedCallback<T> {
    /**
     * Holds the most recent raw response. It is null until onResponse first runs.
     */
    var response: Response<ResponseBody>? = null
    /**
     * Declared final so subclasses cannot skip the token handling. On an HTTP failure with a
     * parsed error body, the error goes to onSuccess, so callers must check the Resp fields
     * themselves.
     */
    final override fun onResponse(response: Response<ResponseBody>, data: T?, error: T?) {
        this.response = response
        onOriginResponse(response)
        if (response.isSuccessful) {
            if (data != null) {
                if (data is Resp<*>) {
                    // Any one of the four token flags being true is enough to ask the API cache to
                    // clean its LoginVO entry.
                    if ((data as Resp<*>).isTokenExpired || (data as Resp<*>).isTokenInvalid || (data as Resp<*>).isTokenIllegal || (data as Resp<*>).isTokenMissing) {
                        API.cache().clean(LoginVO::class.java)
                    }
                }
                onSuccess(data)
            } else {
                // A successful status whose body did not convert to T is reported as a conversion
                // error.
                onError(Throwable("响应数据转换错误"))
            }
        } else {
            if (error != null) {
                if (error is Resp<*>) {
                    if ((error as Resp<*>).isTokenExpired || (error as Resp<*>).isTokenInvalid || (error as Resp<*>).isTokenIllegal || (error as Resp<*>).isTokenMissing) {
                        API.cache().clean(LoginVO::class.java)
                    }
                }
                onSuccess(error)
            } else {
                // No usable error body is present, so the message includes the HTTP status code,
                // such as 500.
                onError(Exception("未知错误，http status = " + response.code()))
            }
        }
    }

    /**
     * 此回调在自定义解析结果（参数resp，类型一般为[cn.wandersnail.internal.api.entity.resp.Resp]）
     * 回调前回调，因此可以在这里拿到解析前的数据，例如时间戳
     *
     * @param response 响应体
     */
    open fun onOriginResponse(response: Response<ResponseBody>) {}
    abstract fun onSuccess(resp: T)
}
