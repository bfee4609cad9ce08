/*
 * Application subclass that keeps app-wide state and answers the ads SDK's EasyAdsConfig questions
 * about what it may read or show. onCreate sets up storage, logging and the backend api, then
 * reads from MMKV whether the privacy policy was agreed. It runs the policy-dependent setup only
 * when the policy was agreed; onPolicyAgreed records agreement later and runs the same setup.
 * Several identifier and ad answers depend on policyAgreed, and identifiers are cached in
 * phoneInfo. Activity lifecycle callbacks count started activities to track foreground state,
 * drive the no-network checker and reload the main screen's ad after a long background stay.
 */
package cn.wandersnail.universaldebugging

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.EncryptUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.InitResult
import cn.wandersnail.internal.api.entity.resp.CurrencyExchangeRates
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.internal.uicommon.privacy.PermissionInfo
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.SysInfoUtil
import cn.wandersnail.universaldebugging.entity.PhoneInfo
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.nativ.NativeLib
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import initdata.InitDataProvider
import json.dates.DateDeserializer
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.bean.GeoInfo
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Registers itself as its own lifecycle callback in onCreate; the companion's instance is usable
 * only after onCreate has set inst.
 */
class MyApp : Application(), Application.ActivityLifecycleCallbacks, EasyAdsConfig {
    /**
     * Started only by initPolicyRequire, but onActivityStarted asks it to check on every activity
     * start, and onActivityDestroyed stops it once AppHolder reports all activities finished.
     */
    val standardNoNetworkChecker = StandardNoNetworkChecker()
    /**
     * Number of started but not yet stopped activities; onActivityStarted raises it and
     * onActivityStopped lowers it.
     */
    private var foregroundCount = 0
    /**
     * Starts true, so the first activity start in a new process is never treated as a return from
     * the background.
     */
    var isOnForeground = true
        private set
    var noNetDialog: BaseDialog<*>? = null
    /**
     * Runs the background polling loops in initBugly and getClientIpGeo so they never block the
     * calling thread.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Caches oaid, imei and mac: null means not fetched yet, and an empty string means fetched but
     * unavailable, so each lookup is tried only once.
     */
    private val phoneInfo = PhoneInfo()
    /** Set once the splash ad shown on entering the app has really shown. */
    var enterSplashAdShown = false
    /** null until the backend init reports its result. */
    @Volatile
    var apiInitResult: InitResult? = null
        private set
    /**
     * Stays null until getCurrencyExRateFromServer gets a successful response; a failed fetch
     * leaves the previous value in place.
     */
    private var currencyExRates: CurrencyExchangeRates? = null

    /**
     * Not gated on policyAgreed. The first call stores "" when SysInfoUtil gives null, so later
     * calls return "" without asking again.
     */
    override fun getOaid(): String? {
        if (phoneInfo.oaid == null) {
            phoneInfo.oaid = SysInfoUtil.getOaid(this) ?: ""
        }
        Logger.d("MyApp", "OAID = ${phoneInfo.oaid}")
        return phoneInfo.oaid
    }

    var policyAgreed = false

    /**
     * Called only from initPolicyRequire, so crash reporting starts only after the policy is
     * agreed.
     */
    private fun initBugly(debug: Boolean) {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", debug)
        val start = System.currentTimeMillis()
        val myApp = this
        // Wait up to 5 seconds for the OAID to become available, then use its MD5 as the device id
        executor.execute {
            // Polls every 100 ms until the 5000 ms window ends, so the loop runs about 50 times at
            // most. It sleeps once more even after a value arrives.
            var oaid: String? = null
            while (System.currentTimeMillis() - start < 5000 && oaid == null) {
                oaid = SysInfoUtil.getOaid(myApp)
                Thread.sleep(100)
            }
            // An empty OAID ends the loop because it is not null, but no device id is set from it.
            if (oaid != null && oaid.isNotEmpty()) {
                CrashReport.setDeviceId(myApp, EncryptUtils.getMD5Code(oaid))
            }
        }
        // The model and development flag are set at once, while the device id may be set later by
        // the thread above.
        CrashReport.setDeviceModel(this, Build.MODEL)
        CrashReport.setIsDevelopmentDevice(this, debug)
    }

    /**
     * Does nothing while policyAgreed is false. onCreate calls it for a policy agreed in an
     * earlier run, and onPolicyAgreed calls it after setting the flag.
     */
    private fun initPolicyRequire() {
        if (policyAgreed) {
            ARouter.init(this)
            // Injection needs ARouter.init to have run first.
            ARouter.getInstance().inject(this)
            if (isLogEnabled) {
                ARouter.openLog()
            }
            if (isDebugMode) {
                ARouter.openDebug()
            }
            NativeLib.INSTANCE.init(this)
            Utils.initBle(this)
            BTManager.getInstance().initialize(this)
            AppConfigHelper.initEasyAds()
            standardNoNetworkChecker.start()
            SysInfoUtil.getOaid(this)
            initBugly(isDebugMode)
        }
    }

