/*
 * Hosts the app's main screen: three tab pages in a view pager, a background service started in
 * onCreate and stopped in onDestroy, and the ad flow around them. onCreate may prompt for
 * notification permission, validates the login token, builds the tabs, checks for updates,
 * registers for EventBus and triggers the ad-explanation and interstitial steps. loadAd sets
 * waiting flags, either for a splash ad or for a preloaded full-video ad, and showAd, called from
 * onResume for non-VIP users, acts on whichever flag is set. The canFinish flag is cleared around
 * ad display and restored by ad callbacks or delayed posts, and the back-press exit flow only runs
 * while it is true. String actions from EventBus switch to the settings tab or open agreement
 * pages.
 */
package cn.wandersnail.universaldebugging.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import cn.wandersnail.commons.util.ActivityReleaseUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.SystemSettingsUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.base.ViewBindingFragment
import cn.wandersnail.universaldebugging.databinding.MainActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.service.CommDebugService
import cn.wandersnail.universaldebugging.ui.WebViewActivity
import cn.wandersnail.universaldebugging.ui.dialog.AdExplanationDialog
import cn.wandersnail.universaldebugging.ui.dialog.HighRecommendAppDialog
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.dialog.RecommendAppDialog
import cn.wandersnail.universaldebugging.ui.settings.SettingsFragment
import cn.wandersnail.universaldebugging.ui.splash.SplashActivity
import cn.wandersnail.universaldebugging.ui.tools.ToolsFragment
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.viewpager.BaseFragmentPagerAdapter
import com.github.gzuliyujiang.dialog.DialogColor
import com.github.gzuliyujiang.dialog.DialogConfig
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.base.ShowOpenOrInstallAppDialogCallback
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

class MainActivity : ViewBindingActivity<MainActivityBinding>() {
    /**
     * Lazy, so the dialog is built only on first use; showAd shows it and the full-video ad
     * callbacks or a 3-second delayed post dismiss it.
     */
    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * Set from the full-video listener's onCreate, and cleared again on close or load failure so
     * loadAd can start a new preload.
     */
    private var fullVideoAd: IAd? = null
    /**
     * Set from the interstitial listener's onCreate; destroyed before each new request and in
     * onDestroy.
     */
    private var interstitialAd: IAd? = null
    lateinit var updateDialog: AppUpdateDialog
    /**
     * While false, the back callback consumes the press and does nothing; ad code clears it and
     * restores it after 1 or 3 seconds or from ad callbacks.
     */
    private var canFinish = true
    /**
     * Set by loadAd when a preload starts; showAd consumes it and only then displays the preloaded
     * ad.
     */
    private var waitingShowFullVideoAd = false
    /**
     * Set by loadAd when more than ten minutes have passed since the last splash ad; showAd
     * consumes it by launching SplashActivity.
     */
    private var waitingShowSplashAd = false
    /**
     * True after showAd launched the splash, so the next loadAd skips the splash branch and goes
     * to the video branch; reset when a video ad is shown.
     */
    private var lastShowSplash = false
    /**
     * Prevents a second preload while one is in progress; cleared by render success or load
     * failure, not by close.
     */
    private var loadingFullVideoAd = false

    /**
     * Runs only when isLoginRequired is false; if the server check fails or login is now required,
     * the cached login and user details are dropped and a login-required action string is posted
     * on EventBus.
     */
    private fun checkToken() {
        if (!API.inst().isLoginRequired()) {
            API.inst().checkTokenValidity(object : SimpleRespCallback {
                override fun onResponse(isSuccess: Boolean, code: Int, msg: String) {
                    if (!isSuccess || API.inst().isLoginRequired()) {
                        //token无效，清除相关数据
                        API.cache().clean(LoginVO::class.java)
                        API.cache().clean(UserDetailInfo::class.java)
                        EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_LOGIN_REQUIRED")
                    }
                }
            })
        }
    }

