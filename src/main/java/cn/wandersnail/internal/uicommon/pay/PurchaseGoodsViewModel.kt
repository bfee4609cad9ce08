/*
 * Runs a goods purchase on top of PayViewModel. On create it registers with EventBus, fetches the
 * pay configuration and passes it to init. It then loads the goods of getGoodsType(), sorts them,
 * preselects one and publishes them in goodsList. placeOrder turns the checked item into the
 * inherited goods value and orders one unit. The WeChat result comes back later as a WXPayResult
 * event on the main thread. activeOrderId links the two halves: a result is handled only while it
 * is non-empty.
 */
package cn.wandersnail.internal.uicommon.pay

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.Goods
import cn.wandersnail.internal.entity.WXPayResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买某一类型的商品：加载该类型的商品，所选商品经[PayViewModel]下单、支付并查询支付结果
 */
abstract class PurchaseGoodsViewModel : PayViewModel() {
    val title = MutableLiveData<String>()
    val payBtnText = MutableLiveData<String>()
    /**
     * The checked flag on each item is the selection that placeOrder reads.
     */
    val goodsList = MutableLiveData<List<AppGoods>>()

    /**
     * 商品类型
     */
    abstract fun getGoodsType(): Int

    /**
     * 商品绑定的设备，不绑定时返回null
     */
    abstract fun getDeviceIds(): String?

    override fun onCreate(owner: LifecycleOwner) {
        // Registering the same subscriber twice makes EventBus throw, so a repeated onCreate
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loading.value = true
        API.inst().queryInitData(false, object : RespDataCallback<AppUniversal> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppUniversal?) {
                // Without the pay configuration no goods request is made, and loading ends here.
                if (data == null) {
                    loading.value = false
                    ToastUtils.show("支付配置获取失败")
                    return
                }
                init(data)
                API.inst().getAppGoodsByType(getGoodsType(), object : RespDataCallback<List<AppGoods>> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: List<AppGoods>?) {
                        loading.value = false
                        // Goods without a sortNo go last, and sortedBy keeps ties in order: sortNo
                        // 2, null, 1 becomes 1, 2, null. A null list becomes empty.
                        val list = data.orEmpty().sortedBy { it.sortNo ?: Int.MAX_VALUE }
                        // The recommended goods is selected first, else the first one.
                        (list.firstOrNull { it.recommend == true } ?: list.firstOrNull())?.checked = true
                        goodsList.value = list
                        // The list is published even when the request fails, and the failure toast
                        // comes after it.
                        if (!success) {
                            ToastUtils.show("商品获取失败")
                        }
                    }
                })
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 所选商品下单，数量1
     */
    fun placeOrder(activity: Activity) {
        // This is null when the list is not loaded yet or no item is checked.
        val goodsId = goodsList.value?.find { it.checked }?.goodsId
        if (goodsId == null) {
            ToastUtils.show("请选择套餐")
            return
        }
        // Only the id is filled in before the inherited placeOrder(activity, 1) is called.
        goods.value = Goods().apply { id = goodsId }
        placeOrder(activity, 1)
    }

    /**
     * WeChat answers through WXEventActivity, which posts a WXPayResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXPayResult(result: WXPayResult) {
        // An empty activeOrderId means no order is waiting for a result, so the event is ignored.
        val orderId = activeOrderId.ifEmpty { return }
        paying.value = false
        if (result.code == BaseResp.ErrCode.ERR_OK) {
            queryPayResult(orderId)
        } else {
            // Clearing the id on failure or cancel makes later results for this order be ignored.
            // On success the id stays for queryPayResult.
            activeOrderId = ""
            ToastUtils.show(if (result.code == BaseResp.ErrCode.ERR_USER_CANCEL) "付款已取消" else "支付失败")
        }
    }
}
