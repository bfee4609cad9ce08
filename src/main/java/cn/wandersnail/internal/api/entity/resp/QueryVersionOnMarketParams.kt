package cn.wandersnail.internal.api.entity.resp

/**
 * 查询应用市场上应用版本所需的参数
 */
class QueryVersionOnMarketParams {
    /**
     * 应用市场详情页地址
     */
    var url: String? = null
    /**
     * 请求详情页时使用的User-Agent，为空时使用默认值
     */
    var userAgent: String? = null
}
