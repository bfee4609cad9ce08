/*
 * Holds mutable settings for a feed ad: a width defaulting to 0, plus indicator text defaulting to
 * black.
 */
package org.nordaren.easyads.option

import android.graphics.Color
import org.nordaren.easyads.AdListener

/**
 * Passes 5000L to AdOption and fixes its listener type to AdListener.
 */
class FeedAdOption : AdOption<AdListener>(5000L) {

    /**
     * 广告宽度
     */
    var width: Int = 0


    /**
     * 广告指示器文字
     */
    var adIndicatorContent: String = "广告内容与本APP无关"

    /**
     * 广告指示器文字颜色
     */
    var adIndicatorTextColor = Color.BLACK

}
