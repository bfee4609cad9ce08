/*
 * An order the server created and how to pay it. paymentData is an SDK order string or an H5 page
 * address, and returnUrl applies to H5 payment.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 下单结果
 */
class OrderData {
    var orderId: String? = null

    /**
     * 支付方式，见PayConstants
     */
    var payMethod: String? = null

    /**
     * 调起支付所需的数据（SDK支付为订单串，H5支付为页面地址）
     */
    var paymentData: String? = null

    /**
     * H5支付完成后返回的地址
     */
    var returnUrl: String? = null

    /**
     * 是否H5支付
     */
    var isH5: Boolean? = null
}
