/*
 * Holds the form text that data binding writes into content and submits it as feedback. It exposes
 * a loading flag and a success event, which FeedbackActivity observes.
 */
package cn.wandersnail.universaldebugging.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

class FeedbackViewModel(application: Application) : BaseAndroidViewModel(application) {
    val content = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Event<Unit>>()

    fun submit() {
        // Null text counts as length 0, and both bounds are inclusive: 9 characters are rejected,
        // 10 and 500 pass, and 501 is rejected. Passing this check also means content is non-null
        // for the !! below.
        if ((content.value?.length ?: 0) in 10..500) {
            loading.value = true
            API.inst().submitFeedback(content.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    // Cleared before either branch runs, so the dialog closes whether the
                    // submission succeeds or fails.
                    loading.value = false
                    if (success) {
                        content.value = ""
                        ToastUtils.show("提交成功")
                        submitSuccess.value = Event(Unit)
                    } else {
                        ToastUtils.show(msg)
                    }
                }
            })
        } else {
            ToastUtils.show("字数需在10到500之间")
        }
    }
}
