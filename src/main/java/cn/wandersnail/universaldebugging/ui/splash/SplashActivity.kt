/*
 * Startup screen that either shows a splash ad alone or runs a startup gate before opening the
 * main screen. On the normal path, onCreate starts a network-time check only once the privacy
 * policy is agreed. waitForGetConfig then polls on the app executor until the time check, API init
 * and config are done or each wait times out. Back on the UI thread it either shows a blocking
 * error dialog or proceeds to showAd, with the privacy dialog first if the policy is not yet
 * agreed. killProcess, set by the exit buttons, makes onDestroy end the process after the activity
 * finishes.
 */
package cn.wandersnail.universaldebugging.ui.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent

import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.entity.InitResult
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.SplashActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.ui.dialog.PrivacyPolicyDialog
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.SplashAdOption

import kotlin.math.abs
import kotlin.system.exitProcess

class SplashActivity : ViewBindingActivity<SplashActivityBinding>() {
    /** 系统时间是否准确，null：未获取到，尚未得到结果 */
    @Volatile
    private var isSystemTimeAccurate: Boolean? = null
    /**
     * Kept so onDestroy can destroy the ad object created by the SDK.
     */
    private var splashAd: IAd? = null
    /**
     * Set only by the error dialogs' exit buttons and checked in onDestroy after super.onDestroy.
     */
    private var killProcess = false

