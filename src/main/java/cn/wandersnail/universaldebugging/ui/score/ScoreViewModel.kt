/*
 * Holds the score screen's observable state and sends the review claim. init fills the reward text
 * and review status from the server config. submit maps the market label to an id, sends the
 * current comment, and on success sets inReview and posts a string event through EventBus. loading
 * is true while a request is pending.
 */
package cn.wandersnail.universaldebugging.ui.score

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import org.greenrobot.eventbus.EventBus

class ScoreViewModel(application: Application) : BaseAndroidViewModel(application) {
    val reward = MutableLiveData("")
    val inReview = MutableLiveData(false)
    val commentContent = MutableLiveData("")
    val loading = MutableLiveData(false)

    fun init(config: ScoreSubmitConfig) {
        // For example, awardVipDays 7 produces "7天VIP时长".
        reward.value = "${config.awardVipDays}天VIP时长"
        // Not in review only when records exist and none of them is PROCESSING
        inReview.value = config.reviewRecords?.indexOfFirst { it.status == "PROCESSING" } != -1
    }

    fun submit(marketName: String) {
        // Unmatched labels send "unknown". Three different labels share the id "oppo".
        val marketId = when (marketName) {
            "华为应用市场" -> "huawei"
            "小米应用商店" -> "xiaomi"
            "OPPO软件商店" -> "oppo"
            "vivo应用商店" -> "vivo"
            "荣耀应用市场" -> "honor"
            "真我软件商店" -> "oppo"
            "一加应用商店" -> "oppo"
            else -> "unknown"
        }
        loading.value = true
        // commentContent.value.toString() turns a null value into the text "null" instead of
        // throwing.
        API.inst().submitScore(marketId, commentContent.value.toString(), object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // setValue is only allowed on the main thread, so this callback has to be
                // delivered there.
                loading.value = false
                if (success) {
                    ToastUtils.show("提交成功")
                    inReview.value = true
                    // Subscribers to String events receive this exact action text.
                    EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_SCORE_SUBMIT_SUCCESS")
                } else {
                    ToastUtils.show("提交失败，$msg")
                }
            }
        })
    }
}
