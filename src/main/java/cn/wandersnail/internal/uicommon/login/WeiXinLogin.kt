/*
 * Runs a WeChat authorization login and turns it into a TencentLoginReq for the app's own login
 * API. login sends an auth request carrying a random state and subscribes to EventBus.
 * onAuthResult checks the state and the code, the server exchanges the code for an access token
 * and an open ID, and getUserInfo fetches the profile from WeChat. Every outcome goes through the
 * AbstractLogin notify methods, so the listener runs on the main thread and nothing reaches it
 * after destroy.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.HttpClient
import cn.wandersnail.http.callback.ConvertedCallback
import cn.wandersnail.http.converter.StringResponseConverter
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.resp.WXAccessToken
import cn.wandersnail.internal.entity.WXAuthResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import retrofit2.Response

class WeiXinLogin(context: Context, private val appId: String) : AbstractLogin(context) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)

    /**
     * Sent with the request and checked against the returned state, like DouYinLogin does.
     */
    private var state = ""

    override fun login(activity: Activity, callback: ThirdPartyLoginListener) {
        super.login(activity, callback)
        // super.login has already stored the listener, so this report reaches it.
        if (!api.isWXAppInstalled) {
            onAppNotInstall("微信未安装")
            return
        }
        api.registerApp(appId)
        // A fresh state for each attempt, so an answer to an earlier request fails the check in
        // onAuthResult.
        state = UUID.randomUUID().toString()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        // WeChat answers through WXEventActivity, which posts the response on EventBus.
        if (api.sendReq(req)) {
            // EventBus throws if a subscriber registers twice, which a second login before the
            // first answer arrives would otherwise do.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            // No subscription is made when the request was not sent, so no result is awaited.
            onError(-1, "拉起微信授权失败")
        }
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the WXAuthResult.
     */
    @Subscribe
    fun onAuthResult(result: WXAuthResult) {
        // Unsubscribed on the first result, so each login handles one answer.
        EventBus.getDefault().unregister(this)
        val resp = result.resp
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val authResp = resp as? SendAuth.Resp
                // A response that is not a SendAuth.Resp, or that carries a different state, is
                // rejected before its code is used.
                if (authResp == null || authResp.state != state) {
                    onError(-1, "授权被篡改")
                } else if (authResp.code.isNullOrEmpty()) {
                    onError(-1, "登录失败：授权码获取失败")
                } else {
                    // The code is exchanged for an access token and open ID on the server.
                    API.inst().getWeiXinAccessToken(authResp.code, object : RespDataCallback<WXAccessToken> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, data: WXAccessToken?) {
                            // A null data, like an empty token or open ID, takes the error path
                            // with the server's message appended.
                            val accessToken = data?.accessToken
                            val openId = data?.openId
                            if (accessToken.isNullOrEmpty() || openId.isNullOrEmpty()) {
                                onError(-1, "登录失败：AccessToken获取失败，$msg")
                            } else {
                                getUserInfo(accessToken, openId)
                            }
                        }
                    })
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> onCancel()
            else -> onError(resp.errCode, resp.errStr)
        }
    }

    private fun getUserInfo(accessToken: String, openId: String) {
        val url = "https://api.weixin.qq.com/sns/userinfo?access_token=$accessToken&openid=$openId"
        HttpClient.getString().url(url).configuration(Configuration().apply { cacheMills = 5 })
            .setConverter(StringResponseConverter()).enqueue(object : ConvertedCallback<String> {
                override fun onError(error: Throwable) {
                    onError(-1, "用户信息获取失败：${error.message ?: error::class.java.simpleName}")
                }

                override fun onResponse(response: Response<ResponseBody>, content: String?, error: String?) {
                    // A non-2xx response or an empty body ends here; a null error leaves only the
                    // message prefix.
                    if (!response.isSuccessful || content.isNullOrEmpty()) {
                        onError(-1, "用户信息获取失败：${error ?: ""}")
                        return
                    }
                    Logger.d("WeiXinLogin", "微信登录用户信息，$content")
                    val obj = JSONObject(content)
                    // A failed call answers errcode and errmsg instead of the user info.
                    if (obj.optInt("errcode", 0) != 0) {
                        onError(obj.optInt("errcode"), "登录失败：${obj.optString("errmsg")}")
                        return
                    }
                    val req = TencentLoginReq()
                    req.clientId = appId
                    // When the profile omits openid, the open ID from the token exchange is used
                    // instead.
                    req.openId = obj.optString("openid").ifEmpty { openId }
                    // unionid is sent as null instead of an empty string when WeChat does not
                    // return it.
                    req.unionId = obj.optString("unionid").takeIf { it.isNotEmpty() }
                    req.nickname = obj.optString("nickname")
                    req.figureUrl = obj.optString("headimgurl")
                    req.province = obj.optString("province")
                    req.city = obj.optString("city")
                    // 1 is male and 2 female; 0 (unknown) leaves the field unset.
                    when (obj.optInt("sex")) {
                        1 -> req.sex = 1
                        2 -> req.sex = 2
                    }
                    onWeiXinSuccess(req)
                }
            })
    }

    /**
     * Left empty because WeChat results arrive through EventBus, not through activity results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun destroy() {
        super.destroy()
        // Also unregisters here in case no authorization result ever arrived.
        EventBus.getDefault().unregister(this)
    }

    override fun loginType() = "微信"
}
