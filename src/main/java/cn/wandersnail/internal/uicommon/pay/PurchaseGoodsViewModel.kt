package cn.wandersnail.internal.uicommon.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.internal.api.entity.resp.WXPayOrderResult
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.entity.WXPayResult
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.uicommon.R
import cn.wandersnail.internal.uicommon.vip.PayMethodItem
import cn.wandersnail.internal.uicommon.wx.WXEventActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买某一类型的商品：加载该类型的商品和支持的支付方式，下单、调起支付并查询支付结果
 */
abstract class PurchaseGoodsViewModel : BaseViewModel() {
    val title = MutableLiveData<String>()
    val payBtnText = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val paying = MutableLiveData<Boolean>()
    val queryingResult = MutableLiveData<Boolean>()
    val goodsList = MutableLiveData<List<AppGoods>>()
    val payMethodItems = MutableLiveData<ArrayList<PayMethodItem>>()

    /**
     * 支付成功
     */
    val paySuccess = MutableLiveData<Event<Unit>>()

    /**
     * 支付结果查询失败
     */
    val payResultQueryFail = MutableLiveData<Event<Unit>>()

    /**
     * H5支付，内容为支付页面地址
     */
    val requestH5Pay = MutableLiveData<Event<String>>()

    /**
     * The order being paid; the page asks for its state again when the user comes back from H5.
     */
    var orderData: OrderData? = null
        private set
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Held weakly so a pending order answer does not keep the page alive.
     */
    private var weakActivity: WeakReference<Activity>? = null
    private var queryCount = 0

    /**
     * 商品类型
     */
    abstract fun getGoodsType(): Int

    /**
     * 商品绑定的设备，不绑定时返回null
     */
    abstract fun getDeviceIds(): String?

    /**
     * 订单查询结果为已支付。[runnable] reports the success to the page.
     */
    open fun onPaySuccess(runnable: Runnable) {
        queryingResult.value = false
        runnable.run()
    }

