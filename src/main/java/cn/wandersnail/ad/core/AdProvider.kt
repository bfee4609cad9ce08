/*
 * Picks which ad platform provider should serve each ad request, then creates, loads and shows
 * banner, interstitial, native, reward video and splash ads through it. At construction it chooses
 * one account per platform, looks up that platform's provider by route path, initializes it, and
 * files it as primary or secondary. Every request runs dispatchPlatformAd on a copy of the primary
 * list, which applies global and per-platform show limits and removes each rejected provider from
 * that copy. If no primary provider is found, the request retries with the secondary list. The
 * async creators poll a provider until it has initialized and then post the result to the main
 * thread.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.concurrent.Executors

/**
 * Building this object has side effects: it stores the MMKV instance in the companion, may set the
 * WebView data directory suffix, and initializes platform SDKs. Build it before calling getMMKV or
 * any show method.
 */
class AdProvider(application: Application, mmkv: MMKV, private val controller: AdController, private val adData: AdData, channel: String) {
    companion object {
        /**
         * Set from the constructor, so getMMKV returns the instance handed to the most recently
         * built provider.
         */
        private var mmkv: MMKV? = null
        /**
         * Falls back to the default multi-process MMKV when no provider has been built yet, so the
         * call still returns a usable store.
         */
        fun getMMKV(): MMKV {
            return mmkv ?: MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        }
        /**
         * Time budget for the async creators, in milliseconds, while they wait for a provider to
         * finish initializing. Splash gets 500 ms more.
         */
        private const val CREATE_AD_TIMEOUT_MILLIS = 1200
    }
    /**
     * Primary providers, at most one per platform. Callers always pass a copy to
     * dispatchPlatformAd, because dispatching removes rejected entries from the list it receives.
     */
    private val ads = ArrayList<PlatformAdProvider>()
    /**
     * Fallback providers, taken from accounts flagged secondary. They are consulted only after the
     * primary list yields nothing, and the loadAndShow wrappers consult them only once.
     */
    internal val secondaryAds = ArrayList<PlatformAdProvider>()
    /**
     * Supplies intervals whenever adData.config is null.
     */
    private val defaultShowInterval = DefaultShowInterval()
    val logger = AdLogger()
    /**
     * Background pool for the create* helpers, which block while polling initState and so must
     * stay off the main thread.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Every async create callback is posted through this handler, so callers always receive
     * results on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Logging is switched on or off once, here; later controller changes are not seen.
        logger.enabled = controller.isLogEnabled()
        Companion.mmkv = mmkv
        val processName = getCurrentProcessName(application)
        // On API 28 and later, WebView needs its own data directory in each non-main process. The
        // suffix is the process name, for example "app:remote".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && processName != null && application.packageName != processName) {
            WebView.setDataDirectorySuffix(processName)
        }
        // Outside the main process, providers are set up only when the controller allows multiple
        // processes. Otherwise both lists stay empty and every dispatch returns null.
        if (controller.supportMultiProcess() || processName == application.packageName) {
            initPlatAdProvider(application, channel)
            logger.d("预初始化结束。主账号数：${ads.size}，次账号数：${secondaryAds.size}")
        }
    }

    /**
     * Runs a dry dispatch over the primary list only, so secondary accounts and provider init
     * state do not affect the answer.
     */
    fun canShow(type: String, force: Boolean = false): Boolean {
        val ad = dispatchPlatformAd(ArrayList(ads), type, force)
        return ad != null
    }

