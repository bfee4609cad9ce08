/*
 * Holds the single process-wide ad manager. init creates one AdProvider by reflection from a fixed
 * class name chosen by the data's requestType, hands it the application, config, data and an
 * EasyAdsInitListener, and keeps it in provider. Each show method then forwards to that provider,
 * or fails at once through the option's listener when provider is null. provider, mmkv and the
 * initializing/initialized flags are shared state, so init must run before any show call, in the
 * main process or with multi-process support enabled.
 */
package org.nordaren.easyads

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import cn.wandersnail.commons.util.SystemUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.nordaren.easyads.base.AdProvider
import org.nordaren.easyads.base.ShowOpenOrInstallAppDialogCallback
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * 广告统一管理类。所有广告均由此单例管理。
 */
object EasyAds {
    /**
     * Unbounded cached pool, shared for background work through EasyAds.executor.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    val logger = EasyAdsLogger()
    /**
     * Null until init succeeds in creating a provider; every show method and query below tests it.
     */
    private var provider: AdProvider? = null
    /**
     * Stays null until init stores the caller's instance; getMMKV falls back while it is null.
     */
    private var mmkv: MMKV? = null

    /**
     * Set before the provider is initialized so a second init call returns early.
     */
    internal var initializing = false
    /**
     * Volatile so isReady() called from another thread sees the latest write.
     */
    @Volatile
    internal var initialized = false
    private var debugEnabled = false

    /**
     * Loaded only through newProvider, so a build without this class just yields no provider.
     */
    private const val GRO_MORE_PROVIDER_CLASS_NAME =
        "org.nordaren.easyads.gm.GroMoreAdProvider"
    private const val TAKU_PROVIDER_CLASS_NAME = "org.nordaren.easyads.taku.TakuAdProvider"


    private const val SDK_NAME = "EasyAdsV3"

    fun isReady() = initialized
    val isDebugMode get() = debugEnabled
    val sdkName get() = SDK_NAME
    val sdkVersion get() = getBuildFieldValue("SDK_VERSION")
    /**
     * Reads a public static field of BuildConfig; a missing field, a null value or any error gives
     * "", e.g. sdkVersion reads "SDK_VERSION".
     */
    fun getBuildFieldValue(fieldName: String): String {
        return try {
            BuildConfig::class.java.getField(fieldName).get(null)?.toString() ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 通过类名反射创建广告提供者，失败时返回null
     */
    private fun newProvider(className: String): AdProvider? {
        // Requires a public no-argument constructor; a missing class, failed construction or a
        // class that is not an AdProvider all end in null.
        return try {
            Class.forName(className).newInstance() as AdProvider
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 初始化
     */
    fun init(application: Application, mmkv: MMKV, config: EasyAdsConfig, data: EasyAdsData) {
        // The check runs under the lock, but initializing is set only later, once the process and
        // permission checks pass.
        synchronized(this) {
            if (initializing || initialized) {
                return
            }
        }

        // 首次启动时间
        if (getMMKV().decodeLong("sdk_first_init_time") == 0L) {
            // getMMKV() still returns the default multi-process MMKV here, since the passed-in
            // instance is stored only at the next step; 0 means the key was never written.
            getMMKV().encode("sdk_first_init_time", System.currentTimeMillis())
        }

        this.mmkv = mmkv
        logger.enabled = config.isLogEnabled
        debugEnabled = config.isDebugMode
        if (config.canInit() == true) {
            // The result is compared with the package name below to tell the main process from
            // others.
            val processName = SystemUtils.c0072(application)
            // 多进程处理，如果是多进程可能会引发报错，因此需要设置dataDirectorySuffix
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (processName != null) {
                    if (application.packageName != processName) {
                        // Posted to the main looper, so the suffix is set after init returns; on
                        // API 28+ each extra process using WebView needs its own data directory
                        // suffix.
                        Handler(Looper.getMainLooper()).post {
                            WebView.setDataDirectorySuffix(processName)
                        }
                    }
                }
            }

            // 如果不支持多进程配置，为主进程就执行，为子进程就直接返回
            if (application.packageName == processName || config.supportMultiProcess() == true) {
                // Reached only in the main process or when supportMultiProcess() is true;
                // elsewhere provider stays null and every show call fails with onLoadFail(null).
                initializing = true

                // Only "GroMore" and "Taku" map to a class; any other requestType gives null.
                val provider = when (data.requestType) {
                    "GroMore" -> {
                        newProvider(GRO_MORE_PROVIDER_CLASS_NAME)
                    }
                    "Taku" -> {
                        newProvider(TAKU_PROVIDER_CLASS_NAME)
                    }
                    else -> {
                        null
                    }
                }
                // On this path initializing stays true and initialized is not set here.
                if (provider != null) {
                    logger.d("EasyAds开始初始化，方式 = ${provider.javaClass.simpleName}")
                    provider.initialize(application, config, data, EasyAdsInitListener())
                } else {
                    // With no provider both flags read as finished, so isReady() returns true
                    // while every show call reports onLoadFail(null).
                    initialized = true
                    initializing = false
                    logger.e("EasyAds初始化失败，广告提供者实例化失败，请求方式：${data.requestType}")
                }
                // Assigned after provider.initialize is called, so show calls made before this
                // line still see null.
                this.provider = provider
            }
        } else {
            logger.w("EasyAds初始化失败，不支持初始化")
        }
    }

    fun getAdProvider(): AdProvider? {
        return provider
    }


    /**
     * 显示横幅广告
     */
    fun showBanner(
        activity: ComponentActivity,
        container: ViewGroup,
        option: BannerAdOption
    ) {
        // All show methods share this shape: with no provider the caller hears a failure right
        // away instead of waiting.
        if (provider == null) {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showBanner(activity, container, option)
        }
    }

    /**
     * 显示信息流广告
     */
    fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption) {
        if (provider == null) {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showFeed(activity, container, option)
        }
    }

    /**
     * 显示全屏视频广告
     */
    fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        if (provider == null) {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showFullVideo(activity, option)
        }
    }

    /**
     * 显示插屏广告
     */
    fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        if (provider == null) {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showInterstitial(activity, option)
        }
    }