    /**
     * Finishing here removes the splash from the back stack, so Back from MainActivity cannot
     * return to it.
     */
    private fun navigate() {
        Utils.startActivity(this, Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Requests exchange rates, then waits for the client IP geo callback before doing the ad work
     * on the executor. That work blocks until the ad SDK is usable or the wait ends, and only then
     * switches to the UI thread.
     */
    private fun showAd() {
        val app = MyApp.instance
        app.getCurrencyExRateFromServer()
        app.getClientIpGeo {
            app.executor.execute {
                // 取广告配置结束了，具备开屏广告策略，但是EasyAds未加载完毕
                val now = System.currentTimeMillis()
                val maxWaitMillis = 8000L
                // Stops at the first of these: ads not allowed, EasyAds ready, or 8000 ms elapsed.
                // If the SDK never becomes ready, this is about 80 passes of 100 ms each.
                while (app.canShowAd() && !EasyAds.isReady() && System.currentTimeMillis() - now < maxWaitMillis) {
                    try {
                        Thread.sleep(100)
                    } catch (_: Throwable) {
                    }
                    // Called after every sleep, so initialization is attempted again roughly every
                    // 100 ms until the loop stops.
                    AppConfigHelper.initEasyAds()
                }
                // The ad view is attached to binding.container, which must happen on the main
                // thread.
                runOnUiThread {
                    AdHelper.showSplash(
                        this, binding.container, SplashAdOption().also { option ->
                            option.height = ScreenUtils.getScreenSize(this)[1]
                            // Navigation happens whether or not the ad succeeded. Only a success
                            // sets enterSplashAdShown and stores the show time in MMKV.
                            option.onFinish = { success ->
                                if (success) {
                                    app.enterSplashAdShown = true
                                    MyApp.MMKV.encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                                }
                                navigate()
                            }
                            option.setListener(object : SimpleAdListener() {
                                override fun onCreate(ad: IAd) {
                                    splashAd = ad
                                }
                            })
                        }
                    )
                }
            }
        }
    }

    /**
     * Blocks the calling thread, polling every 100 ms while checkFun returns true, for at most
     * 10000 ms, and runs task after each sleep. It does not report whether the condition was met,
     * so callers re-check state afterwards. Because it sleeps, it belongs on executor threads.
     */
    private fun wait(checkFun: () -> Boolean, task: Runnable? = null) {
        val now = System.currentTimeMillis()
        val maxWaitMillis = 10000L
        // The condition is tested first, so a condition that is already false returns at once
        // without sleeping.
        while (checkFun.invoke() && System.currentTimeMillis() - now < maxWaitMillis) {
            try {
                Thread.sleep(100)
            } catch (_: Throwable) {
            }
            task?.run()
        }
    }

    /**
     * Runs up to three sequential waits on the executor: network time (only if the policy is
     * agreed, matching onCreate), the API init result, then config. Together they can block for
     * about 30 s before the UI-thread decision.
     */
    private fun waitForGetConfig(onReady: () -> Unit) {
        val app = MyApp.instance
        app.executor.execute {
            if (app.policyAgreed) {
                // 等待获取系统时间
                wait({ isSystemTimeAccurate == null })
            }
            wait({ app.apiInitResult == null })
            // 复制值，后续判断均使用此值
            val apiInitResult = app.apiInitResult
            // 等待获取Config结束
            wait({ !AppConfigHelper.isReady() && apiInitResult == InitResult.SUCCESS })
            runOnUiThread {
                // No network together with a non-success init shows a dialog that stays open after
                // button presses, so the user can visit wireless settings and come back, or exit.
                if (!NetworkUtils.isNetworkAvailable(this) && apiInitResult != InitResult.SUCCESS) {
                    // 由于初始化失败提示无网络
                    DefaultAlertDialog(this)
                        .setTitle("初始化失败")
                        .setMessage("网络不可用，请检查您的网络设置")
                        .setAutoDismiss(false)
                        .setPositiveButton("前往设置") { startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                        .setNegativeButton("退出应用") {
                            killProcess = true
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    // Compared with false so that null (time still unknown after the wait, or
                    // policy not agreed) does not block startup.
                    if (isSystemTimeAccurate == false) {
                        DefaultAlertDialog(this)
                            .setTitle("初始化失败")
                            .setMessage("系统时间与实际时间相差过大，为保障网络传输安全，请同步系统时间后重试。")
                            .setPositiveButton("前往同步") {
                                // The date settings screen is opened first, then killProcess makes
                                // onDestroy end the process once this activity finishes.
                                startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                                killProcess = true
                                finish()
                            }
                            .setCancelable(false)
                            .show()
                    } else if (apiInitResult == InitResult.SERVER_CONNECTION_FAILED ||
                        (apiInitResult == InitResult.SUCCESS && AppConfigHelper.isReady())) {
                        // 成功，或者能跳过的失败
                        onReady.invoke()
                    } else {
                        // 其他初始化失败
                        DefaultAlertDialog(this)
                            .setTitle("初始化失败")
                            .setMessage("应用需要联网初始化，否则应用功能无法正常使用。请注意以下情形：")
                            .setSubMessage("1、网络设置是否正确，确保可以联网；\n2、系统时间是否准确，不能与实际时间相差超过3分钟；\n3、如上述设置均正确，可以尝试重启应用。")
                            .setPositiveButton("退出应用") {
                                killProcess = true
                                finish()
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            }
        }
    }

    override fun getViewBindingClass(): Class<SplashActivityBinding> {
        return SplashActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreen()
        binding.setAppName(AppInfoUtil.getAppName(this))
        val size = ScreenUtils.getScreenSize(this)
        // This path shows only the splash ad and then finishes back to the caller. It skips the
        // startup checks and navigation and never sets enterSplashAdShown.
        if (intent.getBooleanExtra("show_ad_only", false)) {
            AdHelper.showSplash(
                this, binding.container, SplashAdOption().also { option ->
                    option.height = size[1]
                    option.onFinish = { success ->
                        if (success) {
                            MyApp.MMKV.encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                        }
                        finish()
                    }
                    option.setListener(object : SimpleAdListener() {
                        override fun onCreate(ad: IAd) {
                            splashAd = ad
                        }
                    })
                }
            )
        } else {
            val app = MyApp.instance
            // Reset so that only a successful splash on this launch sets it true again.
            app.enterSplashAdShown = false
            if (app.policyAgreed) {
                // The time counts as accurate when it is within 3 minutes of network time: the
                // limit is 180000 ms, so an offset of 179999 ms passes and 180000 ms fails.
                API.inst().getNetworkTime { time ->
                    val delta = abs(time - System.currentTimeMillis())
                    isSystemTimeAccurate = delta < 3 * 60 * 1000
                }
                waitForGetConfig { showAd() }
            } else {
                // Without prior agreement the time check is never started, and this dialog appears
                // only after waitForGetConfig lets startup proceed. Agreeing calls onPolicyAgreed
                // and then showAd; declining finishes the activity.
                val policyDialog = PrivacyPolicyDialog(this)
                policyDialog.setCallback { agree ->
                    if (agree) {
                        app.onPolicyAgreed()
                        showAd()
                    } else {
                        finish()
                    }
                }
                waitForGetConfig { policyDialog.show() }
            }
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy, and exitProcess runs last, after the
        // activity's own teardown.
        splashAd?.destroy()
        super.onDestroy()
        if (killProcess) {
            exitProcess(0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home key events are consumed so the splash cannot be left by them; all other
        // keys get the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) true else super.onKeyDown(keyCode, event)
    }
}
