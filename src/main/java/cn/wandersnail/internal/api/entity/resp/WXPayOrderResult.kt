/*
 * The seven values a WeChat pay request takes, read from an order's paymentData.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 微信支付调起参数，由OrderData.paymentData解析
 */
class WXPayOrderResult {
    var appId: String? = null

    var partnerId: String? = null

    var prepayId: String? = null

    var packageValue: String? = null

    var nonceStr: String? = null

    var timeStamp: String? = null

    var sign: String? = null
}
