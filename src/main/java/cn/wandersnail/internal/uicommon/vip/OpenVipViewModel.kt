/*
 * Configures the shared purchase screen for VIP membership: no device ids, goods type 0, a title,
 * and a pay button label chosen from the cached VIP expiry. A successful payment and a failed
 * result query are confirmed the same way, by fetching fresh user info. The supplied runnable runs
 * only when that fetch succeeds; otherwise a one-shot fail event is posted.
 */
package cn.wandersnail.internal.uicommon.vip

import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.pay.PurchaseGoodsViewModel

open class OpenVipViewModel : PurchaseGoodsViewModel() {
    override fun getDeviceIds(): String? {
        return null
    }

    // Confirms the payment by refreshing the user info from the server
    private fun checkPayResultByQueryUserInfo(runnable: Runnable) {
        API.inst().getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                userDetailInfo: UserDetailInfo?
            ) {
                // Cleared before branching, so the querying state ends whether or not the refresh
                // succeeded.
                queryingResult.value = false
                if (success) {
                    runnable.run()
                } else {
                    payResultQueryFail.value = Event(Unit)
                }
            }
        })
    }

    override fun getGoodsType(): Int {
        return 0
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A missing cached user, VIP info or expiry gives 0, so diff is negative and the open
        // label is used. An expiry one hour ahead gives diff 3600000 and the renew label.
        val time = API.cache().get(UserDetailInfo::class.java)?.vipInfo?.expirationTime?.time ?: 0L
        val diff = time - System.currentTimeMillis()
        payBtnText.value = if (diff > 0) "立即续费" else "立即开通"
        title.value = "VIP会员"
    }

    override fun onPayResultQueryFail(runnable: Runnable) {
        checkPayResultByQueryUserInfo(runnable)
    }

    override fun onPaySuccess(runnable: Runnable) {
        checkPayResultByQueryUserInfo(runnable)
    }
}