    /**
     * Picks one provider for an ad type, or null. Global checks come first: the controller must
     * allow ads, and the type-wide interval and daily cap apply unless force is set. After that,
     * each candidate that fails a provider-level check is removed from the given list and the
     * method recurses. It stops once the pick helpers return null on an emptied list. Synchronized
     * because the async creators call it from pool threads.
     */
    @Synchronized
    private fun dispatchPlatformAd(ads: MutableList<PlatformAdProvider>, type: String, force: Boolean, notPlatform: AdPlatform? = null): PlatformAdProvider? {
        if (!controller.canAdShow()) {
            logger.d("[$type]广告分配失败：不支持显示")
            return null
        }
        // The interval is measured from the last display of this type on any platform. With an
        // interval of 60000 and a last display 30000 ms ago, the ad is rejected unless force is
        // set.
        val showTime = ShowHistory.getDisplayTime(type)
        val interval = adData.config?.getInterval(null, type) ?: defaultShowInterval.getInterval(null, type)
        if (!force && System.currentTimeMillis() - showTime < interval) {
            logger.d("[$type]广告分配失败：距离上次显示小于间隔限制")
            return null
        }
        val todayDisplayCount = ShowHistory.getDailyDisplayTimes(type)
        val maxTimes = adData.config?.getDailyMaxTimes(null, type) ?: -1
        // -1 means no daily cap. The ad is rejected once today's count reaches the cap, so
        // with a cap of 3 a count of 3 is rejected.
        if (!force && maxTimes >= 0 && maxTimes <= todayDisplayCount) {
            logger.d("[$type]广告分配失败：已达日最大显示次数")
            return null
        }
        // "waterfalls" mode always takes the highest weight, with ties broken by weight. Any other
        // mode, or a null config, draws at random weighted across all candidates.
        val ad = if (adData.config?.dispatchMode == "waterfalls") getMaxWeight(ads) else randomByWeight(ads)
        if (ad == null) {
            logger.d("[$type]广告分配失败：没有可用广告平台（不支持广告类型、没有广告位、未达显示要求）")
            return null
        }
        // Capability and code checks apply even when force is set. force only bypasses the time
        // and count limits.
        if (!ad.isAdSupported(type)) {
            ads.remove(ad)
            return dispatchPlatformAd(ads, type, force, notPlatform)
        }
        //广告位未启用或账号不支持该广告位类型
        if (!ad.account().isCodeExists(type) || !ad.account().hasEnabledCode(type)) {
            ads.remove(ad)
            return dispatchPlatformAd(ads, type, force, notPlatform)
        } else {
            // notPlatform is honoured only when more than one enabled account exists across all
            // platforms. With a single account, the ad may still come from the excluded platform
            // rather than from nothing.
            if (notPlatform != null && getEnabledAccountCount() > 1 && notPlatform.value == ad.account().platform) {
                ads.remove(ad)
                return dispatchPlatformAd(ads, type, force, notPlatform)
            }
        }
        // The per-platform interval and cap below are keyed by platform plus type, so a busy
        // platform can be skipped while another one serves the same type.
        val platform = ad.account().platform!!
        val lastDisplayTime = ShowHistory.getDisplayTime(platform, type)
        val showInterval = adData.config?.getInterval(platform, type) ?: defaultShowInterval.getInterval(platform, type)
        if (!force && System.currentTimeMillis() - lastDisplayTime < showInterval) {
            logger.d("[${ad.account().platform}，${ad.account().unionAppId}，$type]不符显示要求：距离上次显示小于间隔限制")
            ads.remove(ad)
            // force is already false on this branch, so passing false changes nothing for the
            // recursion.
            return dispatchPlatformAd(ads, type, false, notPlatform)
        }
        val todayDisplayTimes = ShowHistory.getDailyDisplayTimes(platform, type)
        val dayMaxTimes = adData.config?.getDailyMaxTimes(platform, type) ?: -1
        if (!force && dayMaxTimes >= 0 && dayMaxTimes <= todayDisplayTimes) {
            logger.d("[${ad.account().platform}，${ad.account().unionAppId}，$type]不符显示要求：已达日最大显示次数")
            ads.remove(ad)
            return dispatchPlatformAd(ads, type, false, notPlatform)
        }
        // The summary string is built only when logging is on, so no formatting work is done
        // otherwise.
        if (logger.enabled) {
            val sb = StringBuilder()
            sb.append("广告位类型：" + type).append("，")
                    .append("平台：" + ad.account().platform).append("，")
                    .append("账号：" + ad.account().unionAppId).append("，")
                    .append("权重：" + ad.weightValue()).append("，")
                    .append("分配方式：${adData.config?.dispatchMode}").append("，")
                    .append("日最大展示：${dayMaxTimes}").append("，")
                    .append("今日展示：${todayDisplayTimes}").append("，")
                    .append("强制展示：${force}").append("，")
                    .append("展示周期：${showInterval}").append("，")
                    .append("上次展示：${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(lastDisplayTime)}").append("\n")
            logger.i(sb.toString())
        }
        return ad
    }

