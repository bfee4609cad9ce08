/*
 * Backs both the email registration screen and the password-reset screen. The view binds its
 * fields to these LiveData values, calls sendCode to get a verification code, then calls register
 * or resetPassword. A timer runs between onCreate and onDestroy and turns the last successful send
 * time stored in MMKV into a 60-second cooldown for sendCode. Both submit paths share one
 * validator, one body builder and one response callback.
 */
package cn.wandersnail.internal.uicommon.register

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.req.EmailRegisterReq
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.utils.AppInfoUtil

class RegisterResetEmailViewModel : BaseViewModel() {
    companion object {
        private const val MMKV_KEY_CODE_LAST_SEND_TIME = "CODE_LAST_SEND_TIME"
    }

    /**
     * Chooses the wording of the verification mail in sendCode: 0 means registration, and any
     * other value means password reset.
     */
    var type = 0
    val title = MutableLiveData<String>()
    val actionStr = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordHint = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val sendText = MutableLiveData<String>()
    val actionSuccess = MutableLiveData<Event<Unit>>()

    /**
     * Each tick works out the cooldown again from the stored time, so the cooldown lasts across
     * screen instances. If nothing was stored, decodeLong gives 0 and sending is allowed. For
     * example, 45 s after a send, canSendCode is false and the text counts down 15 seconds.
     */
    private val myTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val last = API.inst().getMMKV().decodeLong(MMKV_KEY_CODE_LAST_SEND_TIME)
            val seconds = (System.currentTimeMillis() - last) / 1000
            canSendCode = seconds >= 60
            sendText.value = if (seconds >= 60) "获取验证码" else "${60 - seconds}秒后重发"
        }
    }

    /**
     * Stays false until the first tick, so before that sendCode returns without doing anything.
     */
    private var canSendCode = false

    /**
     * Clears the loading flag that checkBeforeAction set, then either fires a new success Event or
     * shows the server's message.
     */
    private val actionCallback = object : SimpleRespCallback {
        override fun onResponse(success: Boolean, statusCode: Int, msg: String) {
            loading.value = false
            if (success) {
                actionSuccess.value = Event(Unit)
            } else {
                ToastUtils.show(msg)
            }
        }
    }

    /**
     * Checks in order and stops at the first failure, each with its own toast. Loading is raised
     * only when every check passes.
     */
    private fun checkBeforeAction() : Boolean {
        if (!isEmailRight()) {
            return false
        }
        if (password.value.isNullOrEmpty()) {
            ToastUtils.show("密码不能为空")
            return false
        }
        if (code.value.isNullOrEmpty()) {
            ToastUtils.show("验证码不能为空")
            return false
        }
        loading.value = true
        return true
    }

    /**
     * Call this only after checkBeforeAction returns true, since that is what makes the !! reads
     * non-null.
     */
    private fun createBody(): EmailRegisterReq {
        val body = EmailRegisterReq()
        body.email = email.value!!
        body.code = code.value!!
        body.password = password.value!!
        return body
    }

    private fun isEmailRight() : Boolean {
        val value = email.value
        return if (value != null && Regex("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}$").matches(value)) {
            true
        } else {
            ToastUtils.show("邮箱格式不正确")
            false
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        myTimer.start(0, 1000)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
    }

    fun register() {
        if (checkBeforeAction()) {
            API.inst().registerByEmail(createBody(), actionCallback)
        }
    }

    fun resetPassword() {
        if (checkBeforeAction()) {
            API.inst().resetPasswordByEmail(createBody(), actionCallback)
        }
    }

    fun sendCode() {
        if (!canSendCode || !isEmailRight()) {
            return
        }
        loading.value = true
        API.inst().requestEmailVerifyCode(email.value!!, if (type == 0) "用于注册${AppInfoUtil.getAppName()}" else "用于重置${AppInfoUtil.getAppName()}密码", object : SimpleRespCallback {
            override fun onResponse(success: Boolean, statusCode: Int, msg: String) {
                loading.value = false
                ToastUtils.show(if (success) "验证码发送成功" else "验证码发送失败")
                if (success) {
                    // The time is stored only on success, so a failed request does not start the
                    // cooldown.
                    API.inst().getMMKV().encode(MMKV_KEY_CODE_LAST_SEND_TIME, System.currentTimeMillis())
                }
            }
        })
    }
}
