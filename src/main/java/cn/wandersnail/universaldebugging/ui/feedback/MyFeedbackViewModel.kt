/*
 * Loads the user's feedback in its onCreate lifecycle callback and publishes it through list. The
 * loading flag is true while the request is in flight.
 */
package cn.wandersnail.universaldebugging.ui.feedback

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.Feedback
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

class MyFeedbackViewModel(application: Application) : BaseAndroidViewModel(application) {
    val list = MutableLiveData<List<Feedback>>()
    val loading = MutableLiveData<Boolean>()

    override fun onCreate(owner: LifecycleOwner) {
        loading.value = true
        API.inst().getMyFeedbacks(object : RespDataCallback<List<Feedback>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Feedback>?) {
                loading.value = false
                // Null data leaves list unchanged, and success, code and msg are not checked.
                data?.let {
                    list.value = it
                }
            }
        })
    }
}