    /**
     * 显示Open or install app dialog
     */
    fun showOpenOrInstallAppDialog(activity: ComponentActivity, callback: ShowOpenOrInstallAppDialogCallback) {
        if (provider == null) {
            // false is reported in place of a dialog result when there is no provider.
            callback.onClick(false)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showOpenOrInstallAppDialog(activity, callback)
        }
    }

    /**
     * 显示激励视频广告
     */
    fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        if (provider == null) {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showReward(activity, option)
        }
    }

    /**
     * 显示开屏广告
     */
    fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        if (provider == null) {
            // onFinish(false) runs before the listener, so the splash caller can move on even when
            // option.listener is null.
            option.onFinish.invoke(false)
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        } else {
            provider?.showSplash(activity, container, option)
        }
    }

    /**
     * Before init, or if init returned early, this is a new default multi-process instance each
     * call.
     */
    fun getMMKV(): MMKV {
        return mmkv ?: MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    }

    /**
     * Builds fresh provider instances on every read, separate from the one init keeps; Taku types
     * come first, then GroMore, and the list is empty when neither class loads.
     */
    val supportedRequestTypes: List<String>
        get() {
            val list = arrayListOf<String>()
            var provider: AdProvider? = newProvider(TAKU_PROVIDER_CLASS_NAME)
            if (provider != null) {
                list.addAll(provider.getSupportedRequestTypes())
            }
            provider = newProvider(GRO_MORE_PROVIDER_CLASS_NAME)
            if (provider != null) {
                list.addAll(provider.getSupportedRequestTypes())
            }
            return list
        }

    /**
     * false before init or whenever no provider was created.
     */
    fun isADNSdkExists(adnName: String): Boolean {
        return provider?.isADNSdkExists(adnName) ?: false
    }

    /**
     * Same null-provider rule: false when provider is null.
     */
    fun isCodeIdExists(type: String): Boolean {
        return provider?.isCodeIdExists(type) ?: false
    }

}