    /**
     * 根据权重随机选取
     */
    private fun <T : IWeight> randomByWeight(ads: List<T>): T? {
        // Zero and negative weights are never chosen. A single positive entry is returned without
        // drawing.
        val filtered = ads.filter { it.weightValue() > 0 }
        if (filtered.isEmpty()) {
            return null
        } else if (filtered.size == 1) {
            return filtered[0]
        }
        // Weights are scaled by 10000 and summed into one range. For weights 2 and 1, total is
        // 30000, r falls in 0..29999, and the first item is returned when r <= 20000.
        var total = 0
        filtered.forEach {
            total += it.weightValue() * 10000
        }
        val r = Random().nextInt(total)
        var count = 0
        for (item in filtered) {
            count += item.weightValue() * 10000
            if (r <= count) {
                return item
            }
        }
        return null
    }

    /**
     * Scans for the highest weight and keeps the first holder, then gathers every item with that
     * weight. For weights 5, 3, 5, both 5s go into a weighted draw.
     */
    private fun <T : IWeight> getMaxWeight(ads: List<T>): T? {
        var maxWeight: T? = null
        val iterator = ads.iterator()
        if (iterator.hasNext()) {
            maxWeight = iterator.next()
            if (iterator.hasNext()) {
                var maxValue = maxWeight.weightValue()
                do {
                    val next = iterator.next()
                    val nextValue = next.weightValue()
                    if (maxValue < nextValue) {
                        maxWeight = next
                        maxValue = nextValue
                    }
                } while (iterator.hasNext())
            }
        }
        // An empty input yields null. An all-zero input also ends as null, because randomByWeight
        // drops zero weights.
        if (maxWeight == null) {
            return null
        }
        val list = ArrayList<T>()
        for (item in ads) {
            if (item.weightValue() == maxWeight.weightValue()) {
                list.add(item)
            }
        }
        return randomByWeight(list)
    }

    /**
     * Chooses the account a platform provider will be initialized with. It first tries the
     * splash-aware pick, then falls back to a plain weighted pick over all available accounts. Any
     * exception is logged and treated as no account.
     */
    private fun getAccount(platform: String): AdAccount? {
        return try {
            val availableList = getAvailableAccounts(platform)
            if (availableList.isNotEmpty()) {
                getAccount(ArrayList(availableList)) ?: randomByWeight(availableList)
            } else {
                null
            }
        } catch (t: Throwable) {
            logger.e("获取广告账号失败：${t.message ?: t.javaClass.name}")
            null
        }
    }

    /**
     * Weighted pick that rejects an account if it has no enabled splash code, is still inside its
     * splash interval, or has reached its daily splash cap. Rejected accounts are removed and the pick
     * is retried. A single remaining account is returned without these checks.
     */
    private fun getAccount(list: MutableList<AdAccount>): AdAccount? {
        if (list.isEmpty()) {
            return null
        }
        if (list.size == 1) {
            return list[0]
        }
        // A null here means no account has a positive weight, and the search ends.
        val account = randomByWeight(list) ?: return null
        //检查账号是否有启用的开屏广告位
        var splashCode: AdCode? = null
        // The loop keeps scanning after a match because return@forEach only skips the current
        // element, so the last enabled splash code found is kept.
        account.codes?.forEach {
            if (it.enabled == true && it.type == "splash") {
                splashCode = it
                return@forEach
            }
        }
        // The splash interval comes from config, or from the default when config is null.
        val isSplashDisabled = splashCode == null
        val accountLastShowSplashTime = ShowHistory.getDisplayTime(account.platform!!, "splash")
        val accountSplashShowInterval = (adData.config ?: defaultShowInterval).getInterval(account.platform, "splash")
        // The daily splash cap applies only when the config has a non-empty dailyMax. Otherwise -1
        // means unlimited.
        val isOtherLimit = adData.config != null && adData.config?.dailyMax != null && adData.config?.dailyMax?.isNotEmpty() == true
        val accountMaxDayShow = if (isOtherLimit) adData.config?.getDailyMaxTimes(account.platform, "splash") ?: -1 else -1
        val todayAccountSplashShowTimes = ShowHistory.getDailyDisplayTimes(account.platform!!, "splash")
        // Any one condition rejects the account: still inside the interval, no enabled splash
        // code, or at the cap. For example, a cap of 2 with 2 shows today rejects it.
        if (System.currentTimeMillis() - accountLastShowSplashTime < accountSplashShowInterval || isSplashDisabled || (accountMaxDayShow >= 0 && accountMaxDayShow <= todayAccountSplashShowTimes)) {
            list.remove(account)
            return getAccount(list)
        }
        return account
    }

