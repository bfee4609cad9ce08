/*
 * Another app to recommend: its name, icon, package, and store page with a download-page fallback.
 * Detail holds its introduction and image URLs.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 推荐应用
 */
class RecommendApp {
    var name: String? = null

    var description: String? = null

    var iconUrl: String? = null

    var pkgName: String? = null

    /**
     * 应用市场详情页
     */
    var detailUrl: String? = null

    /**
     * 没有应用市场时打开的下载页
     */
    var defaultDetailUrl: String? = null

    /**
     * 是否高度推荐（退出时弹窗展示）
     */
    var highlyRecommended: Boolean? = null

    var detail: Detail? = null

    class Detail {
        var introduction: String? = null
        var imageUrls: List<String>? = null
    }
}