    private fun initTabs() {
        // The same builder produces all three tabs, so icon scale, 22dp icon size and 10sp normal
        // / 12sp selected text are set once, and only drawables and text change per tab.
        binding.tabs.tabBuilder().setSelectedIconScale(1.1f)
            .setNormalIconSizeInfo(ScreenUtils.dp2px(22f), ScreenUtils.dp2px(22f)).setTextSize(QMUIDisplayHelper.sp2px(this, 10), QMUIDisplayHelper.sp2px(this, 12)).setDynamicChangeIconColor(false).let {
                val funcTab = it.setNormalDrawable(ContextCompat.getDrawable(this, ResourceIds.Mipmap.ic_tab_func))
                    .setSelectedDrawable(ContextCompat.getDrawable(this, ResourceIds.Mipmap.ic_tab_func_fill))
                    .setText("通信调试").build(this@MainActivity)
                val toolsTab = it.setNormalDrawable(ContextCompat.getDrawable(this, ResourceIds.Mipmap.ic_tab_tools))
                    .setSelectedDrawable(ContextCompat.getDrawable(this, ResourceIds.Mipmap.ic_tab_tools_fill))
                    .setText("工具箱").build(this@MainActivity)
                val settingsTab = it.setNormalDrawable(ContextCompat.getDrawable(this, ResourceIds.Mipmap.ic_tab_setting))
                    .setSelectedDrawable(ContextCompat.getDrawable(this, ResourceIds.Mipmap.ic_tab_setting_fill))
                    .setText("设置").build(this@MainActivity)
                // Tab order must match the fragments list, since tab i is bound to page i; onEvent
                // relies on settings being index 2.
                binding.tabs.addTab(funcTab).addTab(toolsTab).addTab(settingsTab)
                // With three pages, a limit of 2 keeps both other pages alive, so switching tabs
                // does not recreate fragments.
                binding.viewPager.offscreenPageLimit = 2
                val fragments = mutableListOf<ViewBindingFragment<*>>(FunctionFragment(), ToolsFragment(), SettingsFragment())
                binding.viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
                // Passing false keeps the tabs built above instead of taking titles from the
                // adapter.
                binding.tabs.setupWithViewPager(binding.viewPager, false)
                API.inst().uploadDeviceInfo(this)
            }
    }

    /**
     * The splash branch takes priority; the video branch runs only when the splash flag is not
     * set.
     */
    private fun showAd() {
        //显示开屏广告
        if (waitingShowSplashAd) {
            val intent = Intent(this@MainActivity, SplashActivity::class.java)
            intent.putExtra("show_ad_only", true)
            Utils.startActivity(this, intent)
            // Blocks the back-exit flow for one second while the splash activity starts.
            canFinish = false
            binding.viewPager.postDelayed({
                canFinish = true
            }, 1000)
            waitingShowSplashAd = false
            lastShowSplash = true
        } else {
            //显示预加载的全屏视频广告
            val ad = fullVideoAd
            // Needs both the preload request and an ad already delivered to onCreate; otherwise
            // nothing happens on this resume.
            if (waitingShowFullVideoAd && ad != null) {
                waitingShowFullVideoAd = false
                canFinish = false
                loadDialog.show()
                if (ad.isReady()) {
                    ad.show()
                } else {
                    // Polls off the UI thread every 50 ms for at most 3000 ms, so about 60 checks;
                    // if the ad is still not ready it is simply not shown.
                    MyApp.instance.executor.execute {
                        val startTime = System.currentTimeMillis()
                        // 计时3秒，防止异步加载死循环
                        while (System.currentTimeMillis() - startTime < 3000 && !ad.isReady()) {
                            Thread.sleep(50)
                        }
                        runOnUiThread {
                            if (ad.isReady()) {
                                ad.show()
                            }
                        }
                    }
                }
                // Restores exit and hides the dialog after 3 seconds whether or not the ad
                // appeared, matching the polling window.
                binding.viewPager.postDelayed({
                    canFinish = true
                    loadDialog.dismiss()
                }, 3000)
                lastShowSplash = false
            }
        }
    }

    private fun showAdExplanation() {
        // Requires the prompt-shown flag to be unset and either ads allowed or debug mode; the
        // dialog is shown 100 ms later through the pager's handler.
        if (!MyApp.mmkv.decodeBool("ad_explanation_prompt_shown") && (AppConfigHelper.canAdShow() || MyApp.instance.isDebugMode())) {
            val dialog = AdExplanationDialog(this)
            binding.viewPager.postDelayed({ dialog.show() }, 100)
        }
    }

    /**
     * Back-exit is blocked for at most 3 seconds; close, load failure or show re-enable it sooner.
     */
    private fun showInterstitialAd() {
        //进入闪屏页时没有展示广告才显示这个
        if (MyApp.instance.enterSplashAdShown) {
            return
        }
        canFinish = false
        interstitialAd?.destroy()
        // The view pager serves only as a handler for the delayed post.
        val handler = binding.viewPager
        // 3秒后自动设置为可以退出
        handler.postDelayed({
            canFinish = true
        }, 3000)
        val option = InterstitialAdOption()
        option.setVertical(true)
        option.setListener(object : SimpleAdListener() {

            override fun onClose(ad: IAd) {
                canFinish = true
            }

            override fun onCreate(ad: IAd) {
                interstitialAd = ad
            }

            override fun onLoadFail(ad: IAd?) {
                canFinish = true
            }

            override fun onShow(ad: IAd) {
                canFinish = true
            }
        })
        AdHelper.showInterstitial(this, option)
    }

