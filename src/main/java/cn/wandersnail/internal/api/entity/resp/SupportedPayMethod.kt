package cn.wandersnail.internal.api.entity.resp

/**
 * 支持的支付方式
 */
class SupportedPayMethod {
    /**
     * 见PayConstants
     */
    var payMethod: String? = null

    /**
     * 最大优惠比例
     */
    var maxDiscountRatio: Float? = null
}
