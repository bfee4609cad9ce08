/*
 * Loads the current user's registration-invite info once and exposes it as LiveData fields for
 * InviteFriendActivity's data binding. The activity and InviteRecordActivity both read these
 * fields. When its onCreate lifecycle callback runs, it sets loading and issues one
 * queryRegisterInviteInfo request. The response either fills the bonus days, the records and the
 * code, or posts an error event.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

class InviteFriendViewModel(application: Application): BaseAndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    /**
     * Starts as true. InviteFriendActivity sets it to false only after finding both a share URL
     * and a WeiXin app key.
     */
    val noShareUrl = MutableLiveData<Boolean>()
    val code = MutableLiveData<String>()
    val inviterBonusVipDays = MutableLiveData<Float>()
    val inviteeBonusVipDays = MutableLiveData<Float>()
    val inviterSignInBonusVipDays = MutableLiveData<Float>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    val inviteRecords = MutableLiveData<List<RegisterInviteRecord>>()
    val needInviteeNum = MutableLiveData<Int>()

    init {
        loading.value = false
        noShareUrl.value = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loading.value = true
        API.inst().queryRegisterInviteInfo(object : RespDataCallback<RegisterInviteInfo> {
            override fun onResponse(
                success: Boolean,
                statusCode: Int,
                msg: String,
                info: RegisterInviteInfo?
            ) {
                // Loading is cleared before the null check, so a success and a failure both end
                // the loading state.
                loading.value = false
                if (info != null) {
                    // Bonus fields missing from the response default to 0f.
                    inviterSignInBonusVipDays.value = info.inviterSignInBonusVipDays ?: 0f
                    inviteeBonusVipDays.value = info.inviteeBonusVipDays ?: 0f
                    inviterBonusVipDays.value = info.inviterBonusVipDays ?: 0f
                    // The number of invitees needed is the reciprocal of the per-sign-in bonus,
                    // truncated toward zero. For example, 0.25 days gives 1 / 0.25 = 4, and 0.3
                    // gives 3.33, which becomes 3.
                    needInviteeNum.value = (1 / inviterSignInBonusVipDays.value!!).toInt()
                    inviteRecords.value = info.records
                    code.value = info.code
                } else {
                    errorEvent.value = Event(Unit)
                }
            }
        })
    }
}