    override fun getViewBindingClass() = MainActivityBinding::class.java

    /**
     * Exits early when ads are not allowed or a ready video ad already exists. MMKV returns 0 for
     * a missing key, so on first run the elapsed time is huge and the splash branch is taken.
     */
    fun loadAd() {
        if (!MyApp.instance.canShowAd()) {
            return
        }
        val ad = fullVideoAd
        if (ad != null && ad.isReady()) {
            return
        }
        //距离上次显示开屏广告超过十分钟，等待显示开屏广告
        val mmkv = MyApp.mmkv
        val splashLastShownTime = mmkv.decodeLong("main_splash_ad_showing_millis")
        // Example: splash shown 11 minutes ago and lastShowSplash false gives 660000 > 600000, so
        // the splash flag is set and no video is loaded.
        if (System.currentTimeMillis() - splashLastShownTime > 10 * 60 * 1000 && !lastShowSplash) {
            waitingShowSplashAd = true
            waitingShowFullVideoAd = false
            return
        }
        val lastShownTime = mmkv.decodeLong("main_inst_ad_showing_millis")
        //视频广告预加载条件：1.距离上次显示全屏视频广告至少十分钟；2.当前没有在加载广告
        if (System.currentTimeMillis() - lastShownTime > 10 * 60 * 1000 && !loadingFullVideoAd) {
            waitingShowSplashAd = false
            loadingFullVideoAd = true
            waitingShowFullVideoAd = true
            fullVideoAd?.destroy()
            fullVideoAd = null
            val option = FullVideoAdOption()
            option.setVertical(true)
            option.setLoadingMask(LoadingDialog(this))
            // The ad is only loaded here; showAd later calls show() on the instance delivered to
            // onCreate.
            option.setLoadOnly(true)
            option.setListener(object : SimpleAdListener() {

                // Destroys and clears the ad so the next loadAd can preload again.
                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canFinish = true
                    fullVideoAd = null
                }

                override fun onCreate(ad: IAd) {
                    fullVideoAd = ad
                }

                // Resets every flag so showAd does not wait on a failed ad and loadAd may retry.
                override fun onLoadFail(ad: IAd?) {
                    ad?.destroy()
                    canFinish = true
                    fullVideoAd = null
                    waitingShowFullVideoAd = false
                    loadingFullVideoAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadDialog.dismiss()
                }

                // Ends the loading state but leaves waitingShowFullVideoAd set, so the next resume
                // shows this ad.
                override fun onRenderSuccess(ad: IAd) {
                    loadingFullVideoAd = false
                }

                override fun onShow(ad: IAd) {
                    canFinish = true
                    loadDialog.dismiss()
                    // Starts the ten-minute interval that loadAd checks before preloading again.
                    mmkv.encode("main_inst_ad_showing_millis", System.currentTimeMillis())
                }
            })
            AdHelper.showFullVideo(this, option)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        //start后台
        startService(Intent(this, CommDebugService::class.java))
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            //申请通知权限
            val time = MyApp.mmkv.decodeLong("request_notification_permission_time")
            // Both buttons store the current time and the dialog cannot be cancelled, so the
            // prompt appears at most once every 5 days; e.g. answered 3 days ago means no prompt.
            if (!TimeIntervalUtils.isWithinDays(5, time, System.currentTimeMillis())) {
                AlertDialog.Builder(this)
                    .setMessage("为确保切到后台时通信调试的数据传输不被中断，请允许通知权限")
                    .setPositiveButton("前往开启") { _, _ ->
                        SystemSettingsUtils.openNotificationSettings(this)
                        MyApp.mmkv.encode("request_notification_permission_time", System.currentTimeMillis())
                    }
                    .setNegativeButton("取消") { _, _ ->
                        MyApp.mmkv.encode("request_notification_permission_time", System.currentTimeMillis())
                    }.setCancelable(false).show()
            }
        }
        updateDialog = AppUpdateDialog(this, AppConfigHelper.newestApkInfo)
        val colors = DialogColor().cancelTextColor(-0x666667).okTextColor(
            QMUIResHelper.getAttrColor(
                this,
                R.attr.colorPrimary
            )
        )
        // Sets a global color config, so it affects every dialog of that library, not only this
        // screen.
        DialogConfig.setDialogColor(colors)
        checkToken()
        initTabs()
        Utils.checkAppUpdateAndPrompt(updateDialog, false)
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showAdExplanation()
        showInterstitialAd()
        // Registered last; the callback stays enabled, so every back press goes through it.
        handleBackPressed()
    }

    /**
     * When canFinish is true, the ad library's open-or-install prompt runs first; confirming
     * finishes, declining leads to the recommendation or exit dialogs.
     */
    private fun handleBackPressed() {
        onBackPressedDispatcher.addCallback {
            if (canFinish) {
                EasyAds.showOpenOrInstallAppDialog(
                    this@MainActivity,
                    object : ShowOpenOrInstallAppDialogCallback {

                        override fun onClick(confirmed: Boolean) {
                            if (confirmed) {
                                finish()
                            } else {
                                //是否有推荐应用
                                val apps = AppConfigHelper.appConfig?.universal?.recommendApps
                                // A plain exit confirmation is used when there are no recommended
                                // apps, ads are not allowed or personalised ads are off.
                                if (apps.isNullOrEmpty() || !MyApp.instance.canShowAd() || !PrivacyMgr.isPersonalAdsEnabled()) {
                                    AlertDialog.Builder(this@MainActivity)
                                        .setTitle("提示")
                                        .setMessage("确定要退出应用吗？")
                                        .setPositiveButton(ResourceIds.Strings.ok) { dialog, which -> finish() }
                                        .setNegativeButton("取消", null).show()
                                } else {
                                    //判断是否显示高度推荐弹窗
                                    val app = apps.firstOrNull { it.highlyRecommended == true && it.detail != null}
                                    if (app != null) {
                                        HighRecommendAppDialog(this@MainActivity, app, object : HighRecommendAppDialog.Callback {

                                            override fun onIgnore(): Boolean {
                                                finish()
                                                return true
                                            }

                                            override fun onViewDetail(): Boolean {
                                                // Both choices in the highly recommended dialog
                                                // finish the activity, the detail choice after
                                                // opening the market page.
                                                MarketUtil.navigateToAppMarket(this@MainActivity, app.pkgName!!, app.detailUrl, app.defaultDetailUrl)
                                                finish()
                                                return true
                                            }
                                        }).show()
                                    } else {
                                        RecommendAppDialog(this@MainActivity, apps).show()
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Stops the service, releases both ads and unregisters before super.onDestroy; exitProcess(0)
     * then ends the whole process, so leaving this screen ends the app.
     */
    override fun onDestroy() {
        //stop后台
        stopService(Intent(this, CommDebugService::class.java))
        interstitialAd?.destroy()
        fullVideoAd?.destroy()
        EventBus.getDefault().unregister(this)
        ActivityReleaseUtils.release(this)
        super.onDestroy()
        exitProcess(0)
    }

    /**
     * Receives every String posted on the bus, on the main thread; actions that match no branch
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "cn.wandersnail.universaldebugging.ACTION_SHOW_SETTING_TAB" -> binding.viewPager.setCurrentItem(2, false)
            "cn.wandersnail.internal.ACTION_VIEW_USER_AGREEMENT" -> {
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    putExtra("title", "用户协议")
                    putExtra("url", AppConfigHelper.userAgreementUrl)
                })
            }
            "cn.wandersnail.internal.ACTION_VIEW_PRIVACY_POLICY" -> {
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    putExtra("title", "隐私政策")
                    putExtra("url", AppConfigHelper.policyUrl)
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP users get a close-all-ads broadcast; others reach showAd on every resume, which does
        // nothing unless loadAd set a waiting flag.
        if (Utils.isVip()) {
            EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_CLOSE_ALL_ADS")
        } else {
            showAd()
        }
        // The blacklist dialog cannot be cancelled, and its only button finishes the activity; the
        // message names either the account or the device depending on isBlacklistUser.
        if (AppConfigHelper.isBlacklist()) {
            DefaultAlertDialog(this).setTitle("提示").setMessage(
                "检测到当前${if (AppConfigHelper.isBlacklistUser()) "账号" else "设备"}可能违反了我们的使用协议，我们已禁止了您的使用权限，如有疑问，请联系客服。"
            ).setCancelable(false).setPositiveButton(ResourceIds.Strings.ok) {
                finish()
            }.show()
        }
    }
}
