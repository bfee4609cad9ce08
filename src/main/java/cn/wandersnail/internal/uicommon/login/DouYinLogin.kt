/*
 * Drives Douyin login. The constructor configures the Douyin open SDK with the client key and
 * routes its logs to Logger, and login launches an authorization request and subscribes this
 * object on EventBus. DouYinEntryActivity posts the SDK response as a DouYinAuthResult.
 * onAuthResult checks it against the random state, exchanges the auth code for an access token
 * through API, then fetches the profile over HTTP and passes a DouYinLoginReq to onDouYinSuccess.
 * Failures checked along the way go to onError and a user cancel to onCancel.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent
import cn.wandersnail.http.callback.ConvertedCallback
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.resp.DouYinAccessToken
import cn.wandersnail.internal.entity.DouYinAuthResult
import cn.wandersnail.internal.uicommon.douyinapi.DouYinEntryActivity
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.core.OpenLogService
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.google.gson.JsonParser
import cn.wandersnail.http.converter.StringResponseConverter
import java.util.UUID
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class DouYinLogin(context: Activity, private val clientKey: String) : AbstractLogin(context) {
    /**
     * Random value sent with each authorization request and compared with the one echoed back; it
     * stays empty until login runs.
     */
    private var state = ""

    init {
        DouYinOpenApiFactory.initConfig(DouYinOpenSDKConfig.Builder().context(context)
                .clientKey(clientKey)
                .logService(object : OpenLogService {
                    override fun d(tag: String?, msg: String?) {
                        // Null messages are dropped, and a null tag falls back to DouYinLogin.
                        msg?.let { Logger.d(tag ?: "DouYinLogin", it) }
                    }

                    override fun e(tag: String?, msg: String?) {
                        msg?.let { Logger.e(tag ?: "DouYinLogin", it) }
                    }

                    override fun i(tag: String?, msg: String?) {
                        msg?.let { Logger.i(tag ?: "DouYinLogin", it) }
                    }

                    override fun w(tag: String?, msg: String?) {
                        msg?.let { Logger.w(tag ?: "DouYinLogin", it) }
                    }
                })
                .autoStartTracker(false)
                .build())
    }

    override fun login(activity: Activity, callback: ThirdPartyLoginListener) {
        super.login(activity, callback)
        val api = DouYinOpenApiFactory.create(activity)
        // A fresh UUID per attempt, so a response to an earlier or foreign request fails the state
        // check in onAuthResult.
        state = UUID.randomUUID().toString()
        val request = Authorization.Request()
        request.scope = "user_info"
        request.state = state
        // Tells the SDK which activity to deliver the result to, so DouYinEntryActivity receives
        // it.
        request.callerLocalEntry = DouYinEntryActivity::class.java.name
        // The subscription is made only when the request was launched. The isRegistered check
        // stops repeated login calls from registering twice, which EventBus rejects with an
        // exception.
        if (api.authorize(request)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            onError(-1, "拉起抖音授权失败")
        }
    }

    @Subscribe
    fun onAuthResult(result: DouYinAuthResult) {
        // Unregisters first, so each login call handles at most one result and a later event needs
        // a new login.
        EventBus.getDefault().unregister(this)
        if (result.resp.isSuccess) {
            // A state different from the one generated in login means the response does not belong
            // to this request.
            if (state == result.resp.state) {
                if (result.resp.authCode?.isNotEmpty() == true) {
                    // The auth code is exchanged for an access token and open id. A null data
                    // value counts as failure whatever the success flag says, and the server
                    // message is appended.
                    API.inst().getDouYinAccessToken(result.resp.authCode!!, object : RespDataCallback<DouYinAccessToken> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, data: DouYinAccessToken?) {
                            if (data != null) {
                                getUserInfo(data)
                            } else {
                                onError(-1, "登录失败：AccessToken获取失败，$msg")
                            }
                        }
                    })
                } else {
                    onError(-1, "登录失败：随机码获取失败")
                }
            } else {
                onError(-1, "授权被篡改")
            }
        } else {
            // Unsuccessful responses split into a user cancel, reported on its own, and errors
            // carrying the SDK's code and message.
            if (result.resp.isCancel) {
                onCancel()
            } else {
                onError(result.resp.errorCode, result.resp.errorMsg)
            }
        }
    }

    private fun getUserInfo(accessToken: DouYinAccessToken) {
        //获取用户授权信息
        val build = Configuration().apply { callTimeout = 5 }
        EasyHttp.getRequester().url("https://open.douyin.com/oauth/userinfo/")
                .configuration(build)
                .converter(StringResponseConverter())
                .queryMap(mapOf("access_token" to accessToken.accessToken, "open_id" to accessToken.openId))
                .enqueue(object : ConvertedCallback<String> {
            override fun onResponse(response: Response<ResponseBody>, successBody: String?, errorBody: String?) {
                if (response.isSuccessful) {
                    if (successBody?.isNotEmpty() == true) {
                        Logger.d("DouYinLogin", "抖音登录用户信息，successBody = $successBody")
                        // The profile sits under a data object. An error_code of 0 means success,
                        // and any other code reports that object's description.
                        val data = JsonParser.parseString(successBody).asJsonObject.get("data").asJsonObject
                        val errCode = data["error_code"].asInt
                        if (errCode == 0) {
                            val req = DouYinLoginReq()
                            req.clientKey = clientKey
                            req.openId = data["open_id"]?.asString
                            req.unionId = data["union_id"]?.asString
                            // Optional fields are read inside a try. An exception leaves the
                            // fields not yet read unset, but login still succeeds with the ids
                            // already copied.
                            try {
                                // Prefers the large avatar and falls back to avatar when the large
                                // one is blank. If avatar_larger is absent altogether, no fallback
                                // is tried and figureUrl stays null.
                                req.figureUrl = data["avatar_larger"]?.asString?.let {
                                    if (it.isBlank()) {
                                        data["avatar"]?.asString?.takeIf { url -> url.isNotBlank() }
                                    } else {
                                        it
                                    }
                                }
                                // Blank nickname, province or city values become null instead of
                                // empty text.
                                req.nickname = data["nickname"]?.asString?.takeIf { it.isNotBlank() }
                                req.province = data["province"]?.asString?.takeIf { it.isNotBlank() }
                                req.city = data["city"]?.asString?.takeIf { it.isNotBlank() }
                                data["gender"]?.let { req.sex = it.asInt }
                            } catch (e: Throwable) {
                                
                            }
                            onDouYinSuccess(req)
                        } else {
                            onError(-1, "登录失败：${data["description"]?.asString}")
                        }
                    } else {
                        // An empty body on a successful HTTP response reports the response's
                        // status message, as the non-successful branch does.
                        onError(-1, "登录失败：${response.message()}")
                    }
                } else {
                    onError(-1, "登录失败：${response.message()}")
                }
            }

            override fun onError(e: Throwable) {
                // Transport failures end here, and the throwable's detail is not passed on.
                onError(-1, "用户信息获取失败")
            }
        })
    }

    /**
     * Empty because the result arrives through EventBus, not through an activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        
    }

    override fun destroy() {
        super.destroy()
        // Stops listening, so a late DouYinAuthResult no longer reaches a destroyed login.
        EventBus.getDefault().unregister(this)
    }

    override fun loginType() = "抖音"
}
