/*
 * Each show method either hands its arguments unchanged to the matching EasyAds call or, when ads
 * are refused, ends the request itself. In that case the optional listener gets onLoadFail with a
 * null cause. The splash path also calls onFinish(false) first.
 */
package cn.wandersnail.universaldebugging.helper

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import cn.wandersnail.universaldebugging.MyApp
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * 显示广告的统一入口：不允许显示广告时（VIP、未同意隐私政策、配置不允许等）直接回调加载失败，否则交给EasyAds
 */
object AdHelper {
    /**
     * The check runs anew on each call, so a change in the app's state counts from the next ad on.
     */
    private fun canShowAd() = MyApp.instance.canShowAd()

    fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        if (canShowAd()) {
            EasyAds.showSplash(activity, container, option)
        } else {
            // onFinish is not optional and runs before the listener. The other ad types have no
            // such call.
            option.onFinish.invoke(false)
            option.listener?.onLoadFail(null)
        }
    }

    fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption) {
        if (canShowAd()) {
            EasyAds.showFeed(activity, container, option)
        } else {
            option.listener?.onLoadFail(null)
        }
    }

    fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        if (canShowAd()) {
            EasyAds.showInterstitial(activity, option)
        } else {
            option.listener?.onLoadFail(null)
        }
    }

    fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        if (canShowAd()) {
            EasyAds.showFullVideo(activity, option)
        } else {
            option.listener?.onLoadFail(null)
        }
    }

    /**
     * 激励视频由用户主动观看，设置了forceShow时不受是否允许显示广告的限制
     */
    fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        if (option.forceShow || canShowAd()) {
            EasyAds.showReward(activity, option)
        } else {
            option.listener?.onLoadFail(null)
        }
    }
}
