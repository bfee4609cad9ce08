/*
 * Signs a user in through the QQ SDK and turns the outcome into a TencentLoginReq handed to
 * onQQSuccess. login checks that QQ is installed and starts authorization. The result reaches
 * loginListener, either directly or through onActivityResult, and loginListener stores the token
 * and openid on the shared Tencent instance before requesting the profile. The profile callback
 * probes avatar URLs on a worker thread and builds the request in handlerUserInfo. It then asks
 * the SDK for the unionid and falls back to the graph HTTP endpoint when that yields none.
 * Failures and cancels at each step go to the inherited onError or onCancel.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.HttpClient
import cn.wandersnail.internal.api.entity.req.TencentLoginReq

import cn.wandersnail.http.callback.ConvertedCallback

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import cn.wandersnail.http.converter.StringResponseConverter

import java.net.HttpURLConnection
import java.net.URL
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedDeque

import kotlin.concurrent.thread

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

@Keep
class QQLogin(context: Context, private val appId: String) : AbstractLogin(context) {
    /**
     * The third argument is a provider authority built from the host app's package name.
     */
    private val tencent: Tencent = Tencent.createInstance(appId, context.applicationContext, "${context.packageName}.MyFileProvider")
    
    init {
        // This sets SDK-wide static state, and it runs at construction, before any login call made
        // through this instance.
        Tencent.setIsPermissionGranted(true)
    }
    
    /**
     * login and onActivityResult share this one listener, so both routes end in the same
     * completion path. The onError(Int, String) and onCancel it calls belong to the outer class.
     */
    private val loginListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            if (response == null) {
                Logger.d("QQLogin", "登录失败：response为空")
                onError(-1, "登录失败")
                return
            }
            // The SDK may deliver either a JSON string or a JSONObject, and both are accepted
            // here.
            val obj = if (response is String) JSONObject(response) else response as JSONObject
            val openId = obj.optString("openid")
            val expiresIn = obj.optString("expires_in")
            val accessToken = obj.optString("access_token")
            // optString returns an empty string for an absent key, so a missing openid, expires_in
            // or access_token fails here.
            if (openId.isEmpty() || expiresIn.isEmpty() || accessToken.isEmpty()) {
                Logger.d("QQLogin", "登录失败：openid等为空")
                onError(-1, "登录失败")
                return
            }
            // getUserInfo and the unionid lookups read tencent.qqToken and tencent.accessToken, so
            // both must be set before getUserInfo is called.
            tencent.setAccessToken(accessToken, expiresIn)
            tencent.openId = openId
            getUserInfo(context)
        }
        
        override fun onError(e: UiError) {
            // This call goes to the outer onError(Int, String), not back into this listener's
            // onError(UiError), because the parameter types differ.
            onError(e.errorCode, e.errorDetail)
        }
        
        override fun onCancel() {
            this@QQLogin.onCancel()
        }

        override fun onWarning(p0: Int) {
        }
    }
    
    private fun getUnionIdByHttp(callback: (openId: String?, unionId: String?) -> Unit) {
        // The access token is the one loginListener stored on the Tencent instance.
        val url = "https://graph.qq.com/oauth2.0/me?access_token=${tencent.accessToken}&unionid=1&fmt=json"
        HttpClient.getString().url(url).configuration(Configuration().apply { cacheMills = 5 })
            .setConverter(StringResponseConverter()).enqueue(object : ConvertedCallback<String> {
                override fun onError(error: Throwable) {
                    Logger.d("QQLogin", "获取unionid失败 = ${error.message}")
                    callback(null, null)
                }
                
                override fun onResponse(response: Response<ResponseBody>, content: String?, error: String?) {
                    // An empty body, a body that is not a JSON object, or a parse exception all
                    // fall through to callback(null, null). A missing key only nulls that one
                    // value.
                    if (content != null && content.isNotEmpty()) {
                        try {
                            val json = JsonParser.parseString(content).asJsonObject
                            callback(json.get("openid")?.asString, json.get("unionid")?.asString)
                            return
                        } catch (_: Throwable) {
                        }
                    }
                    callback(null, null)
                }
            })
    }
    
    /**
     * handlerUserInfo treats a null unionId from this lookup as the signal to try
     * getUnionIdByHttp.
     */
    private fun getUnionIdBySdk(context: Context, callback: (openId: String?, unionId: String?) -> Unit) {
        val unionInfo = UnionInfo(context, tencent.qqToken)
        unionInfo.getUnionId(object : IUiListener {
            override fun onComplete(response: Any?) {
                val obj = if (response is String) JSONObject(response) else response as JSONObject
                Logger.i("QQLogin", "QQ授权获取到unionid = ${Gson().toJson(obj)}")
                try {
                    // getString throws when unionid is absent, and the catch turns that into
                    // (null, null), which triggers the HTTP fallback. openid uses optString, so it
                    // may come back empty.
                    callback(obj.optString("openid"), obj.getString("unionid"))
                } catch (e: Exception) {
                    callback(null, null)
                }
            }

            override fun onWarning(p0: Int) {
            }
            
            override fun onError(e: UiError?) {
                Logger.d("QQLogin", "获取unionid失败 = ${e?.errorDetail}")
                callback(null, null)
            }
            
            override fun onCancel() {
                callback(null, null)
            }
        })
    }
    
    private fun getUserInfo(context: Context) {
        val userInfo = UserInfo(context, tencent.qqToken)
        userInfo.getUserInfo(object : IUiListener {
            // Returns the first candidate avatar URL that answers with HTTP 200, or "" if none does
            private fun getValidFigureUrl(urls: Queue<String>): String {
                // Each call consumes one queue entry, so recursion depth is bounded by the six
                // entries onComplete adds. Blank entries, non-200 codes and connection errors all
                // move on to the next entry.
                val url = urls.poll() ?: return ""
                if (url.isBlank()) {
                    return getValidFigureUrl(urls)
                }
                try {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    // disconnect runs in finally, so the connection is released whether reading
                    // the response code succeeds or throws.
                    val code = try { conn.responseCode } finally { conn.disconnect() }
                    return if (code == HttpURLConnection.HTTP_OK) {
                        url
                    } else {
                        getValidFigureUrl(urls)
                    }
                } catch (e: Exception) {
                    return getValidFigureUrl(urls)
                }
            }
            
            override fun onComplete(response: Any?) {
                if (response == null) {
                    Logger.d("QQLogin", "获取用户信息失败：response为空")
                    onError(-1, "获取用户信息失败")
                    return
                }
                val obj = if (response is String) JSONObject(response) else response as JSONObject
                Logger.i("QQLogin", "QQ授权获取到用户信息 = ${Gson().toJson(obj)}")
                // The order sets preference, with the QQ avatars first. For example, if
                // figureurl_qq_2 is absent (so blank) and figureurl_qq_1 answers 200, the result
                // is figureurl_qq_1 after two calls.
                val queue = ConcurrentLinkedDeque<String>()
                queue.add(obj.optString("figureurl_qq_2"))
                queue.add(obj.optString("figureurl_qq_1"))
                queue.add(obj.optString("figureurl_qq"))
                queue.add(obj.optString("figureurl_2"))
                queue.add(obj.optString("figureurl_1"))
                queue.add(obj.optString("figureurl"))
                // URL checks do network I/O, so they run off the calling thread
                thread {
                    // handlerUserInfo and both unionid lookups therefore start on this worker
                    // thread, not on the SDK callback thread.
                    val picUrl = getValidFigureUrl(queue)
                    handlerUserInfo(context, obj, picUrl)
                }
            }
            
            override fun onError(e: UiError) {
                onError(e.errorCode, e.errorDetail)
            }
            
            override fun onCancel() {
                this@QQLogin.onCancel()
            }

            override fun onWarning(p0: Int) {
            }
        })
    }
    
    /**
     * province and city are copied as strings. sex is set to 1 or 2 only for the two gender
     * strings matched, and any other value leaves TencentLoginReq's default.
     */
    private fun handlerUserInfo(context: Context, obj: JSONObject, figureUrl: String) {
        val req = TencentLoginReq()
        req.city = obj.optString("city")
        req.province = obj.optString("province")
        val sex = obj.optString("gender")
        if (sex == "男") {
            req.sex = 1
        } else if (sex == "女") {
            req.sex = 2
        }
        req.nickname = obj.optString("nickname")
        req.figureUrl = figureUrl
        // This openid comes from the Tencent instance set in loginListener. onAuthSuccess replaces
        // it only when it is blank.
        req.openId = tencent.openId
        req.clientId = appId
        // The SDK is tried first. Only a null unionId starts the HTTP request, whose result is
        // passed on even when both of its values are null.
        getUnionIdBySdk(context) { openId, unionId ->
            if (unionId != null) {
                onAuthSuccess(req, openId, unionId)
            } else {
                getUnionIdByHttp { openId1, unionId1 ->
                    onAuthSuccess(req, openId1, unionId1)
                }
            }
        }
    }
    
    private fun onAuthSuccess(req: TencentLoginReq, oriOpenId: String?, unionId: String?) {
        // The openid returned with the unionid serves only as a fallback when the login openid is
        // missing.
        if (req.openId.isNullOrBlank()) {
            req.openId = oriOpenId
        }
        req.unionId = unionId
        Logger.i("QQLogin", "QQ授权处理后用户信息 = ${Gson().toJson(req)}")
        onQQSuccess(req)
    }
    
    override fun login(activity: Activity, callback: ThirdPartyLoginListener) {
        super.login(activity, callback)
        // When QQ is missing, onAppNotInstall reports it and no authorization starts.
        if (!tencent.isQQInstalled(activity)) {
            onAppNotInstall("QQ未安装")
            return
        }
        // get_user_info is the requested scope.
        tencent.login(activity, "get_user_info", loginListener)
    }
    
    fun logout() {
        // This clears the session on the shared Tencent instance that login and the lookups use.
        tencent.logout(context)
    }
    
    override fun loginType(): String {
        return "QQ"
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the QQ SDK's own request codes are handled here
        if (requestCode != 10102 && requestCode != 11101) {
            return
        }
        // Passing loginListener routes an activity result through the same completion path as a
        // direct SDK callback.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
    }
}
