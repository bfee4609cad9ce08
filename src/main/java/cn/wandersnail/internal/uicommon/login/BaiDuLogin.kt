/*
 * Runs Baidu authorization through the Baidu SDK, then on a worker thread fetches the user's
 * profile and, as a best effort, the province and city for the device IP. These fill a
 * BaiDuLoginReq that is handed to onBaiDuSuccess. Dialog errors, user cancel, a missing openid or
 * an exception in the profile step go to onError and stop the flow. Failures in the location step
 * are ignored, so success is still reported without province and city.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.uicommon.utils.ExecutorUtil
import com.baidu.api.Baidu
import com.baidu.api.BaiduDialog
import com.baidu.api.BaiduDialogError
import com.baidu.api.BaiduException
import com.google.gson.JsonParser

class BaiDuLogin(context: Activity, private val appKey: String) : AbstractLogin(context) {
    private val baidu = Baidu(appKey, context)

    override fun login(activity: Activity, callback: ThirdPartyLoginListener) {
        super.login(activity, callback)
        baidu.authorize(activity, false, true, object : BaiduDialog.BaiduDialogListener {
            override fun onBaiduException(e: BaiduException?) {
                onError(-1, e?.errorDesp)
            }

            override fun onCancel() {
                onError(-1, "授权被用户取消")
            }

            override fun onComplete(bundle: Bundle?) {
                // The SDK requests below block, so the profile fetch moves to the shared cached
                // pool; the returned bundle is not read.
                ExecutorUtil.cachedThreadPool.execute { getUserInfo() }
            }

            override fun onError(e: BaiduDialogError?) {
                onError(e?.errorCode ?: -1, e?.failingUrl)
            }
        })
    }

    private fun getUserInfo() {
        val params = Bundle()
        // Asks the profile endpoint to include the unionid in its reply.
        params.putString("get_unionid", "1")
        val userInfo = BaiDuLoginReq()
        try {
            // 获取用户信息
            val response = baidu.request("https://openapi.baidu.com/rest/2.0/passport/users/getInfo", params, "GET")
            Logger.d("BaiDuLogin", "百度登录用户信息，$response")
            val obj = JsonParser.parseString(response).asJsonObject
            userInfo.openId = obj.get("openid")?.asString
            // An empty or absent openid means the reply carries an error instead, reported with
            // its error_code, or -1 when that is missing, and its error_msg.
            if (userInfo.openId?.isNotEmpty() == true) {
                userInfo.apiKey = appKey
                userInfo.unionId = obj.get("unionid")?.asString
                // The avatar URL is the returned portrait value appended to a fixed image path.
                userInfo.figureUrl = "https://himg.bdimg.com/sys/portrait/item/${obj.get("portrait")?.asString}"
                userInfo.nickname = obj.get("username")?.asString
                userInfo.sex = obj.get("sex")?.asInt
            } else {
                val errCode = obj.get("error_code")?.asInt ?: -1
                val errMsg = obj.get("error_msg")?.asString
                onError(errCode, "登录失败：$errMsg")
                return
            }
        } catch (e: Throwable) {
            onError(-1, e.message)
            return
        }
        // The same Bundle is reused, cleared so the unionid flag is not sent with the IP query.
        params.clear()
        // 根据IP获取地理位置
        val ip = API.inst().ipAddress
        params.putString("ip", ip)
        try {
            val response = baidu.request("https://openapi.baidu.com/rest/2.0/iplib/query", params, "GET")
            Logger.d("BaiDuLogin", "百度获取IP的地理位置，$response")
            // The result object is keyed by the queried IP string itself, so a missing key throws
            // and leaves province and city unset.
            val data = JsonParser.parseString(response).asJsonObject.getAsJsonObject(ip)
            userInfo.province = data.get("province")?.asString
            userInfo.city = data.get("city")?.asString
        } catch (e: Throwable) {
        }
        onBaiDuSuccess(userInfo)
    }

    /**
     * Nothing to handle here, since the result comes through the dialog listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        
    }

    override fun loginType() = "百度"
}
