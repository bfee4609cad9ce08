/*
 * Checks the e-mail and password typed on the login screen and, when both pass, sends them to the
 * e-mail login API. loading stays true while the request runs, and loginSuccess carries an Event
 * that the activity reacts to. Any failure is shown as a toast, using the server's message.
 */
package cn.wandersnail.internal.uicommon.login

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.req.EmailLoginReq
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel

class EmailLoginViewModel : BaseViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Event<Unit>>()

    fun login() {
        val mail = email.value?.trim()
        // The pattern needs letters or digits before the @, optionally joined by single -, _ or .
        // characters, then one or more labels each ending in - or ., then a final part of 2 to 4
        // letters or digits.
        if (mail.isNullOrEmpty() || !Regex("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}$").matches(mail)) {
            ToastUtils.show("邮箱格式不正确")
            return
        }
        // The password is neither trimmed nor checked beyond being non-empty.
        if (password.value.isNullOrEmpty()) {
            ToastUtils.show("密码不能为空")
            return
        }
        val req = EmailLoginReq()
        req.email = mail
        req.password = password.value
        loading.value = true
        // The API caches the returned LoginVO itself, so a success only has to close the screen.
        API.inst().loginByEmail(req, object : RespDataCallback<LoginVO> {
            override fun onResponse(success: Boolean, code: Int, msg: String, vo: LoginVO?) {
                // Cleared before the outcome is checked, so the dialog closes on both success and
                // failure.
                loading.value = false
                if (success && vo != null) {
                    loginSuccess.value = Event(Unit)
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
    }
}
