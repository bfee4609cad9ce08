package cn.wandersnail.ad.core

/**
 * 按权重分配的对象
 */
interface IWeight {
    /**
     * 权重，不大于0时不参与分配
     */
    fun weightValue(): Int
}
