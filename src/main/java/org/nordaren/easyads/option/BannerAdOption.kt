package org.nordaren.easyads.option

import org.nordaren.easyads.AdListener

/**
 * 横幅广告选项
 */
class BannerAdOption : AdOption<AdListener>(5000L)
