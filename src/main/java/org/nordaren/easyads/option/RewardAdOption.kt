package org.nordaren.easyads.option

import org.nordaren.easyads.RewardAdListener

/**
 * 激励视频广告选项
 */
class RewardAdOption : AdOption<RewardAdListener>(5000L) {
    /**
     * 不论是否允许显示广告都显示（用户主动观看）
     */
    var forceShow = false

    /**
     * 忽略展示间隔和每日次数限制
     */
    var ignoreLimit = false
}
