/*
 * Holds the settings-screen state as LiveData and runs account cancellation and logout through the
 * API singleton. Each call sets loading to true before the request and back to false in its
 * callback. It then clears the cached LoginVO and UserDetailInfo and posts a login-required action
 * string on the default EventBus.
 */
package cn.wandersnail.universaldebugging.ui.settings

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

import org.greenrobot.eventbus.EventBus

class SettingsViewModel(application: Application) : BaseAndroidViewModel(application) {
    val nickname = MutableLiveData<String>()
    val vipState = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val loggedIn = MutableLiveData<Boolean>()
    val removeAdPrompt = MutableLiveData<Boolean>()

    fun cancelAccount() {
        // Assigning LiveData.value is only allowed on the main thread, so this line and the
        // callback's assignment both rely on running there.
        loading.value = true
        API.inst().cancelAccount(object: SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                // Cached login data is cleared only on success. On failure the local login stays
                // intact and only a toast is shown.
                if (success) {
                    API.cache().clean(LoginVO::class.java)
                    API.cache().clean(UserDetailInfo::class.java)
                    EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_LOGIN_REQUIRED")
                    ToastUtils.show("账号注销成功")
                } else {
                    ToastUtils.show("注销失败")
                }
            }
        })
    }

    fun logout() {
        loading.value = true
        API.inst().logout(object: SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                // Unlike cancelAccount, local login data is cleared and the login-required event
                // is posted whatever success reports, so a failed server logout still logs the
                // user out locally.
                API.cache().clean(LoginVO::class.java)
                API.cache().clean(UserDetailInfo::class.java)
                EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_LOGIN_REQUIRED")
            }
        })
    }
}
