/*
 * Picture ad: the image to show and the page to open.
 */
package cn.wandersnail.internal.entity

/**
 * 图片广告：图片地址和点击后打开的详情地址
 */
class PicAd {
    var imgUrl: String? = null
    var detailUrl: String? = null
}
