/*
 * Runs an in-app purchase: it loads app settings and one goods item, builds the list of usable pay
 * methods, places an order through the chosen channel, starts WeChat or Alipay (or signals the UI
 * to open an H5 page), then polls the server for the order status. Control runs loadGoods → init,
 * then placeOrder → orderDataCallback → doPayByAliOrWX → payWithWX or payWithAli → onAlipayResult
 * → queryPayResult, which loops through itself and onQueryFail. These steps share orderData,
 * activeOrderId, weakActivity and the two poll counters, so placeOrder should only be called after
 * loadGoods has filled goods and payMethodItems. The UI observes the LiveData flags and one-shot
 * Event values. Subclasses can override the two open hooks to act before success or give-up is
 * reported.
 */
package cn.wandersnail.internal.uicommon.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.Goods
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.internal.api.entity.resp.WXPayOrderResult
import cn.wandersnail.internal.entity.AliPayResult
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.uicommon.R
import cn.wandersnail.internal.uicommon.vip.PayMethodItem
import cn.wandersnail.internal.uicommon.wx.WXEventActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class PayViewModel : BaseViewModel() {
    /**
     * True while loadGoods waits on its two chained requests; false once the goods reply arrives
     * or the settings request yields no data.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set true in placeOrder just before the order request, and set back to false on the failure
     * branches and once the Alipay SDK call returns.
     */
    val paying = MutableLiveData<Boolean>()
    /**
     * True from the start of queryPayResult until a final order status arrives or polling gives up
     * in onQueryFail.
     */
    val queryingResult = MutableLiveData<Boolean>()

    /**
     * init数据是否获取成功
     */
    val initialized = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 支付成功
     */
    val paySuccess = MutableLiveData<Event<Unit>>()

    /**
     * 初始化数据获取失败
     */
    val initFailed = MutableLiveData<Event<Unit>>()

    /**
     * 支付结果查询失败
     */
    val payResultQueryFail = MutableLiveData<Event<Unit>>()

    /**
     * 处于进行中的订单
     */
    var activeOrderId = ""

    /**
     * Runs the blocking Alipay SDK call and the sleep-then-retry polling off the main thread.
     */
    protected val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * One-shot signal that the YunGouOS WeChat order must be paid through an H5 page; orderData
     * already holds the order when it fires.
     */
    val requestYunGouOSWXH5Pay = MutableLiveData<Event<Unit>>()
    /**
     * Same as above for XunhuPay Alipay, which only has an H5 path here.
     */
    val requestXunhuAlipayH5Pay = MutableLiveData<Event<Unit>>()
    val payMethodItems = MutableLiveData<ArrayList<PayMethodItem>>()
    val goods = MutableLiveData<Goods>()
    /**
     * Set only by init, so reading it before loadGoods has received settings throws.
     */
    protected lateinit var universal: AppUniversal
    /**
     * Held weakly so the view model does not keep the screen alive; an order reply that arrives
     * after the activity is collected is dropped.
     */
    protected var weakActivity: WeakReference<Activity>? = null
    /**
     * Number of one-second re-polls made while the order is still UNPAID; capped at 10 and reset
     * for each new order.
     */
    private var queryCount = 0
    /**
     * Number of three-second retries after failed or unrecognised queries; capped at 3 and reset
     * for each new order.
     */
    private var queryFailCount = 0
    /**
     * Last order returned by the server; cleared at the start of every queryPayResult, so
     * onAlipayResult must read it before querying.
     */
    var orderData: OrderData? = null

    /**
     * Shared reply handler for all five place-order requests, which dispatches on the payMethod
     * the server sends back.
     */
    private val orderDataCallback = object : RespDataCallback<OrderData> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
            // If the activity is gone, the reply is ignored without changing any state.
            weakActivity?.get()?.let {
                if (success && data != null) {
                    orderData = data
                    when (data.payMethod) {
                        "WXPAY" -> doPayByAliOrWX(it, data)
                        "ALIPAY" -> doPayByAliOrWX(it, data)
                        "YunGouOS-ALIPAY" -> doPayByAliOrWX(it, data)
                        "YunGouOS-WXPAY" -> {
                            // The YunGouOS WeChat order needs paymentData, returnUrl and orderId;
                            // returnUrl is checked only on this branch and the XunhuPay branch.
                            if (data.paymentData.isNullOrEmpty() || data.returnUrl.isNullOrEmpty() || data.orderId.isNullOrEmpty()) {
                                paying.value = false
                                ToastUtils.show("下单失败")
                            } else if (data.isH5 == true) {
                                requestYunGouOSWXH5Pay.value = Event(Unit)
                            } else {
                                doPayByAliOrWX(it, data)
                            }
                        }
                        "XunhuPay-ALIPAY" -> {
                            if (data.paymentData.isNullOrEmpty() || data.returnUrl.isNullOrEmpty() || data.orderId.isNullOrEmpty()) {
                                paying.value = false
                                ToastUtils.show("下单失败")
                            } else if (data.isH5 == true) {
                                requestXunhuAlipayH5Pay.value = Event(Unit)
                            } else {
                                // A non-H5 XunhuPay order has no native path here, so it is
                                // rejected.
                                paying.value = false
                                ToastUtils.show("不支持的支付方式")
                            }
                        }
                        else -> {
                            paying.value = false
                            ToastUtils.show("不支持的支付方式")
                        }
                    }
                } else {
                    // The server message is matched by substring: one containing the word for
                    // "frequent" or for "out of stock" gets its own toast, and any other failure
                    // is logged with a generic toast.
                    if (msg.contains("频繁")) {
                        paying.value = false
                        ToastUtils.show("请勿频繁发起并取消支付")
                    } else if (msg.contains("库存不足")) {
                        paying.value = false
                        ToastUtils.show(msg)
                    } else {
                        Logger.e("PayViewModel","订单生成失败，$msg")
                        paying.value = false
                        ToastUtils.show("当前支付方式暂不支持，请使用其他支付方式")
                    }
                }
            }
        }
    }

    // 校验订单数据后按支付方式调起微信或支付宝
    private fun doPayByAliOrWX(activity: Activity, order: OrderData) {
        // Both payWithWX and payWithAli dereference paymentData and orderId with !!, so empty or
        // null values are rejected here first.
        if (TextUtils.isEmpty(order.paymentData) || TextUtils.isEmpty(order.orderId)) {
            ToastUtils.show("下单失败")
            paying.value = false
            return
        }
        // The YunGouOS variants reuse the native WeChat and Alipay SDK paths with the
        // server-provided payment data.
        when (order.payMethod) {
            "WXPAY", "YunGouOS-WXPAY" -> payWithWX(activity, order)
            "ALIPAY", "YunGouOS-ALIPAY" -> payWithAli(activity, order)
            else -> {
                ToastUtils.show("下单失败")
                paying.value = false
            }
        }
    }

    /**
     * Builds one entry per display title, in the server's order, with the first entry checked.
     * Example: supportedPayMethods [YunGouOS-WXPAY, WXPAY] with both supported gives a single
     * WeChat entry whose method is YunGouOS-WXPAY, because the later WXPAY finds the title already
     * taken.
     */
    protected fun init(universal: AppUniversal) {
        this.universal = universal
        val items = arrayListOf<PayMethodItem>()
        universal.supportedPayMethods?.forEach {
            // Discount flag is true only for a maxDiscountRatio above 0; null counts as 0.
            val discount = (it.maxDiscountRatio ?: 0f) > 0f
            when(it.payMethod) {
                "WXPAY" -> {
                    try {
                        if (universal.supportWXPay == true && notContains(items, "微信")) {
                            items.add(PayMethodItem(it.payMethod!!, discount, "微信", R.drawable.ic_wxpay))
                        }
                    } catch (e: Throwable) {
                        Logger.e("PayViewModel","未依赖微信SDK")
                    }
                }
                "ALIPAY" -> {
                    // 依赖支付宝SDK的情况下才开启支持支付宝支付
                    try {
                        // Reflection probe: if the Alipay SDK class is not on the classpath, the
                        // exception skips this entry instead of crashing.
                        Class.forName("com.alipay.sdk.app.PayTask")
                        if (universal.supportAliPay == true && notContains(items, "支付宝")) {
                            items.add(PayMethodItem(it.payMethod!!, discount, "支付宝", R.drawable.ic_alipay))
                        }
                    } catch (e: Throwable) {
                        Logger.e("PayViewModel","未依赖支付宝SDK")
                    }
                }
                "CDKEYPAY" -> {
                    if (universal.supportCDKeyPay == true && notContains(items, "卡密")) {
                        items.add(PayMethodItem(it.payMethod!!, discount, "卡密", R.drawable.cdkey_pay))
                    }
                }
                "YunGouOS-ALIPAY" -> {
                    try {
                        Class.forName("com.alipay.sdk.app.PayTask")
                        if (universal.supportYunGouOSAliPay == true && notContains(items, "支付宝")) {
                            items.add(PayMethodItem(it.payMethod!!, discount, "支付宝", R.drawable.ic_alipay))
                        }
                    } catch (e: Throwable) {
                        Logger.e("PayViewModel","未依赖支付宝SDK")
                    }
                }
                "YunGouOS-WXPAY" -> {
                    if (universal.supportYunGouOSWXPay == true && notContains(items, "微信")) {
                        items.add(PayMethodItem(it.payMethod!!, discount, "微信", R.drawable.ic_wxpay))
                    }
                }
                "XunhuPay-ALIPAY" -> {
                    if (universal.supportXunhuPayAliPay == true && notContains(items, "支付宝")) {
                        items.add(PayMethodItem(it.payMethod!!, discount, "支付宝", R.drawable.ic_alipay))
                    }
                }
                else -> {}
            }
        }
        // With no usable methods, payMethodItems keeps its previous value (null at first), and
        // placeOrder then returns early.
        if (items.isNotEmpty()) {
            items[0].checked = true
            payMethodItems.value = items
        }
    }

    private fun isAlipayInstalled(context: Context): Boolean {
        // Alipay counts as installed when some activity can handle the alipays URI scheme.
        return Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")).resolveActivity(context.packageManager) != null
    }

    private fun isWXInstalled(context: Context): Boolean {
        return AppUtils.isAppInstalled(context, "com.tencent.mm")
    }

    /**
     * 查询指定title在集合中是否不存在
     * @param list 集合
     * @return true-不存在
     */
    private fun notContains(list: MutableList<PayMethodItem>, title: String): Boolean {
        // Duplicate checks go by display title, not method, so two channels for the same wallet
        // never both appear.
        return list.indexOfFirst { item -> item.title == title } == -1
    }

    /**
     * Called from an executor thread by payWithAli, which is why postValue is used rather than
     * value.
     */
    private fun onAlipayResult(resultCode: String) {
        paying.postValue(false)
        orderData?.orderId?.let {
            // Only result code 9000 leads to a server query; every other code, including an empty
            // one, only shows a toast. If orderData or its orderId is null, nothing is shown at
            // all.
            if ("9000" == resultCode) {
                // 支付成功后查询支付结果
                queryPayResult(it)
            } else {
                ToastUtils.show(
                    when (resultCode) {
                        "4000" -> {
                            Logger.e("PayViewModel","订单支付失败")
                            "支付失败"
                        }
                        "5000" -> {
                            Logger.e("PayViewModel","订单支付失败，重复请求")
                            "支付失败"
                        }
                        "6001" -> {
                            Logger.e("PayViewModel","订单支付失败，用户取消")
                            "付款已取消"
                        }
                        "6002" -> {
                            Logger.e("PayViewModel","订单支付失败，网络错误")
                            "支付失败"
                        }
                        "其它" -> {
                            Logger.e("PayViewModel","订单支付失败，其它支付错误")
                            "支付失败"
                        }
                        else -> {
                            Logger.e("PayViewModel","订单支付失败，未知错误")
                            "支付失败"
                        }
                    }
                )
            }
        }

    }

    private fun onQueryFail(orderId: String) {
        // Example: the first failure sees queryFailCount 0 and retries after 3 s, raising the
        // count to 1; counts 1 and 2 also retry; the fourth failed query sees 3 and gives up.
        if (queryFailCount >= 3) {
            activeOrderId = ""
            queryingResult.value = false
            Logger.e("PayViewModel","支付结果查询次数已达上限")
            // Goes through the open hook, so a subclass can delay or replace the UI event.
            onPayResultQueryFail(Runnable { payResultQueryFail.value = Event(Unit) })
        } else {
            // Sleeps on a pool thread so the main thread is not blocked between retries.
            executor.execute {
                Thread.sleep(3000)
                queryFailCount++
                queryPayResult(orderId)
            }
        }
    }

    private fun payWithAli(activity: Activity, order: OrderData) {
        executor.execute {
            try {
                // The SDK is reached only through reflection, so this module builds and runs
                // without it; payV2 takes the order string and a boolean.
                val cls = Class.forName("com.alipay.sdk.app.PayTask")
                val task = cls.getConstructor(Activity::class.java).newInstance(activity)
                val method: Method = cls.getMethod("payV2", String::class.java, Boolean::class.javaPrimitiveType)
                @Suppress("UNCHECKED_CAST")
                val result = method.invoke(task, order.paymentData!!, true) as Map<String, String>
                // Any reflection or SDK exception becomes result code "", which onAlipayResult
                // reports as an unknown failure.
                onAlipayResult(AliPayResult(result).resultStatus)
            } catch (e: Throwable) {
                onAlipayResult("")
            }
        }
    }

    private fun payWithWX(activity: Activity, order: OrderData) {
        // Marks the order as outstanding before WeChat is launched; cleared again if launching
        // fails.
        activeOrderId = order.orderId!!
        try {
            // paymentData holds the JSON form of WXPayOrderResult, and its fields are copied into
            // the PayReq.
            val data = API.gson().fromJson(order.paymentData!!, WXPayOrderResult::class.java)
            val api = WXAPIFactory.createWXAPI(activity, data.appId)
            val req = PayReq()
            req.appId = data.appId
            req.partnerId = data.partnerId
            req.prepayId = data.prepayId
            req.packageValue = data.packageValue
            req.nonceStr = data.nonceStr
            req.timeStamp = data.timeStamp
            req.sign = data.sign
            // 回调 Activity
            try {
                // If the app has no wxapi.WXPayEntryActivity, the request options send the WeChat
                // callback to WXEventActivity instead.
                Class.forName("${activity.packageName}.wxapi.WXPayEntryActivity")
            } catch (e: Throwable) {
                Logger.e("PayViewModel",
                    "未配置${activity.packageName}.wxapi.WXPayEntryActivity，使用${WXEventActivity::class.java.name}")
                val options = PayReq.Options()
                options.callbackFlags = 0
                options.callbackClassName = WXEventActivity::class.java.name
                req.options = options
            }
            // true only means the request was handed to WeChat; paying stays true and the result
            // arrives later through the callback activity.
            if (api.sendReq(req)) {
                Logger.i("PayViewModel","微信支付调起成功。原始数据：${order.paymentData}")
            } else {
                paying.value = false
                activeOrderId = ""
                ToastUtils.show("付款失败")
                Logger.e("PayViewModel","微信支付调起失败，原始数据：${order.paymentData}，反序列化后：${API.gson().toJson(data)}")
            }
        } catch (e: Exception) {
            activeOrderId = ""
            paying.value = false
            Logger.e("PayViewModel","微信支付数据解析异常：${e.message}，原始数据：${order.paymentData}")
            ToastUtils.show("支付失败")
        }
    }

    fun loadGoods(goodsId: Int) {
        // Fetches settings first, because init must build the pay methods before the goods request
        // is made.
        loading.value = true
        API.inst().queryInitData(true, object : RespDataCallback<AppUniversal> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppUniversal?) {
                // The success flag is ignored here; only the presence of data decides whether to
                // go on.
                if (data != null) {
                    init(data)
                    API.inst().queryGoodsInfo(goodsId, object : RespDataCallback<Goods> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, data: Goods?) {
                            loading.value = false
                            // initialized becomes true even when the goods request fails, in which
                            // case goods is set to null.
                            initialized.value = true
                            goods.value = data
                            if (!success) {
                                ToastUtils.show("商品信息获取失败")
                            }
                        }
                    })
                } else {
                    loading.value = false
                    initFailed.value = Event(Unit)
                }
            }
        })
    }

    fun queryPayResult(orderId: String) {
        // Cleared on every call, including each retry, so a stale order is never reused.
        orderData = null
        // postValue, because retries call this from executor threads.
        queryingResult.postValue(true)
        API.inst().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                if (success) {
                    when (data) {
                        "SUCCESS" -> {
                            activeOrderId = ""
                            queryingResult.value = false
                            onPaySuccess(Runnable { paySuccess.value = Event(Unit) })
                        }
                        "CLOSED" -> {
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.show("订单已关闭")
                        }
                        "REFUNDED" -> {
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.show("订单已退款")
                        }
                        "NOT_EXIST" -> {
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.show("订单不存在")
                        }
                        "UNPAID" -> {
                            // Example: an order that stays UNPAID is polled again after 1 s while
                            // queryCount goes from 0 up to 10, about ten seconds in all; after
                            // that each UNPAID goes to onQueryFail and its 3-second retries.
                            if (queryCount < 10) {
                                executor.execute {
                                    Thread.sleep(1000)
                                    ++queryCount
                                    queryPayResult(orderId)
                                }
                            } else {
                                onQueryFail(orderId)
                            }
                        }
                        else -> onQueryFail(orderId)
                    }
                } else {
                    onQueryFail(orderId)
                }
            }
        })
    }

    /**
     * 订单查询结果为已支付，[runnable]通知界面；子类可先确认
     */
    open fun onPaySuccess(runnable: Runnable) = runnable.run()

    /**
     * 支付结果查询失败，[runnable]通知界面；子类可先确认
     */
    open fun onPayResultQueryFail(runnable: Runnable) = runnable.run()

    /**
     * Does nothing until goods is loaded and a pay method is checked.
     */
    fun placeOrder(activity: Activity, quantity: Int) {
        goods.value?.let { goods ->
            val payMethod = payMethodItems.value?.find { it.checked }

            if (payMethod == null) {
                return
            }
            // The missing-Alipay check blocks only the native SDK methods; XunhuPay-ALIPAY goes on
            // because it pays through an H5 page.
            if (payMethod.title == "支付宝" && !isAlipayInstalled(activity)) {
                if (payMethod.method == "ALIPAY"
                    || payMethod.method == "YunGouOS-ALIPAY"
                ) {
                    ToastUtils.show("手机未安装支付宝，请选择其他支付方式")
                    return
                }
            }
            // Applies to both WeChat methods, since each entry carries the same title.
            if (payMethod.title == "微信" && !isWXInstalled(activity)) {
                ToastUtils.show("手机未安装微信，请选择其他支付方式")
                return
            }
            // Stored only after every check has passed, so a rejected attempt does not replace the
            // activity of an earlier order.
            weakActivity = WeakReference(activity)
            // CDKEYPAY and any other method fall to the empty else branch and place no order here.
            when (payMethod.method) {
                "WXPAY", "ALIPAY", "YunGouOS-WXPAY",
                "YunGouOS-ALIPAY", "XunhuPay-ALIPAY" -> {
                    // Each new order starts with fresh poll and retry budgets.
                    queryCount = 0
                    queryFailCount = 0
                    paying.value = true
                    when (payMethod.method) {
                        "WXPAY" -> {
                            // goods.id!! throws if the loaded goods has no id; the third argument
                            // is passed as null for every channel.
                            API.inst().placeOrderByWXPay(goods.id!!, quantity, null, orderDataCallback)
                        }
                        "ALIPAY" -> {
                            API.inst().placeOrderByAlipay(goods.id!!, quantity, null, orderDataCallback)
                        }
                        "YunGouOS-WXPAY" -> {
                            API.inst().placeOrderByYunGouOSWXPay(goods.id!!, quantity, null, orderDataCallback)
                        }
                        "YunGouOS-ALIPAY" -> {
                            API.inst().placeOrderByYunGouOSAlipay(goods.id!!, quantity, null, orderDataCallback)
                        }
                        "XunhuPay-ALIPAY" -> {
                            API.inst().placeOrderByXunhuAlipay(goods.id!!, quantity, null, orderDataCallback)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }
}