    /**
     * Gives PrivacyMgr each permission with its title and reason text, in the order added. The
     * three Bluetooth permissions exist only from Android 12 (S), so they are added only there.
     */
    private fun initSysPermissions() {
        val permissionInfos: MutableList<PermissionInfo> = arrayListOf()
        permissionInfos.add(PermissionInfo(Manifest.permission.READ_PHONE_STATE, "读取电话状态", "为了统计用户使用情况及应用运行异常分析，更好优化应用，提供更好的服务，需要读取电话状态权限，来获取设备识别码。请您放心，该权限无法监听、获取您的任何通话内容和信息。"))
        permissionInfos.add(PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", "用于应用运行日志、通信日志存储、日志导出到手机等存储相关。"))
        permissionInfos.add(PermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限", "定位权限是获取蓝牙设备搜索结果的必需权限，应用需要先获取定位权限，才能完成搜索蓝牙设备，然后建立连接进行通信调试。"))
        permissionInfos.add(PermissionInfo(Manifest.permission.CAMERA, "相机权限", "应用可扫描包含蓝牙设备地址的二维码快速连接，文件互传时同样需要扫描二维码连接，二维码扫描需要开启手机摄像头。"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionInfos.add(PermissionInfo(Manifest.permission.BLUETOOTH_SCAN, "蓝牙搜索权限", "蓝牙搜索权限是获取蓝牙设备搜索结果的必需权限，应用需要先获取蓝牙搜索权限，才能完成搜索蓝牙设备，然后建立连接进行通信调试。"))
            permissionInfos.add(PermissionInfo(Manifest.permission.BLUETOOTH_CONNECT, "蓝牙连接权限", "蓝牙连接权限是与蓝牙设备连接的必需权限，应用需要先获取蓝牙连接权限，才能建立连接进行通信调试。"))
            permissionInfos.add(PermissionInfo(Manifest.permission.BLUETOOTH_ADVERTISE, "蓝牙广播权限", "蓝牙广播权限是开启外围模式的必需权限，否则无法被其他蓝牙设备搜索到，就无法建立连接进行通信调试。"))
        }
        permissionInfos.add(PermissionInfo(Manifest.permission.RECORD_AUDIO, "录音权限", "用于实用工具中的分贝仪，获取麦克风录入的音频数据，计算分贝值。"))
        PrivacyMgr.setSysPermissions(permissionInfos)
        // Both ad settings start visible; each later canShowAd call sets them to its own result.
        PrivacyMgr.setShowPersonalAdsSetting(true)
        PrivacyMgr.setShowProgrammaticAdsSetting(true)
    }

    override fun onCreate() {
        super.onCreate()
        // inst is set first, so MyApp.instance works inside every later step.
        inst = this
        AppInfoUtil.setAppInfo(27, "1.2.5", "tencent")
        // Must come before getMMKV, which the next lines and initDataProvider rely on.
        com.tencent.mmkv.MMKV.initialize(this)
        AppHolder.initialize(this)
        if (isLogEnabled) {
            Logger.setPrintLevel(62)
        }
        // Agreement is stored as the time it was given. Any positive value counts, and a missing
        // key decodes to 0, which means not agreed.
        policyAgreed = getMMKV().decodeLong("privacy_policy_shown_time") > 0
        // Only the return of initialize is logged here; the final result reaches apiInitResult
        // through initDataProvider.onInitComplete.
        Logger.d("MyApp", "api初始化结果：" + API.inst().initialize(this, "YOUR_API_CLIENT_ID", initDataProvider))
        // Registered before any activity starts, so the foreground count sees every start and
        // stop.
        registerActivityLifecycleCallbacks(this)
        initPolicyRequire()
        initSysPermissions()
        AppConfigHelper.load()
    }

    /**
     * Returns null without the policy or READ_PHONE_STATE permission; otherwise it caches like
     * getOaid, with "" when no IMEI is available.
     */
    fun getImei(): String? {
        return if (policyAgreed && PrivacyMgr.hasReadPhoneStatePermission(this)) {
            if (phoneInfo.imei == null) {
                val imei = SysInfoUtil.getImei(this)
                phoneInfo.imei = imei ?: ""
            }
            phoneInfo.imei
        } else null

    }

    fun canReadPhoneState(): Boolean {
        return false
    }

    // Lets the SDK read the MAC address itself only when none could be obtained here
    override fun canReadMacAddress(): Boolean {
        // Reading macAddress calls getMacAddress and fills the cache. With the policy agreed below
        // Android R and a cached "", this returns true.
        return policyAgreed && Build.VERSION.SDK_INT < Build.VERSION_CODES.R && macAddress.isNullOrEmpty()
    }

    /**
     * Returns null before agreement; afterwards the first result is cached, with "" when
     * NetworkUtils gives null.
     */
    override fun getMacAddress(): String? {
        if (!policyAgreed) {
            return null
        }
        if (phoneInfo.mac == null) {
            phoneInfo.mac = NetworkUtils.getMacAddress(this) ?: ""
        }
        return phoneInfo.mac
    }

    override fun canUseStorage(): Boolean {
        return policyAgreed && PrivacyMgr.hasStoragePermission(this)
    }

    override fun canReadLocation(): Boolean {
        return false
    }

    override fun canReadAppList(): Boolean {
        return policyAgreed
    }

    override fun supportMultiProcess(): Boolean {
        return false
    }

    override fun canUseAndroidId(): Boolean {
        return policyAgreed
    }

    /**
     * A missing config, a missing universal block or an auditor value of null all count as not in
     * audit; only auditor == true blocks ads. Each call also updates both ad settings in
     * PrivacyMgr as a side effect.
     */
    override fun canShowAd(): Boolean {
        val canShow = AppConfigHelper.canAdShow()
        val appConfig = AppConfigHelper.appConfig
        val notInAudit = if (appConfig == null || appConfig.universal == null) {
            true
        } else {
            appConfig.universal!!.auditor != true
        }
        val result = canShow && notInAudit
        PrivacyMgr.setShowPersonalAdsSetting(result)
        PrivacyMgr.setShowProgrammaticAdsSetting(result)
        return result
    }

    fun geoAddress(): String {
        return API.inst().ipGeoAddress
    }

    /**
     * Polls every 100 ms for up to 2000 ms until ipGeoAddress is non-empty. It then invokes
     * callback on the executor thread whether or not an address arrived, so UI work in the
     * callback must switch threads.
     */
    fun getClientIpGeo(callback: (() -> Unit)? = null) {
        executor.execute {
            val start = System.currentTimeMillis()
            while (API.inst().ipGeoAddress.isEmpty() && System.currentTimeMillis() - start < 2000) {
                try {
                    Thread.sleep(100)
                } catch (ignored: Throwable) {
                }
            }
            callback?.invoke()
        }
    }

    fun onPolicyAgreed() {
        // The flag is set first because initPolicyRequire does nothing while it is false.
        policyAgreed = true
        // The stored time makes the next onCreate read the policy as agreed.
        getMMKV().encode("privacy_policy_shown_time", System.currentTimeMillis())
        initPolicyRequire()
        API.inst().onPolicyAgreed()
    }

    override fun isDebugMode(): Boolean {
        return AppUtils.isDebuggable(this)
    }

    override fun isLogEnabled(): Boolean {
        return AppUtils.isDebuggable(this)
    }

    /**
     * False before agreement, whatever PrivacyMgr reports.
     */
    override fun isProgrammaticAdsEnabled(): Boolean {
        return policyAgreed && PrivacyMgr.isProgrammaticAdsEnabled()
    }

    override fun isPersonalAdsEnabled(): Boolean {
        return policyAgreed && PrivacyMgr.isPersonalAdsEnabled()
    }

    companion object {
        private var inst: MyApp? = null

        val instance: MyApp
            get() = inst!!

        /**
         * Uses the multi-process default instance; the !! throws if MMKV returns null.
         */
        fun getMMKV(): MMKV = com.tencent.mmkv.MMKV.defaultMMKV(com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE, null)!!

        val mmkv: MMKV
            get() = getMMKV()

        // Inside this class the name MMKV now means this property, so the MMKV class is named in
        // full above.
        val MMKV: MMKV
            @JvmName("MMKV") get() = getMMKV()

        /**
         * One shared Gson instance: dates are written in the set format, and DateDeserializer
         * handles Date fields when reading.
         */
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .create()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // This check must come before leftForegroundTime is overwritten below. It has the main
        // screen load an ad for its next resume only when the app returns after more than
        // 60 * 60 * 1000 = 3,600,000 ms in the background, and only if it really went to the
        // background rather than being exited.
        if (canShowAd() && !isOnForeground && System.currentTimeMillis() - leftForegroundTime > 60 * 60 * 1000 && hadToBackground) {
            // The reload happens only if a MainActivity is still alive in AppHolder's list.
            val activity = AppHolder.getInstance().getActivity(MainActivity::class.java.name)
            if (activity != null) {
                (activity as MainActivity).loadAd()
            }
        }
        // Reset on every start, so only the value written by the last stop is ever compared above.
        leftForegroundTime = System.currentTimeMillis()
        hadToBackground = false
        standardNoNetworkChecker.checkImmediately()
        // When switching activities, the new one starts before the old one stops, so the count
        // goes 1 -> 2 -> 1 and never reaches 0.
        foregroundCount++
        if (foregroundCount == 1) {
            isOnForeground = true
        }
    }

    private var leftForegroundTime = 0L
    /**
     * Set only when the last activity stops while AppHolder still holds unfinished activities, so
     * finishing all activities to exit does not count as going to the background.
     */
    private var hadToBackground = false

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        foregroundCount--
        if (foregroundCount <= 0) {
            isOnForeground = false
            leftForegroundTime = System.currentTimeMillis()
            if (!AppHolder.getInstance().isAllFinished) {
                hadToBackground = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The checker is stopped only once no activity remains; a single destroyed screen leaves
        // it running.
        if (AppHolder.getInstance().isAllFinished) {
            standardNoNetworkChecker.stop()
        }
    }

    /**
     * Built from the package name; for example, package a.b gives a.b.GRANT_USB.
     */
    val intentActionGrantUsb: String
        get() = "$packageName.GRANT_USB"

    /**
     * Fetches the exchange rates that ads paid in other currencies are converted with. Until they
     * arrive, getCurrencyExRate answers null.
     */
    fun getCurrencyExRateFromServer() {
        API.inst().getCurrencyExchangeRates(object : RespDataCallback<CurrencyExchangeRates> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: CurrencyExchangeRates?) {
                if (success && data != null) {
                    currencyExRates = data
                } else {
                    Logger.e("MyApp", "汇率获取失败：$msg")
                }
            }
        })
    }

    /**
     * Same currencies give 1.0 before any rates are needed. An unknown currency, or missing rates,
     * gives null.
     */
    override fun getCurrencyExRate(from: String, to: String): Double? {
        if (from == to) {
            return 1.0
        }
        val exRates = currencyExRates ?: return null
        val rates = exRates.rates ?: return null
        // Rates are given per one unit of the base currency, so from -> to goes through the base.
        val fromRate = if (from == exRates.base) 1.0 else rates[from] ?: return null
        val toRate = if (to == exRates.base) 1.0 else rates[to] ?: return null
        // Example: base USD, rates CNY 7.0 and EUR 0.9. CNY to EUR gives 0.9 / 7.0 ≈ 0.129, and
        // USD to CNY gives 7.0 / 1.0 = 7.0.
        return toRate / fromRate
    }

    // Ads are set up only after the policy is agreed.
    override fun canInit(): Boolean {
        return policyAgreed
    }

    override fun opensdkVer(): String? {
        return null
    }

    override fun channel(): String {
        return AppInfoUtil.getChannel()
    }

    override fun getAndroidId(): String? {
        // Reads the system ANDROID_ID only when canUseAndroidId allows it, that is after policy
        // agreement.
        return if (canUseAndroidId()) Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) else null
    }

    override fun getWxOpenId(): String? {
        return null
    }

    override fun getWxAppId(): String? {
        return null
    }

    override fun isWxInstalled(): Boolean? {
        return null
    }

    override fun canInstallPackage(): Boolean {
        return false
    }

    override fun getInstallPackageInfoList(): List<PackageInfo>? {
        // Lists installed packages with flags 0 only after the policy is agreed.
        return if (canReadAppList()) packageManager.getInstalledPackages(0) else null
    }

    override fun shakable(): Boolean {
        return false
    }

    override fun getGroMoreLocalConfig(adId: String, config: String): String? {
        return null
    }

    override fun getLocation(): GeoInfo? {
        return null
    }

    /**
     * What the backend init needs from the app. An empty baseUrl makes the api use its default
     * one.
     */
    private val initDataProvider = object : InitDataProvider {
        // Each method reads MyApp's state live, so policyAgreed reflects an agreement given after
        // initialization.
        override fun logEnabled(): Boolean = isLogEnabled()

        // The this@MyApp qualifier is needed because an unqualified isDebugMode() here would call
        // this method itself and recurse forever.
        override fun isDebugMode(): Boolean = this@MyApp.isDebugMode()

        override fun policyAgreed(): Boolean = policyAgreed

        override fun baseUrl(): String = ""

        override fun appInitDataFiltering(): MutableList<String>? = null

        // Qualified with MyApp so the call reaches the companion instead of recursing into this
        // override.
        override fun getMMKV(): MMKV = MyApp.getMMKV()

        override fun onInitComplete(result: InitResult) {
            // apiInitResult is @Volatile, so this write is seen by reads on other threads.
            apiInitResult = result
        }
    }
}
