/*
 * Product as the server returns it; only the id is mapped.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 商品信息
 */
class Goods {
    var id: Int? = null
}