    /**
     * 支付结果查询失败。[runnable] reports the failure to the page.
     */
    open fun onPayResultQueryFail(runnable: Runnable) {
        queryingResult.value = false
        runnable.run()
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pay methods come from the app's init data, goods from the goods of [getGoodsType].
     */
    fun loadData() {
        loading.value = true
        API.inst().queryInitData(false, object : RespDataCallback<AppUniversal> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppUniversal?) {
                if (data == null) {
                    loading.value = false
                    ToastUtils.show("支付配置获取失败")
                    return
                }
                initPayMethods(data)
                API.inst().getAppGoodsByType(getGoodsType(), object : RespDataCallback<List<AppGoods>> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: List<AppGoods>?) {
                        loading.value = false
                        val list = data.orEmpty().sortedBy { it.sortNo ?: Int.MAX_VALUE }
                        // The recommended goods is selected first, else the first one.
                        (list.firstOrNull { it.recommend == true } ?: list.firstOrNull())?.checked = true
                        goodsList.value = list
                        if (!success) {
                            ToastUtils.show("商品获取失败")
                        }
                    }
                })
            }
        })
    }

    private fun isAlipaySdkPresent() = try {
        Class.forName("com.alipay.sdk.app.PayTask")
        true
    } catch (e: Throwable) {
        false
    }

    /**
     * One item per title: the first supported method decides which provider backs "微信" or
     * "支付宝". H5-only and SDK methods alike are offered when the app config allows them.
     */
    private fun initPayMethods(universal: AppUniversal) {
        val items = arrayListOf<PayMethodItem>()
        universal.supportedPayMethods?.forEach {
            val method = it.payMethod ?: return@forEach
            val discount = (it.maxDiscountRatio ?: 0f) > 0f
            val item = when (method) {
                "WXPAY" -> if (universal.supportWXPay == true) PayMethodItem(method, discount, "微信", R.drawable.ic_wxpay) else null
                "YunGouOS-WXPAY" -> if (universal.supportYunGouOSWXPay == true) PayMethodItem(method, discount, "微信", R.drawable.ic_wxpay) else null
                "ALIPAY" -> if (universal.supportAliPay == true && isAlipaySdkPresent()) PayMethodItem(method, discount, "支付宝", R.drawable.ic_alipay) else null
                "YunGouOS-ALIPAY" -> if (universal.supportYunGouOSAliPay == true && isAlipaySdkPresent()) PayMethodItem(method, discount, "支付宝", R.drawable.ic_alipay) else null
                "XunhuPay-ALIPAY" -> if (universal.supportXunhuPayAliPay == true) PayMethodItem(method, discount, "支付宝", R.drawable.ic_alipay) else null
                else -> null
            }
            if (item != null && items.none { i -> i.title == item.title }) {
                items.add(item)
            }
        }
        items.firstOrNull()?.checked = true
        payMethodItems.value = items
    }

    private val orderCallback = object : RespDataCallback<OrderData> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
            val activity = weakActivity?.get()
            if (!success || data == null || data.orderId.isNullOrEmpty() || data.paymentData.isNullOrEmpty() || activity == null) {
                paying.value = false
                Logger.e("PurchaseGoodsViewModel", "订单生成失败，$msg")
                ToastUtils.show(if (msg.isNotEmpty()) msg else "下单失败")
                return
            }
            orderData = data
            when {
                data.isH5 == true -> {
                    paying.value = false
                    requestH5Pay.value = Event(data.paymentData!!)
                }
                data.payMethod == "WXPAY" || data.payMethod == "YunGouOS-WXPAY" -> payWithWX(activity, data)
                data.payMethod == "ALIPAY" || data.payMethod == "YunGouOS-ALIPAY" -> payWithAli(activity, data)
                else -> {
                    paying.value = false
                    ToastUtils.show("不支持的支付方式")
                }
            }
        }
    }
    fun placeOrder(activity: Activity) {
        val goods = goodsList.value?.find { it.checked }
        if (goods?.goodsId == null) {
            ToastUtils.show("请选择套餐")
            return
        }
        val payMethod = payMethodItems.value?.find { it.checked }
        if (payMethod == null) {
            ToastUtils.show("暂无可用的支付方式")
            return
        }
        if (payMethod.method == "WXPAY" && !AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
            ToastUtils.show("手机未安装微信，请选择其他支付方式")
            return
        }
        weakActivity = WeakReference(activity)
        queryCount = 0
        paying.value = true
        val extra = getDeviceIds()?.let { mapOf<String, Any>("devIds" to it) }
        val goodsId = goods.goodsId!!
        when (payMethod.method) {
            "WXPAY" -> API.inst().placeOrderByWXPay(goodsId, 1, extra, orderCallback)
            "YunGouOS-WXPAY" -> API.inst().placeOrderByYunGouOSWXPay(goodsId, 1, extra, orderCallback)
            "ALIPAY" -> API.inst().placeOrderByAlipay(goodsId, 1, extra, orderCallback)
            "YunGouOS-ALIPAY" -> API.inst().placeOrderByYunGouOSAlipay(goodsId, 1, extra, orderCallback)
            "XunhuPay-ALIPAY" -> API.inst().placeOrderByXunhuAlipay(goodsId, 1, extra, orderCallback)
            else -> paying.value = false
        }
    }

    private fun payWithWX(activity: Activity, order: OrderData) {
        try {
            val data = API.gson().fromJson(order.paymentData, WXPayOrderResult::class.java)
            val api = WXAPIFactory.createWXAPI(activity, data.appId)
            val req = PayReq()
            req.appId = data.appId
            req.partnerId = data.partnerId
            req.prepayId = data.prepayId
            req.packageValue = data.packageValue
            req.nonceStr = data.nonceStr
            req.timeStamp = data.timeStamp
            req.sign = data.sign
            // WeChat answers through WXEventActivity, which posts a WXPayResult.
            val options = PayReq.Options()
            options.callbackClassName = WXEventActivity::class.java.name
            req.options = options
            if (!api.sendReq(req)) {
                paying.value = false
                ToastUtils.show("付款失败")
            }
        } catch (e: Exception) {
            paying.value = false
            Logger.e("PurchaseGoodsViewModel", "微信支付数据解析异常：${e.message}")
            ToastUtils.show("支付失败")
        }
    }

    /**
     * The Alipay SDK is reached by reflection only, on a pool thread; "9000" means paid.
     */
    private fun payWithAli(activity: Activity, order: OrderData) {
        Thread {
            val status = try {
                val cls = Class.forName("com.alipay.sdk.app.PayTask")
                val task = cls.getConstructor(Activity::class.java).newInstance(activity)
                @Suppress("UNCHECKED_CAST")
                val result = cls.getMethod("payV2", String::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(task, order.paymentData, true) as Map<String, String>
                result["resultStatus"] ?: ""
            } catch (e: Throwable) {
                ""
            }
            handler.post {
                paying.value = false
                when (status) {
                    "9000" -> queryPayResult(order.orderId!!)
                    "6001" -> ToastUtils.show("付款已取消")
                    else -> ToastUtils.show("支付失败")
                }
            }
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXPayResult(result: WXPayResult) {
        val order = orderData ?: return
        paying.value = false
        when (result.code) {
            BaseResp.ErrCode.ERR_OK -> queryPayResult(order.orderId!!)
            BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.show("付款已取消")
            else -> ToastUtils.show("支付失败")
        }
    }

    /**
     * UNPAID is asked again once a second, 10 times at most; then the query counts as failed.
     */
    fun queryPayResult(orderId: String) {
        queryingResult.value = true
        API.inst().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                when (if (success) data else null) {
                    "SUCCESS" -> {
                        orderData = null
                        onPaySuccess(Runnable { paySuccess.value = Event(Unit) })
                    }
                    "CLOSED", "REFUNDED", "NOT_EXIST" -> {
                        orderData = null
                        queryingResult.value = false
                        ToastUtils.show(
                            when (data) {
                                "CLOSED" -> "订单已关闭"
                                "REFUNDED" -> "订单已退款"
                                else -> "订单不存在"
                            }
                        )
                    }
                    "UNPAID" -> if (queryCount < 10) {
                        queryCount++
                        handler.postDelayed({ queryPayResult(orderId) }, 1000)
                    } else {
                        onQueryFail()
                    }
                    else -> onQueryFail()
                }
            }
        })
    }

    private fun onQueryFail() {
        orderData = null
        Logger.e("PurchaseGoodsViewModel", "支付结果查询失败")
        onPayResultQueryFail(Runnable { payResultQueryFail.value = Event(Unit) })
    }
}
