/*
 * Holds the typed invite code and submits it in a chain of requests. submitInviteCode checks that
 * the code is not empty, raises loading and calls setRegisterInviteCode. On success it marks the
 * cached login as invited, refreshes the user info, then shows a toast and emits submitSuccess. On
 * failure it shows the server message.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.util.Utils

class InputInviteCodeViewModel(application: Application) : BaseAndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val code = MutableLiveData<String>()
    /**
     * Wrapped in Event so that the activity handles each emission as one event.
     */
    val submitSuccess = MutableLiveData<Event<Unit>>()

    init {
        // Starts false so the activity's dialog observer dismisses the dialog rather than showing
        // it when it first attaches.
        loading.value = false
    }

    fun submitInviteCode() {
        // A null or empty code counts as length 0 and goes to the prompt branch, so code.value!!
        // below is not null. A code of only spaces still passes this check.
        if ((code.value?.length ?: 0) > 0) {
            loading.value = true
            API.inst().setRegisterInviteCode(code.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, responseCode: Int, msg: String) {
                    // Loading is cleared before the user-info request, so the dialog is already
                    // hidden while getUserInfo is running.
                    loading.value = false
                    if (success) {
                        val vo = Utils.loginVO
                        // The locally cached login is changed only when someone is logged in, and
                        // the updated object is written back through API.cache().
                        if (vo != null) {
                            vo.regInvited = true
                            API.cache().cache(vo)
                        }
                        API.inst().getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
                            override fun onResponse(
                                success: Boolean,
                                responseCode: Int,
                                msg: String,
                                info: UserDetailInfo?
                            ) {
                                // Runs whatever success flag getUserInfo reports, because the
                                // invite code was already accepted by this point.
                                ToastUtils.show("提交成功")
                                submitSuccess.value = Event(Unit)
                            }
                        })
                    } else {
                        // On failure submitSuccess is never set, so the screen stays open for
                        // another try.
                        ToastUtils.show(msg)
                    }
                }
            })
        } else {
            ToastUtils.show("请输入邀请码")
        }
    }
}