    /**
     * Keeps accounts for the platform that have a non-null id and enabled set to true. A null
     * enabled counts as disabled.
     */
    private fun getAvailableAccounts(platform: String): List<AdAccount> {
        val list = ArrayList<AdAccount>()
        adData.accounts?.forEach {
            if (it.platform == platform && !(it.id == null || it.enabled != true)) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Finds this process's name by matching its pid among running processes. Returns null if no
     * entry matches.
     */
    private fun getCurrentProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    /**
     * Counts accounts with enabled set to true on every platform, primary and secondary alike.
     * dispatchPlatformAd uses this count for the notPlatform rule.
     */
    private fun getEnabledAccountCount(): Int {
        var count = 0
        adData.accounts?.forEach { if (it.enabled == true) count++ }
        return count
    }

    /**
     * Visits platforms in AdPlatform.values() order, so the order of the lists follows that enum.
     * Platforms with no usable account are skipped before any routing.
     */
    private fun initPlatAdProvider(application: Application, channel: String) {
        for (item in AdPlatform.values()) {
            getAccount(item.value)?.let {
                // The provider is resolved through ARouter by the platform's route path. A null
                // result or a wrong type means the platform module is not in the build.
                val platAd = ARouter.getInstance().build(item.routePath).navigation(application) as? PlatformAdProvider
                if (platAd == null) {
                    logger.e(item.pName + "未接入")
                } else {
                    try {
                        // If initialize throws, the error is swallowed and the provider is added
                        // to neither list, so that platform is silently unavailable.
                        platAd.initialize(application, controller, adData.config, it, channel, logger)
                        if (it.secondary == true) {
                            secondaryAds.add(platAd)
                        } else {
                            ads.add(platAd)
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * 创建横幅广告
     */
    fun createBannerAd(activity: Activity, container: ViewGroup, force: Boolean, notPlatform: AdPlatform? = null): AdBean<BannerAd> {
        // The synchronous creators do not check initState. They return an AdBean whose provider
        // and ad are both null when nothing was dispatched.
        var pa = dispatchPlatformAd(ArrayList(ads), "banner", force, notPlatform)
        //主账号分配失败，则从次账号中寻找
        if (pa == null) {
            pa = dispatchPlatformAd(ArrayList(secondaryAds), "banner", force, notPlatform)
        }
        val ad = pa?.createBannerAd(activity, container)
        return AdBean(pa, ad)
    }

    /**
     * 创建插屏广告
     */
    fun createInstlAd(activity: Activity, force: Boolean, notPlatform: AdPlatform? = null): AdBean<InstlAd> {
        // Same primary-then-secondary order as the banner creator, for the "instl" type.
        var pa = dispatchPlatformAd(ArrayList(ads), "instl", force, notPlatform)
        if (pa == null) {
            pa = dispatchPlatformAd(ArrayList(secondaryAds), "instl", force, notPlatform)
        }
        val ad = pa?.createInstlAd(activity)
        return AdBean(pa, ad)
    }

    /**
     * 创建原生广告
     */
    fun createNativeAd(activity: Activity, width: Int, force: Boolean, notPlatform: AdPlatform? = null): AdBean<NativeAd> {
        // Native ads are dispatched under the "feed" type.
        var pa = dispatchPlatformAd(ArrayList(ads), "feed", force, notPlatform)
        //主账号分配失败，则从次账号中寻找
        if (pa == null) {
            pa = dispatchPlatformAd(ArrayList(secondaryAds), "feed", force, notPlatform)
        }
        val ad = pa?.createNativeAd(activity, width)
        return AdBean(pa, ad)
    }

    /**
     * 创建激励视频广告
     */
    fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog, force: Boolean, callback: RewardVideoAd.Callback, notPlatform: AdPlatform? = null): AdBean<RewardVideoAd> {
        var pa = dispatchPlatformAd(ArrayList(ads), "reward_video", force, notPlatform)
        if (pa == null) {
            pa = dispatchPlatformAd(ArrayList(secondaryAds), "reward_video", force, notPlatform)
        }
        val ad = pa?.createRewardVideoAd(activity, loadDialog)
        // The caller's callback is attached only when an ad was created.
        ad?.callback = callback
        return AdBean(pa, ad)
    }

    /**
     * Runs on the pool. Dispatches a provider, then polls its initState every 50 ms until success
     * or the time budget runs out. A provider in state 0 is removed and replaced by a new
     * dispatch. If time runs out while still waiting, the callback receives null.
     */
    private fun createBannerAd(ads: MutableList<PlatformAdProvider>, activity: Activity, container: ViewGroup, force: Boolean, callback: (AdBean<BannerAd>?) -> Unit, notPlatform: AdPlatform?) {
        executor.execute {
            val startTime = System.currentTimeMillis()
            var pa = dispatchPlatformAd(ads, "banner", force, notPlatform)
            var loop = true
            var ad: BannerAd? = null
            // The loop ends when no provider is left, when an ad has been created, or when 1200 ms
            // have passed since start.
            while (pa != null && loop && System.currentTimeMillis() - startTime < CREATE_AD_TIMEOUT_MILLIS) {
                when (pa.initState) {
                    //初始化成功
                    1 -> {
                        ad = pa.createBannerAd(activity, container)
                        loop = false
                    }
                    //初始化失败
                    0 -> {
                        // Removing the failed provider from the shared list means later retries
                        // made with this same list will not pick it again.
                        ads.remove(pa)
                        pa = dispatchPlatformAd(ads, "banner", force, notPlatform)
                    }
                    else -> {
                        Thread.sleep(50)
                    }
                }
            }
            // The bean is non-null only when both a provider and an ad exist.
            mainHandler.post {
                callback(if (ad != null && pa != null) AdBean(pa, ad) else null)
            }
        }
    }

    /**
     * Same polling flow as createBannerAd, for the "instl" type.
     */
    private fun createInstlAd(ads: MutableList<PlatformAdProvider>, activity: Activity, force: Boolean, callback: (AdBean<InstlAd>?) -> Unit, notPlatform: AdPlatform?) {
        executor.execute {
            val startTime = System.currentTimeMillis()
            var pa = dispatchPlatformAd(ads, "instl", force, notPlatform)
            var loop = true
            var ad: InstlAd? = null
            while (pa != null && loop && System.currentTimeMillis() - startTime < CREATE_AD_TIMEOUT_MILLIS) {
                when (pa.initState) {
                    //初始化成功
                    1 -> {
                        ad = pa.createInstlAd(activity)
                        loop = false
                    }
                    //初始化失败
                    0 -> {
                        ads.remove(pa)
                        pa = dispatchPlatformAd(ads, "instl", force, notPlatform)
                    }
                    else -> {
                        Thread.sleep(50)
                    }
                }
            }
            mainHandler.post {
                callback(if (ad != null && pa != null) AdBean(pa, ad) else null)
            }
        }
    }

    /**
     * Same polling flow as createBannerAd for "feed", passing width through to the provider.
     */
    private fun createNativeAd(ads: MutableList<PlatformAdProvider>, activity: Activity, width: Int, force: Boolean, callback: (AdBean<NativeAd>?) -> Unit, notPlatform: AdPlatform?) {
        executor.execute {
            val startTime = System.currentTimeMillis()
            var pa = dispatchPlatformAd(ads, "feed", force, notPlatform)
            var loop = true
            var ad: NativeAd? = null
            while (pa != null && loop && System.currentTimeMillis() - startTime < CREATE_AD_TIMEOUT_MILLIS) {
                when (pa.initState) {
                    //初始化成功
                    1 -> {
                        ad = pa.createNativeAd(activity, width)
                        loop = false
                    }
                    //初始化失败
                    0 -> {
                        ads.remove(pa)
                        pa = dispatchPlatformAd(ads, "feed", force, notPlatform)
                    }
                    else -> {
                        Thread.sleep(50)
                    }
                }
            }
            mainHandler.post {
                callback(if (ad != null && pa != null) AdBean(pa, ad) else null)
            }
        }
    }

    /**
     * Same polling flow for "reward_video". Unlike the public creator, it does not attach a
     * RewardVideoAd.Callback.
     */
    private fun createRewardVideoAd(ads: MutableList<PlatformAdProvider>, activity: Activity, loadDialog: ILoadingDialog, force: Boolean, createCallback: (AdBean<RewardVideoAd>?) -> Unit, notPlatform: AdPlatform?) {
        executor.execute {
            val startTime = System.currentTimeMillis()
            var pa = dispatchPlatformAd(ads, "reward_video", force, notPlatform)
            var loop = true
            var ad: RewardVideoAd? = null
            while (pa != null && loop && System.currentTimeMillis() - startTime < CREATE_AD_TIMEOUT_MILLIS) {
                when (pa.initState) {
                    //初始化成功
                    1 -> {
                        ad = pa.createRewardVideoAd(activity, loadDialog)
                        loop = false
                    }
                    //初始化失败
                    0 -> {
                        ads.remove(pa)
                        pa = dispatchPlatformAd(ads, "reward_video", force, notPlatform)
                    }
                    else -> {
                        Thread.sleep(50)
                    }
                }
            }
            mainHandler.post {
                createCallback(if (ad != null && pa != null) AdBean(pa, ad) else null)
            }
        }
    }

    /**
     * Same polling flow for "splash".
     */
    private fun createSplashAd(ads: MutableList<PlatformAdProvider>, activity: Activity, container: ViewGroup, height: Int, force: Boolean, callback: (AdBean<SplashAd>?) -> Unit, notPlatform: AdPlatform?) {
        executor.execute {
            val startTime = System.currentTimeMillis()
            var pa = dispatchPlatformAd(ads, "splash", force, notPlatform)
            var loop = true
            var ad: SplashAd? = null
            // Splash waits CREATE_AD_TIMEOUT_MILLIS + 500, which is 1700 ms, before giving up on
            // initialization.
            while (pa != null && loop && System.currentTimeMillis() - startTime < CREATE_AD_TIMEOUT_MILLIS + 500) {
                when (pa.initState) {
                    //初始化成功
                    1 -> {
                        ad = pa.createSplashAd(activity, container, height)
                        loop = false
                    }
                    //初始化失败
                    0 -> {
                        ads.remove(pa)
                        pa = dispatchPlatformAd(ads, "splash", force, notPlatform)
                    }
                    else -> {
                        Thread.sleep(50)
                    }
                }
            }
            mainHandler.post {
                callback(if (ad != null && pa != null) AdBean(pa, ad) else null)
            }
        }
    }

    /**
     * 加载并显示横幅广告
     */
    fun loadAndShowBannerAd(activity: Activity, container: ViewGroup, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<BannerAd>?) -> Unit, notPlatform: AdPlatform? = null, listener: AdStateListener? = null) {
        // The start time is taken once here and passed down, so every retry measures loadTimeout
        // from the original request.
        val startTime = System.currentTimeMillis()
        loadAndShowBannerAd(ArrayList(ads), startTime, activity, container, force, loadTimeout, onAdLoad,
                BannerAdLoadListener(listener, this, startTime, loadTimeout, activity, container, force, onAdLoad, notPlatform), notPlatform
        )
    }

    /**
     * Shared entry point for first attempts and retries. ads is the working copy whose entries are
     * removed as providers fail. On success it attaches a state listener holding that list, sets
     * the timeout, and starts load.
     */
    internal fun loadAndShowBannerAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, container: ViewGroup, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<BannerAd>?) -> Unit, listener: AdStateListener?, notPlatform: AdPlatform?) {
        createBannerAd(ads, activity, container, force, { bean ->
            val ad = bean?.ad
            if (bean == null || ad == null) {
                listener?.onLoadFail()
                logger.e("BannerAd加载失败")
            } else {
                // The state listener receives the same ads list and startTime, so further attempts
                // continue from this list.
                ad.adStateListener = BannerAdStateListener(onAdLoad, bean, listener, ads, startTime, loadTimeout, this, activity, container, force, notPlatform)
                ad.loadTimeoutMillis = loadTimeout
                ad.load()
            }
        }, notPlatform)
    }

    /**
     * 加载并显示插屏广告
     */
    fun loadAndShowInstlAd(activity: Activity, fullScreen: Boolean, vertical: Boolean, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<InstlAd>?) -> Unit, notPlatform: AdPlatform? = null, callback: AdStateListener? = null) {
        // Mirrors loadAndShowBannerAd for interstitials, with the fullScreen and vertical flags
        // carried to every retry.
        val startTime = System.currentTimeMillis()
        loadAndShowInstlAd(ArrayList(ads), startTime, activity, fullScreen, vertical, force, loadTimeout, onAdLoad,
                InstlAdLoadListener(callback, this, startTime, loadTimeout, activity, fullScreen, vertical, force, onAdLoad, notPlatform), notPlatform
        )
    }

    /**
     * Interstitials start with show(fullScreen, vertical) rather than a separate load call.
     */
    internal fun loadAndShowInstlAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, fullScreen: Boolean, vertical: Boolean, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<InstlAd>?) -> Unit, stateCallback: AdStateListener?, notPlatform: AdPlatform?) {
        createInstlAd(ads, activity, force, { bean ->
            val ad = bean?.ad
            if (bean == null || ad == null) {
                stateCallback?.onLoadFail()
                logger.e("InstlAd加载失败")
            } else {
                ad.adStateListener = InstlAdStateListener(onAdLoad, bean, stateCallback, ads, startTime, loadTimeout, this, activity, fullScreen, vertical, force, notPlatform)
                ad.loadTimeoutMillis = loadTimeout
                ad.show(fullScreen, vertical)
            }
        }, notPlatform)
    }

    /**
     * 加载并显示原生广告
     */
    fun loadAndShowNativeAd(activity: Activity, width: Int, force: Boolean, count: Int, loadTimeout: Int, onAdLoad: (AdBean<NativeAd>?) -> Unit, notPlatform: AdPlatform? = null, listener: NativeAd.Listener) {
        // Wraps the caller's listener so that a failure first retries with a copy of the secondary
        // list, while the time budget lasts.
        val startTime = System.currentTimeMillis()
        loadAndShowNativeAd(ArrayList(ads), startTime, activity, width, force, count, loadTimeout, onAdLoad, object : NativeAd.Listener {
            override fun onFail() {
                // The fallback passes the caller's own listener, so a second failure goes straight
                // to the caller. There is no further fallback.
                if (secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
                    loadAndShowNativeAd(ArrayList(secondaryAds), startTime, activity, width, force, count, loadTimeout, onAdLoad, listener, notPlatform)
                } else {
                    listener.onFail()
                }
            }

            override fun onLoad(adList: List<NativeAd.Ad>) {
                listener.onLoad(adList)
            }

            override fun onCached(adView: View) {
                listener.onCached(adView)
            }

            override fun onShow(adView: View) {
                listener.onShow(adView)
            }

            override fun onClicked(adView: View) {
                listener.onClicked(adView)
            }

            override fun onClosed(adView: View) {
                listener.onClosed(adView)
            }
        }, notPlatform)
    }

    /**
     * On an ad-level failure, the ad is destroyed and its provider removed, and the next provider
     * is tried from the same list until loadTimeout from startTime is exceeded. A failure to
     * create is reported as onFail straight away.
     */
    internal fun loadAndShowNativeAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, width: Int, force: Boolean, count: Int, loadTimeout: Int, onAdLoad: (AdBean<NativeAd>?) -> Unit, listener: NativeAd.Listener, notPlatform: AdPlatform?) {
        createNativeAd(ads, activity, width, force, { bean ->
            val ad = bean?.ad
            if (bean == null || ad == null) {
                listener.onFail()
                logger.e("NativeAd加载失败")
            } else {
                // Inside this object, listener refers to the method parameter, which on the first
                // level is the secondary-fallback wrapper.
                ad.listener = object : NativeAd.Listener {
                    override fun onFail() {
                        // The failed ad is destroyed before the retry, and its provider is removed
                        // from ads so the next dispatch skips it.
                        ad.destroy()
                        ads.remove(bean.provider)
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - startTime < loadTimeout) {
                            loadAndShowNativeAd(ads, startTime, activity, width, force, count, loadTimeout, onAdLoad, listener, notPlatform)
                        } else {
                            listener.onFail()
                            logger.e("NativeAd加载失败")
                        }
                    }

                    override fun onLoad(adList: List<NativeAd.Ad>) {
                        // onAdLoad receives the bean before the list is forwarded, so the caller
                        // holds the ad when onLoad runs.
                        onAdLoad(bean)
                        listener.onLoad(adList)
                    }

                    override fun onCached(adView: View) {
                        listener.onCached(adView)
                    }

                    override fun onShow(adView: View) {
                        listener.onShow(adView)
                    }

                    override fun onClicked(adView: View) {
                        listener.onClicked(adView)
                    }

                    override fun onClosed(adView: View) {
                        listener.onClosed(adView)
                    }
                }
                ad.loadTimeoutMillis = loadTimeout
                ad.load(count)
            }
        }, notPlatform)
    }

    /**
     * 加载并显示激励视频广告
     */
    fun loadAndShowRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog, vertical: Boolean, force: Boolean, loadTimeout: Int, callback: RewardVideoAd.Callback?, notPlatform: AdPlatform? = null) {
        // Same pattern as the native path: a load failure falls back once to a copy of the
        // secondary list within loadTimeout. Abort and finish are forwarded unchanged.
        val startTime = System.currentTimeMillis()
        loadAndShowRewardVideoAd(ArrayList(ads), startTime, activity, loadDialog, vertical, force, loadTimeout, object : RewardVideoAd.Callback {
            override fun onLoadFail(ad: RewardVideoAd?) {
                if (secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
                    loadAndShowRewardVideoAd(ArrayList(secondaryAds), startTime, activity, loadDialog, vertical, force, loadTimeout, callback, notPlatform)
                } else {
                    callback?.onLoadFail(ad)
                }
            }

            override fun onAbort(ad: RewardVideoAd) {
                callback?.onAbort(ad)
            }

            override fun onFinish(ad: RewardVideoAd) {
                callback?.onFinish(ad)
            }
        }, notPlatform)
    }

    /**
     * A creation failure reports onLoadFail(null). Otherwise the timeout is set before loadAndShow
     * starts the load.
     */
    internal fun loadAndShowRewardVideoAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, loadDialog: ILoadingDialog, vertical: Boolean, force: Boolean, loadTimeout: Int, callback: RewardVideoAd.Callback?, notPlatform: AdPlatform?) {
        createRewardVideoAd(ads, activity, loadDialog, force, { bean ->
            val ad = bean?.ad
            if (bean == null || ad == null) {
                callback?.onLoadFail(null)
            } else {
                ad.loadTimeoutMillis = loadTimeout
                ad.adStateListener = RewardVideoStateListener(bean, callback, ads, startTime, loadTimeout, this, activity, loadDialog, vertical, force, notPlatform)
                ad.loadAndShow(vertical)
            }
        }, notPlatform)
    }

    /**
     * 加载并显示开屏广告
     */
    fun loadAndShowSplashAd(activity: Activity, container: ViewGroup, height: Int, useCustomSkipView: Boolean, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<SplashAd>?) -> Unit, onFinish: () -> Unit, notPlatform: AdPlatform? = null) {
        // The finish callback is built with the original startTime and arguments.
        val startTime = System.currentTimeMillis()
        val listener = SplashFinishCallback(onFinish, this, startTime, loadTimeout, activity, container, height, useCustomSkipView, force, onAdLoad, notPlatform)
        loadAndShowSplashAd(ArrayList(ads), activity, container, height, useCustomSkipView, force, loadTimeout, startTime, onAdLoad, listener, notPlatform)
    }

    /**
     * callback(false) signals that no splash ad could be created. Otherwise the ad is shown and
     * SplashShowCallback receives the ads list, timeout and startTime.
     */
    internal fun loadAndShowSplashAd(ads: MutableList<PlatformAdProvider>, activity: Activity, container: ViewGroup, height: Int, useCustomSkipView: Boolean, force: Boolean, timeout: Int, startTime: Long, onAdLoad: (AdBean<SplashAd>?) -> Unit, callback: (Boolean) -> Unit, notPlatform: AdPlatform?) {
        createSplashAd(ads, activity, container, height, force, { bean ->
            val ad = bean?.ad
            if (bean == null || ad == null) {
                callback(false)
            } else {
                // The custom skip view must be requested before show is called.
                if (useCustomSkipView) {
                    ad.useCustomSkipView()
                }
                ad.adStateListener = SplashStateListener(onAdLoad, bean)
                ad.show(SplashShowCallback(callback, container, bean, ads, startTime, timeout, this, activity, height, useCustomSkipView, force, onAdLoad, notPlatform))
            }
        }, notPlatform)
    }

    /**
     * Reads the stored platform value from MMKV and maps it back to an AdPlatform. Returns null
     * when nothing is stored or no entry has that value.
     */
    fun getLatestShowAdPlatform(): AdPlatform? {
        val platform = getMMKV().decodeString("_router_ad_latest_show_platform") ?: return null
        for (item in AdPlatform.values()) {
            if (item.value == platform) {
                return item
            }
        }
        return null
    }
}
