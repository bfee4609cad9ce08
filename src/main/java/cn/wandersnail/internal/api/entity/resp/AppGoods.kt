package cn.wandersnail.internal.api.entity.resp

import cn.wandersnail.commons.util.StringUtils

class AppGoods {
    /**
     * id
     */
    var goodsId: Int? = null
    /**
     * 详情表id
     */
    var detailGoodsId: Int? = null
    /**
     * 类型
     */
    var type: Int? = null
    /**
     * 详情
     */
    var detailGoods: Any? = null
    /**
     * 名称
     */
    var name: String? = null
    /**
     * 原价
     */
    var originPrice: Float? = null
    /**
     * 现价
     */
    var nowPrice: Float? = null
    /**
     * 是否推荐
     */
    var recommend: Boolean? = null
    /**
     * 排序号
     */
    var sortNo: Int? = null
    /**
     * 领取CDKEY的url
     */
    var cdkeyDetailUrl: String? = null

    /**
     * Selection flag that starts false and is not among the documented fields.
     */
    var checked = false

    /**
     * Null gives an empty string. Otherwise Float.toString output, such as "12.0" for 12f, passes
     * through StringUtils.subZeroAndDot.
     */
    val nowPriceStr: String
        get() = if (nowPrice != null) StringUtils.subZeroAndDot(nowPrice.toString()) else ""

    /**
     * Same rule as nowPriceStr, applied to originPrice.
     */
    val originPriceStr: String
        get() = if (originPrice != null) StringUtils.subZeroAndDot(originPrice.toString()) else ""
}
