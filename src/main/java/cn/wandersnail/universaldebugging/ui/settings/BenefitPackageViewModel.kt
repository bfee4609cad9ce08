/*
 * Holds the benefit package list and a loading flag, and wraps the three server calls that change
 * them. Each call sets loading to true before its request and back to false in its callback, and a
 * failure only shows the server message. A successful consume or transfer calls loadData again so
 * the list reflects the change, and the first load runs from the onCreate lifecycle hook.
 */
package cn.wandersnail.universaldebugging.ui.settings

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

class BenefitPackageViewModel(application: Application) : BaseAndroidViewModel(application) {
    val list = MutableLiveData(listOf<BenefitPackage>())
    val loading = MutableLiveData(false)

    fun loadData() {
        loading.value = true
        API.inst().queryBenefitPackage(object : RespDataCallback<List<BenefitPackage>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<BenefitPackage>?) {
                loading.value = false
                if (success) {
                    // data may be null here, which leaves the list null rather than empty.
                    list.value = data
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loadData()
    }

    fun consume(benefitPackage: BenefitPackage) {
        loading.value = true
        // The package id must be non-null, or this throws before any request is made.
        API.inst().consumeBenefitPackage(benefitPackage.id!!, null, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    ToastUtils.show("使用成功")
                    loadData()
                    // Only type 1 packages also trigger a user info refresh after use.
                    if (benefitPackage.type == 1) {
                        API.inst().getUserInfo(true, null)
                    }
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
    }

    fun transfer(benefitPackage: BenefitPackage, targetUserId: String) {
        loading.value = true
        API.inst().transferBenefitPackage(benefitPackage.id!!, targetUserId, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    loadData()
                    ToastUtils.show("赠送成功")
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
    }
}
