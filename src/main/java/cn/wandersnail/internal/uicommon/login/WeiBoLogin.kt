/*
 * Signs a user in through the Weibo SDK and turns their public profile into a WeiBoLoginReq handed
 * to onWeiBoSuccess. login registers the SDK once per instance and then authorizes. The token is
 * cached in oauth2AccessToken, so a later login with a still-valid token skips authorization and
 * goes straight to the profile request. startAuth keeps the activity in a weak reference so that
 * onActivityResult can return the result to the SDK. getUserInfo fetches the profile over HTTP and
 * maps gender, region codes and avatar into the request.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import cn.wandersnail.http.Configuration
import cn.wandersnail.http.HttpClient
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq

import cn.wandersnail.http.callback.ConvertedCallback

import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory

import cn.wandersnail.http.converter.StringResponseConverter

import java.io.InputStreamReader
import java.lang.ref.WeakReference

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

@Keep
class WeiBoLogin(context: Context, private val appKey: String) : AbstractLogin(context) {
    companion object {
        private const val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
        private const val SCOPE = "email"
        
        /**
         * format fills the placeholders with the access token first and the uid second.
         */
        private const val GET_USER_INFO_URL_PATTERN =
            "https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s"
    }
    
    private val wbApi: IWBAPI = WBAPIFactory.createWBAPI(context.applicationContext)
    /**
     * This flag is set only after registerApp reports success, so a failed registration is retried
     * on the next login.
     */
    private var isAppRegister = false
    /**
     * The reference is weak so a finished activity can be collected. onActivityResult does nothing
     * once the reference is cleared or the activity is collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * The token is kept across logins so that a still-valid one avoids a new authorization.
     */
    private var oauth2AccessToken: Oauth2AccessToken? = null
    
    private fun getUserInfo(accessToken: String, uid: String) {
        val url = GET_USER_INFO_URL_PATTERN.format(accessToken, uid)
        HttpClient.get(String::class.java).url(url).configuration(Configuration().apply { cacheMills = 5 })
            .setConverter(StringResponseConverter()).enqueue(object : ConvertedCallback<String> {
                override fun onError(error: Throwable) {
                    onError(-1, "用户信息获取失败：${error.message ?: error::class.java.simpleName}")
                }
                
                override fun onResponse(response: Response<ResponseBody>, content: String?, error: String?) {
                    // A non-2xx response or a null or empty body falls through to the error at the
                    // end. That error's text is the converter's error string, or empty when there
                    // is none.
                    if (response.isSuccessful && content != null && content.isNotEmpty()) {
                        val obj = JSONObject(content)
                        val req = WeiBoLoginReq()
                        req.nickname = obj.optString("screen_name")
                        val gender = obj.optString("gender")
                        if (gender.equals("m", true)) {
                            req.sex = 1
                        } else if (gender.equals("f", true)) {
                            req.sex = 2
                        }
                        // optInt returns 0 for an absent or non-numeric key, and a province of 0
                        // skips the region lookup.
                        val provinceCode = obj.optInt("province")
                        val cityCode = obj.optInt("city")
                        if (provinceCode != 0) {
                            // The asset maps a province code to an object holding name and a
                            // cities map. For example, province 11 with city 5 reads the name
                            // under key "11" and cities["5"]. use closes the reader even if
                            // parsing throws.
                            InputStreamReader(context.assets.open("weibo_cities.json")).use {
                                val jsonObj = JSONObject(it.readText()).optJSONObject(provinceCode.toString())
                                if (jsonObj != null) {
                                    req.province = jsonObj.optString("name")
                                    val cities = jsonObj.optJSONObject("cities")
                                    if (cities != null) {
                                        req.city = cities.optString(cityCode.toString())
                                    }
                                }
                            }
                        }
                        // Avatar preference runs avatar_hd, then avatar_large, then
                        // profile_image_url. Each later key is read only when the one before it is
                        // empty.
                        var url = obj.optString("avatar_hd")
                        if (url.isEmpty()) {
                            url = obj.optString("avatar_large")
                        }
                        if (url.isEmpty()) {
                            url = obj.optString("profile_image_url")
                        }
                        
                        req.figureUrl = url
                        req.appKey = appKey
                        req.uid = uid
                        onWeiBoSuccess(req)
                        return
                    }
                    onError(-1, "用户信息获取失败：${error?:""}")
                }
            })
    }
    
    private fun startAuth(activity: Activity) {
        // The activity is stored before authorize so that onActivityResult can pass the SDK's
        // result back to it.
        activityRef = WeakReference(activity)
        wbApi.authorize(activity, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken?) {
                // A null or expired token counts as a login failure and is not retried.
                if (token != null && token.isSessionValid) {
                    oauth2AccessToken = token
                    val accessToken = token.accessToken
                    val uid = token.uid
                    getUserInfo(accessToken, uid)
                } else {
                    onError(-1, "登录失败：无效的授权token")
                }
            }
            
            override fun onError(error: UiError?) {
                // The error code falls back to -1, and the message falls back to errorDetail when
                // errorMessage is null.
                onError(error?.errorCode ?: -1, error?.errorMessage ?: error?.errorDetail)
            }
            
            override fun onCancel() {
                this@WeiBoLogin.onCancel()
            }
        })
    }
    
    override fun destroy() {
        // This clears only the activity reference. The cached token and the registration flag stay
        // set.
        super.destroy()
        activityRef?.clear()
    }
    
    override fun login(activity: Activity, callback: ThirdPartyLoginListener) {
        super.login(activity, callback)
        if (!wbApi.isWBAppInstalled) {
            onAppNotInstall("微博未安装")
            return
        }
        // On the first call, registerApp runs and onInitSuccess starts authorization. On later
        // calls, a valid cached token goes straight to getUserInfo, and an invalid one
        // reauthorizes.
        if (isAppRegister) {
            val token = oauth2AccessToken
            if (token == null || !token.isSessionValid) {
                startAuth(activity)
            } else {
                val accessToken = token.accessToken
                val uid = token.uid
                getUserInfo(accessToken, uid)
            }
        } else {
            // Registration uses the application context, not the activity passed in.
            val authInfo = AuthInfo(context.applicationContext, appKey, REDIRECT_URL, SCOPE)
            wbApi.registerApp(context.applicationContext, authInfo, object : SdkListener {
                override fun onInitSuccess() {
                    isAppRegister = true
                    startAuth(activity)
                }
                
                override fun onInitFailure(e: Exception?) {
                    onError(-1, "微博SDK初始化失败：${e?.message ?: e?.javaClass?.simpleName}")
                }
            })
        }
    }
    
    override fun loginType(): String {
        return "微博"
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This returns when no authorization has started. requestCode is not filtered here, so
        // every result reaches authorizeCallback.
        val activity = activityRef?.get() ?: return
        wbApi.authorizeCallback(activity, requestCode, resultCode, data)
    }
}
