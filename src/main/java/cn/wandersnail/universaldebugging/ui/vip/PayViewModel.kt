/*
 * Drives a VIP purchase screen: it loads the goods list, tracks the chosen payment method, places
 * a force-pay order and then polls that order's status until it settles. Lifecycle callbacks
 * register the instance on the default EventBus and fetch goods, while string events posted on
 * that bus either start a status query for the pending orderData or report a failed order.
 * placeOrder only does anything after goods have loaded and one item is checked. Polling sleeps on
 * a cached thread pool and calls queryPayResult again, sharing two retry counters, and a final
 * user-info refresh decides whether paySuccess or payResultQueryFail fires.
 */
package cn.wandersnail.universaldebugging.ui.vip

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.util.Utils
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayViewModel(application: Application) : BaseAndroidViewModel(application) {
    val goodsList = MutableLiveData<List<AppGoods>>()
    val loading = MutableLiveData<Boolean>()
    val wxpayChecked = MutableLiveData(true)
    /**
     * Construction throws unless the app config and its universal section were loaded beforehand;
     * the visibility flags below read from it.
     */
    private val universal = AppConfigHelper.appConfig!!.universal!!
    /**
     * A method is shown when either its plain or its force variant is supported.
     */
    val showWxPay = MutableLiveData(universal.supportWXPay == true || universal.supportForceWXPay == true)
    val showAliPay = MutableLiveData(universal.supportAliPay == true || universal.supportForceAliPay == true)
    var orderData: OrderData? = null
    /**
     * Retry counters for queryPayResult: queryCount limits UNPAID re-polls and queryFailCount
     * limits retries after failed requests.
     */
    private var queryCount = 0
    private var queryFailCount = 0
    val paySuccess = MutableLiveData<Event<Unit>>()
    val payResultQueryFail = MutableLiveData<Event<Unit>>()
    /**
     * Runs the sleep-then-retry steps so the calling thread is not blocked.
     */
    private val executor = Executors.newCachedThreadPool()

    fun choosePayMethod(checked: Boolean) {
        wxpayChecked.value = checked
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loading.value = true
        Api.instance().getGoods(object : RespDataCallback<List<AppGoods>>() {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<AppGoods>?) {
                // Cleared before the data check so the spinner stops on success and failure alike.
                loading.value = false
                if (data != null) {
                    // Pre-select the recommended goods, or the first one if none is recommended
                    if (data.isNotEmpty()) {
                        (data.indexOfFirst { it.recommend == true }.takeIf { it != -1 }?.let { data[it] }
                            ?: data[0]).apply { checked = true }
                    }
                    goodsList.value = data!!
                }
                if (!success) {
                    ToastUtils.showShort("VIP套餐获取失败")
                }
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "cn.wandersnail.bleutility.ACTION_QUERY_PAY_RESULT_REQUIRED") {
            // With no pending order the elvis return drops the event, so a query only starts for
            // an order placed through this instance.
            queryPayResult(orderData?.orderId ?: return)
        } else if (action == "cn.wandersnail.bleutility.ACTION_ON_ORDER_PLACE_FAIL") {
            ToastUtils.showShort("支付失败")
            // Clearing the order makes later query-required events ignored until a new order is
            // placed.
            orderData = null
        }
    }

    fun placeOrder(activity: Activity) {
        // Returns without ordering when goods have not loaded or none is checked.
        val goodsId = goodsList.value?.firstOrNull { it.checked }?.goodsId ?: return
        // Only force variants are ordered here; if the plain flag of the chosen method is true the
        // method returns. Example: WeChat chosen with supportWXPay false and supportForceWXPay
        // true yields FORCE_WXPAY.
        val payMethod = if (wxpayChecked.value!!) {
            if (universal.supportWXPay == true) return
            "FORCE_WXPAY"
        } else {
            if (universal.supportAliPay == true) return
            "FORCE_ALIPAY"
        }
        placeOrderByForcePay(activity, goodsId, payMethod)
    }

    private fun placeOrderByForcePay(activity: Activity, goodsId: Int, payMethod: String) {
        loading.value = true
        Api.instance().placeOrderByForcePay(goodsId, payMethod, object : RespDataCallback<OrderData?>() {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
                loading.value = false
                // The order is kept only when it has an orderId, so a later query-required event
                // can poll it.
                if (success && data?.orderId != null) {
                    orderData = data
                    if (data.isH5 == true) {
                        Utils.startActivity(activity, Intent(activity, H5PayActivity::class.java).apply {
                            putExtra("order_data", data)
                        })
                    } else {
                        ToastUtils.showShort("")
                    }
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun queryPayResult(orderId: String) {
        // Cleared first so a repeated query-required event cannot start a second poll of the same
        // order.
        orderData = null
        // postValue because retries call this from executor threads, not the main thread.
        loading.postValue(true)
        Api.instance().queryOrderStatus(orderId, object : RespDataCallback<String?>() {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                if (success) {
                    when (data) {
                        "SUCCESS" -> {
                            checkPayResultByQueryUserInfo { paySuccess.value = Event(Unit) }
                        }
                        "CLOSED" -> {
                            loading.value = false
                            ToastUtils.showShort("订单已关闭")
                        }
                        "REFUNDED" -> {
                            loading.value = false
                            ToastUtils.showShort("订单已退款")
                        }
                        else -> {
                            // Keep polling while the order is unpaid, up to the retry limit
                            if (data == "UNPAID" && queryCount < 10) {
                                // queryCount rises to at most 10, so an order that stays UNPAID
                                // gets up to ten extra queries about one second apart before
                                // payResultQueryFail fires.
                                executor.execute {
                                    Thread.sleep(1000)
                                    queryCount++
                                    queryPayResult(orderId)
                                }
                            } else {
                                // Reached for UNPAID at the limit and for any other status, null
                                // included.
                                loading.value = false
                                Logger.e("PayViewModel", "支付结果查询失败：$msg")
                                payResultQueryFail.value = Event(Unit)
                            }
                        }
                    }
                } else {
                    Logger.e("PayViewModel", "支付结果查询失败：$msg")
                    // Failed requests are retried at most three times, five seconds apart, giving
                    // about fifteen seconds of extra waiting.
                    if (queryFailCount < 3) {
                        executor.execute {
                            Thread.sleep(5000)
                            queryFailCount++
                            queryPayResult(orderId)
                        }
                    } else {
                        loading.value = false
                        Logger.e("PayViewModel", "支付结果查询次数已达上限")
                        // After the retries run out a user-info refresh still runs, and both its
                        // success and its failure end in payResultQueryFail.
                        checkPayResultByQueryUserInfo { payResultQueryFail.value = Event(Unit) }
                    }
                }
            }
        })
    }

    /**
     * Refreshes user info and runs runnable only when that call succeeds; otherwise it reports
     * payResultQueryFail, so paySuccess needs both a SUCCESS status and a successful refresh. It
     * also clears loading for the SUCCESS and retry-limit paths.
     */
    private fun checkPayResultByQueryUserInfo(runnable: Runnable) {
        Api.instance().getUserInfo(true, object : RespDataCallback<UserDetailInfo?>() {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserDetailInfo?) {
                loading.value = false
                if (success) {
                    runnable.run()
                } else {
                    payResultQueryFail.value = Event(Unit)
                }
            }
        })
    }
}
