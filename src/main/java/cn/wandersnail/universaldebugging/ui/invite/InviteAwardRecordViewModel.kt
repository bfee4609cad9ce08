/*
 * Loads the invite reward history when its onCreate lifecycle callback runs, and exposes the state
 * as loading, records and totalDays. Defaults are set in init, so observers see an empty list and
 * zero days until the response arrives.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecord
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

class InviteAwardRecordViewModel(application: Application): BaseAndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val records = MutableLiveData<List<RegisterInviteAwardRecordItem>>()
    val totalDays = MutableLiveData<Float>()

    /**
     * These defaults keep the adapter's non-null read and the layout bindings from ever seeing
     * null.
     */
    init {
        loading.value = false
        records.value = listOf()
        totalDays.value = 0f
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loading.value = true
        API.inst().getRegisterInviteAwardRecord(object : RespDataCallback<RegisterInviteAwardRecord> {
            override fun onResponse(
                success: Boolean,
                responseCode: Int,
                msg: String,
                record: RegisterInviteAwardRecord?
            ) {
                // On a failed request or an empty body the fields fall back to an empty list and
                // 0. A failure therefore looks like having no records, and msg is not shown.
                loading.value = false
                records.value = record?.records ?: listOf()
                totalDays.value = record?.totalDays ?: 0f
            }
        })
    }
}
