/*
 * Wraps a backend HTTP API for an Android app behind one lazily created singleton. API forwards
 * each call to a SimpleApi instance with a fixed path, a failure message, and a converter or inner
 * callback that parses the reply. initialize must run before most calls. It sets up MMKV, picks
 * the base URL and stores the InitDataProvider. On a worker thread it then checks that the server
 * is reachable and prepares the security kits, reporting an InitResult on the main thread.
 * Separately, the client IP is looked up at construction and, once the policy is agreed, resolved
 * to a location. That location is cached per IP in the provider's MMKV and uploaded once. Shared
 * state (the response Cache, the first-run and first-install timestamps, the client id and the IP
 * location fields) feeds request parameters and the ad and payment gates.
 */
package cn.wandersnail.internal.api

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import json.dates.DateDeserializer

import annotations.NonNull2
import annotations.Nullable2

import cn.wandersnail.commons.util.DeviceIdUtils
import cn.wandersnail.http.HttpClient
import cn.wandersnail.http.converter.JsonParserType
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.InitResult
import cn.wandersnail.internal.api.entity.req.ApiRespCache
import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.EmailLoginReq
import cn.wandersnail.internal.api.entity.req.EmailRegisterReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.TransferTemp
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq
import cn.wandersnail.internal.api.entity.resp.AdData
import cn.wandersnail.internal.api.entity.resp.AphorismEn
import cn.wandersnail.internal.api.entity.resp.AppDownloadInfo
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.AppVersion
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.BirthdayFlower
import cn.wandersnail.internal.api.entity.resp.BirthdayPassword
import cn.wandersnail.internal.api.entity.resp.BoundAccount
import cn.wandersnail.internal.api.entity.resp.CalendarVO
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult
import cn.wandersnail.internal.api.entity.resp.CurrencyExchangeRates
import cn.wandersnail.internal.api.entity.resp.DouYinAccessToken
import cn.wandersnail.internal.api.entity.resp.Feedback
import cn.wandersnail.internal.api.entity.resp.FuncUsage
import cn.wandersnail.internal.api.entity.resp.Goods
import cn.wandersnail.internal.api.entity.resp.Idiom
import cn.wandersnail.internal.api.entity.resp.IpGeoInfo
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.api.entity.resp.OilPrice
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.internal.api.entity.resp.PhoneNumState
import cn.wandersnail.internal.api.entity.resp.PhoneWebTool
import cn.wandersnail.internal.api.entity.resp.QueryVersionOnMarketParams
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecord
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo
import cn.wandersnail.internal.api.entity.resp.RiddleBrain
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.api.entity.resp.ScoreSubmittable
import cn.wandersnail.internal.api.entity.resp.ScoreSubmittedRecord
import cn.wandersnail.internal.api.entity.resp.TokenInfo
import cn.wandersnail.internal.api.entity.resp.UserConsumables
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.api.entity.resp.VersionInfo
import cn.wandersnail.internal.api.entity.resp.WXAccessToken
import cn.wandersnail.internal.api.entity.resp.ZodiacPairing
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.SysInfoUtil

import com.talberix.ipgeo.GeoInfo
import com.talberix.ipgeo.IPGeo
import com.talberix.ipgeo.MultiChannelIpGeoRequester
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

import kotlin.math.max

import initdata.InitDataProvider

import okhttp3.ResponseBody

import org.apache.commons.net.ntp.NTPUDPClient
import org.json.JSONObject

import retrofit2.Response

/**
 * Holds all per-process API state. The companion's inst() keeps one shared instance, and
 * general(), cache() and gson() reach their objects through it.
 */
class API {
    /**
     * Private store opened in multi-process mode that keeps the first-run timestamp and the last
     * token refresh time. The IP location cache and upload flags go to the provider's store from
     * getMMKV() instead.
     */
    internal val innerMMKV: MMKV = MMKV.mmkvWithID("net-api", MMKV.MULTI_PROCESS_MODE)
    /**
     * Writes Date values as "yyyy-MM-dd HH:mm:ss" and reads them through DateDeserializer. HTML
     * escaping is disabled, so characters such as < and = stay literal in JSON output. login also
     * uses it to turn request objects into maps.
     */
    internal val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").registerTypeAdapter(Date::class.java, DateDeserializer()).disableHtmlEscaping().create()
    /**
     * Response cache shared with simpleApi. getUserInfo, queryInitData, canShowAd, canPay,
     * unbindAuth and isLoginRequired read entries from it by class.
     */
    internal val cache = Cache()
    private val simpleApi = SimpleApi(this, 20, cache)
    /**
     * Zero means the install time has not yet been read from the package manager; firstInstallTime
     * fills it on its first successful read.
     */
    private var firstInstallTime = 0L
    var application: Application? = null
        private set
    private var dataProvider: InitDataProvider? = null
    /**
     * Stays null until initialize copies provider.logEnabled() into it; a value set before
     * initialize is kept. When true, tryGetIpGeoInfo skips the network lookup if an address is
     * already known, for example from the per-IP cache.
     */
    var useCacheIpGeoOnly: Boolean? = null
    /**
     * One-shot guard that is never reset. At most one location lookup starts per instance, even
     * though tryGetIpGeoInfo is called from init, initialize and onPolicyAgreed.
     */
    private var hasRequestIpGeo = false
    /**
     * Filled from the per-IP cache in init or by the requester's onAddressUpdate. It is sent as
     * "address" with device info and init data, and as the city fallback in submitScore.
     */
    var ipGeoAddress = ""
        internal set
    var ipAddress = ""
        internal set
    var ipGeoProvince = ""
        internal set
    var ipGeoCity = ""
        internal set
    /**
     * Empty until getClientId accepts a 32-character id. After that, the accepted id is returned
     * without asking SysInfoUtil again.
     */
    private var clientId = ""
    /**
     * Runs the reachability check, the NTP lookups and the security readiness polling off the
     * calling thread.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Worker threads post results here, so InitResult callbacks and delayed runnables run on the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val ipGeoRequester = MultiChannelIpGeoRequester()
    val marketVersionChecker = MarketVersionChecker()
    /**
     * Its isReady state gates every request sent through postToAipCryptoProcessorInitComplete.
     */
    internal val securityProcessor = ApiSecurityProcessor()
    
    /**
     * Runs at construction. It asks IPGeo for the client IP and, when one arrives, fills the
     * location fields from the per-IP cache before trying a live lookup.
     */
    init {
        IPGeo().getClientIp { ip ->
            if (ip != null) {
                ipAddress = ip
                // 尝试从缓存加载IP定位信息
                val cachedGeo = getIpGeoFromCache(ip)
                // A cached entry makes the address, province and city usable before any network
                // lookup finishes.
                if (cachedGeo != null) {
                    ipGeoAddress = cachedGeo.address ?: ""
                    ipGeoProvince = cachedGeo.province ?: ""
                    ipGeoCity = cachedGeo.city ?: ""
                    logD("从缓存加载IP定位：$ipGeoAddress")
                }
                // Nothing is requested here unless the application, the provider and policy
                // consent are already in place. Otherwise a later initialize or onPolicyAgreed
                // call tries again.
                tryGetIpGeoInfo()
            }
        }
    }

    companion object {
        private var instance: API? = null

        /**
         * Double-checked creation. The unsynchronized null check avoids locking once the instance
         * exists. The second check inside the lock stops two threads that both saw null from each
         * creating an instance.
         */
        fun inst(): API {
            if (instance == null) {
                synchronized(API::class) {
                    if (instance == null) {
                        instance = API()
                    }
                }
            }
            return instance!!
        }

        /**
         * Shortcut to the shared SimpleApi; it also creates the singleton on first use.
         */
        fun general(): SimpleApi {
            return inst().simpleApi
        }

        fun cache(): Cache {
            return inst().cache
        }

        fun gson(): Gson {
            return inst().gson
        }
    }

    /**
     * Reads MMKV's private static rootDir by reflection. A null value means MMKV.initialize has
     * not run, so it runs here with the application. Any reflection or initialization error is
     * swallowed, and MMKV is left as it was.
     */
    private fun checkAndInitMMKV(@NonNull2 application: Application) {
        try {
            val field = MMKV::class.java.getDeclaredField("rootDir")
            field.isAccessible = true
            val rootDir = field.get(null) as String?
            if (rootDir == null) {
                logI("MMKV未初始化，已自动初始化")
                MMKV.initialize(application)
            } else {
                logI("MMKV根目录：$rootDir")
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 初始化。已初始化时直接返回true，不会重复初始化
     * @param application application
     * @param key app sign secret key
     * @param provider 初始化数据提供者
     * @return 是否初始化成功
     */
    fun initialize(@NonNull2 application: Application, @NonNull2 key: String, @NonNull2 provider: InitDataProvider): Boolean {
        // 初始化MMKV
        checkAndInitMMKV(application)
        // Runs before the already-initialized check, so every initialize call also reads or
        // creates the first-run timestamp.
        firstRunTime()
        // A repeat call returns true without touching the provider, the base URL or the background
        // check. A different provider or key passed later is therefore ignored.
        if (simpleApi.isInitialized()) {
            return true
        }
        // Global setting on the shared HttpClient: from here on, every user of that library in the
        // process gets responses parsed with Gson.
        HttpClient.getInst().getConfig().jsonParserType = JsonParserType.GSON
        this.application = application
        // Only fills in the flag when the caller has not set it; the default follows the
        // provider's log switch.
        if (useCacheIpGeoOnly == null) {
            useCacheIpGeoOnly = provider.logEnabled()
        }
        simpleApi.hasSim()
        dataProvider = provider
        IPGeo.setLogEnabled(provider.logEnabled())
        // Native initialization with the sign key. Its result is what initialize returns,
        // regardless of how the background steps below turn out.
        val initSuccess = simpleApi.initialize(application, key)
        // A base URL already set on simpleApi wins. Otherwise the provider's URL is used, and when
        // that is empty, simpleApi's default.
        if (initSuccess && simpleApi.baseUrl.isEmpty()) {
            var baseUrl = provider.baseUrl()
            if (baseUrl.isEmpty()) {
                baseUrl = simpleApi.getDefaultBaseUrl()
            }
            simpleApi.baseUrl = baseUrl
        }
        tryGetIpGeoInfo()

        // Background sequence: prepare the dynamic sign key provider, open a plain connection to
        // the base URL to test reachability, then initialize the security kits. Each path ends by
        // posting an InitResult to the main thread.
        executor.execute {
            var canConnectServer = false
            simpleApi.createDynamicSignKeyProvider()
            var connection: HttpURLConnection? = null
            try {
                // Any exception while opening or connecting counts as unreachable. The HTTP status
                // is never read, so a server answering with an error status still counts as
                // reachable.
                connection = URL(simpleApi.baseUrl).openConnection() as HttpURLConnection
                connection.connect()
                canConnectServer = true
            } catch (e: Exception) {
                logE("服务器连接失败：${e.message}")
            }
            connection?.disconnect()
            if (!canConnectServer) {
                mainHandler.post {
                    provider.onInitComplete(InitResult.SERVER_CONNECTION_FAILED)
                }
                // Stops here, so the security kits are not initialized when the server cannot be
                // reached.
                return@execute
            }
            // A failure is reported as SECURITY_KITS_INIT_FAIL only if the native step succeeded;
            // otherwise it is reported as NATIVE_LIB_INIT_FAIL. Success also starts the daily
            // token check.
            simpleApi.initApiSecurityKits(1) { success ->
                mainHandler.post {
                    if (success) {
                        provider.onInitComplete(InitResult.SUCCESS)
                        checkAndRefreshToken()
                    } else {
                        if (initSuccess) {
                            provider.onInitComplete(InitResult.SECURITY_KITS_INIT_FAIL)
                        } else {
                            provider.onInitComplete(InitResult.NATIVE_LIB_INIT_FAIL)
                        }
                    }
                }
            }
        }
        return initSuccess
    }
    
    /**
     * The timestamp is stored only after a successful refresh, so a failed refresh is retried on
     * the next successful init. Example: a last refresh 25 hours ago gives 90,000,000 ms, above
     * 86,400,000, so a non-forced refresh is sent.
     */
    private fun checkAndRefreshToken() {
        val lastRefreshTime = innerMMKV.decodeLong("api_token_refresh_time", 0L)
        //间隔超过1天就刷新token
        if (System.currentTimeMillis() - lastRefreshTime > 24 * 60 * 60 * 1000) {
            refreshToken(false, object : RespDataCallback<TokenInfo> {
                override fun onResponse(success: Boolean, code: Int, msg: String, info: TokenInfo?) {
                    if (success) {
                        innerMMKV.encode("api_token_refresh_time", System.currentTimeMillis())
                    }
                }
            })
        }
    }

    /**
     * Returns without sending a request, and without calling the callback, when no OAID is
     * available. The device id is derived from the OAID through DeviceIdUtils. ip and address are
     * added only once they are known.
     */
    fun uploadDeviceInfo(@NonNull2 context: Context, @Nullable2 callback: SimpleRespCallback? = null) {
        val imei = SysInfoUtil.getOaid(context) ?: return
        val param = mutableMapOf<String, Any>()
        param["devId"] = DeviceIdUtils.toDeviceId(imei)
        param["pkgName"] = context.packageName
        param["channel"] = AppInfoUtil.getChannel(context)
        param["versionCode"] = AppInfoUtil.getVersionCode(context)
        param["version"] = AppInfoUtil.getVersionName(context)
        param["andApi"] = Build.VERSION.SDK_INT
        if (ipAddress.isNotEmpty()) {
            param["ip"] = ipAddress
        }
        if (ipGeoAddress.isNotEmpty()) {
            param["address"] = ipGeoAddress
        }
        simpleApi.postFormWithEncryptedData("/api/v2/user/statistics", param, "设备信息上传失败", callback)
    }

    /**
     * Returns null before consent, before initialize has set the application, or when the id from
     * SysInfoUtil is not exactly 32 characters. Only an accepted id is kept, so a rejected one is
     * fetched again on the next call.
     */
    @Nullable2
    fun getClientId(): String? {
        if (clientId.isNotBlank()) {
            return clientId
        }
        if (dataProvider?.policyAgreed() == true) {
            val id = application?.let {
                SysInfoUtil.getClientId(it) ?: ""
            } ?: return null
            if (id.length == 32) {
                clientId = id
                return id
            }
        }
        return null
    }

    /**
     * Starts at most one location lookup, and only when the IP, the application and policy consent
     * are all present. With useCacheIpGeoOnly true, a lookup happens only while no address is
     * known. With false or null, it happens even if the cache already supplied one.
     */
    fun tryGetIpGeoInfo() {
        if (ipAddress.isNotEmpty() && application != null && dataProvider?.policyAgreed() == true
            && !hasRequestIpGeo && (useCacheIpGeoOnly != true || ipGeoAddress.isNullOrBlank())) {
            hasRequestIpGeo = true
            ipGeoRequester.request(application!!, ipAddress, true, object : MultiChannelIpGeoRequester.OnResultCallback {
                override fun onAddressUpdate(address: String) {
                    ipGeoAddress = address
                }

                // Uploads the result, updates province and city, then stores a cache entry for the
                // current IP. The entry's address is province, city and district joined without
                // separators. ipGeoAddress itself is set only by onAddressUpdate.
                override fun onResult(geo: GeoInfo) {
                    autoUploadIpGeo(geo)
                    ipGeoProvince = geo.province
                    ipGeoCity = geo.city
                    // 缓存IP定位信息
                    val ipGeoCache = IpGeoCache()
                    ipGeoCache.ip = ipAddress
                    ipGeoCache.province = ipGeoProvince
                    ipGeoCache.city = ipGeoCity
                    ipGeoCache.address = geo.province + geo.city + geo.district
                    ipGeoCache.time = System.currentTimeMillis()
                    cacheIpGeo(ipGeoCache)
                    logD("IP定位：$ipGeoAddress")
                }
            })
        }
    }

    /**
     * Uploads each IP's location at most once. The flag key joins a prefix and the IP, and it is
     * written only after a successful upload, so a failed upload is tried again on the next
     * lookup. Results missing province or city are never uploaded.
     */
    private fun autoUploadIpGeo(@NonNull2 geo: GeoInfo) {
        val hasUpload = getMMKV().decodeBool("ipgeoup${geo.ip}", false)
        if (geo.province.isNullOrBlank() || geo.city.isNullOrBlank() || hasUpload) {
            return
        }
        // Waits up to 10 seconds for the security processor before uploading, instead of the
        // default 3.
        postToAipCryptoProcessorInitComplete(10000) {
            val req = IpGeoInfo()
            req.ip = geo.ip
            req.province = geo.province
            req.city = geo.city
            req.district = geo.district
            uploadIpGeo(req, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    if (success) {
                        getMMKV().encode("ipgeoup${geo.ip}", true)
                    }
                }
            })
        }
    }

    /**
     * The placeOrderBy methods differ only in the trade path; createTransaction builds the shared
     * form.
     */
    fun placeOrderByAlipay(
        goodsId: Int,
        quantity: Int,
        @Nullable2 extra: Map<String, Any>?,
        @NonNull2 callback: RespDataCallback<OrderData>
    ) {
        createTransaction("/api/v2/trade/alipay/apppay", goodsId, quantity, extra, callback)
    }

    fun placeOrderByWXPay(
        goodsId: Int,
        quantity: Int,
        @Nullable2 extra: Map<String, Any>?,
        @NonNull2 callback: RespDataCallback<OrderData>
    ) {
        createTransaction("/api/v2/trade/wxpay/apppay", goodsId, quantity, extra, callback)
    }

    fun placeOrderByXunhuAlipay(
        goodsId: Int,
        quantity: Int,
        @Nullable2 extra: Map<String, Any>?,
        @NonNull2 callback: RespDataCallback<OrderData>
    ) {
        createTransaction("/api/v2/trade/xunhupay/alih5pay", goodsId, quantity, extra, callback)
    }

    fun placeOrderByYunGouOSAlipay(
        goodsId: Int,
        quantity: Int,
        @Nullable2 extra: Map<String, Any>?,
        @NonNull2 callback: RespDataCallback<OrderData>
    ) {
        createTransaction("/api/v2/trade/yungouos/aliapppay", goodsId, quantity, extra, callback)
    }

    fun placeOrderByYunGouOSWXPay(
        goodsId: Int,
        quantity: Int,
        @Nullable2 extra: Map<String, Any>?,
        @NonNull2 callback: RespDataCallback<OrderData>
    ) {
        createTransaction("/api/v2/trade/yungouos/wxh5pay", goodsId, quantity, extra, callback)
    }

    /**
     * Sends goodsId and quantity, adds clientId when one is available, and adds extra only when it
     * has entries. CreateTransactionConverter turns the reply into OrderData.
     */
    private fun createTransaction(
        path: String,
        goodsId: Int,
        quantity: Int,
        @Nullable2 extra: Map<String, Any>?,
        @NonNull2 callback: RespDataCallback<OrderData>
    ) {
        val param = mutableMapOf<String, Any>()
        param["goodsId"] = goodsId
        param["quantity"] = quantity
        getClientId()?.let {
            param["clientId"] = it
        }
        if (!extra.isNullOrEmpty()) {
            param["extra"] = extra
        }
        simpleApi.postFormWithEncryptedData(path, param, "下单失败", CreateTransactionConverter(callback, this))
    }

    /**
     * Follows the same optional clientId rule as createTransaction.
     */
    fun activeCDKey(@NonNull2 key: String, @NonNull2 callback: SimpleRespCallback) {
        val param = mutableMapOf<String, Any>()
        param["key"] = key
        getClientId()?.let {
            param["clientId"] = it
        }
        simpleApi.postFormWithEncryptedData("/api/v2/trade/cdkey/active", param, "激活失败", callback)
    }

    /**
     * Loads currency_name_cn.json from the app assets as a flat JSON object and keeps each key
     * whose optString value is not empty. For example, {"AAA":"x","BBB":""} yields only AAA.
     * Returns an empty map before initialize sets the application, or on any read or parse error.
     */
    @NonNull2
    fun getCurrencyCnNames(): Map<String, String> {
        val context = application ?: return emptyMap()
        try {
            context.assets.open("currency_name_cn.json").use { inputStream ->
                val jsonString = inputStream.readBytes().toString(Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString)
                val dataList = mutableMapOf<String, String>()
                jsonObject.keys().forEach { key ->
                    val value = jsonObject.optString(key)
                    if (value.isNotEmpty()) {
                        dataList[key] = value
                    }
                }
                return dataList
            }
        } catch (e: Exception) {
            logE("读取货币符号中文对照失败：${e.message}")
            return emptyMap()
        }
    }

    fun getCurrencyExchangeRates(@NonNull2 callback: RespDataCallback<CurrencyExchangeRates>) {
        simpleApi.postFormWithEncryptedData("/api/v2/curex/rate/all", null, "获取货币汇率失败", CurrencyExchangeRatesConverter(callback, this))
    }

    fun getAppDownloadInfo(updateId: Long,
                           @NonNull2 callback: RespDataCallback<AppDownloadInfo>) {
        simpleApi.postFormWithEncryptedData("/api/v2/app/downinfo", updateId, "APP新版本下载信息获取失败", AppDownloadInfoConverter(callback, this))
    }

    @Deprecated("请使用getAppGoodsByType")
    fun getAppGoods(@NonNull2 callback: RespDataCallback<List<AppGoods>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/goods/list", null, "商品获取失败", AppGoodsConverter(callback, this))
    }
    
    /**
     * debugMode falls back to false when initialize has not stored a provider.
     */
    fun getAppGoodsByType(goodsType: Int, @NonNull2 callback: RespDataCallback<List<AppGoods>>) {
        val param = mutableMapOf<String, Any>()
        param["goodsType"] = goodsType
        param["debugMode"] = dataProvider?.isDebugMode() ?: false
        simpleApi.postFormWithEncryptedData("/api/v2/goods/list/filter", param, "商品获取失败", AppGoodsByTypeConverter(callback, this))
    }

    fun submitFeedback(@NonNull2 content: String, @NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithEncryptedData("/api/v2/feedback/submit", content, "反馈失败", callback)
    }

    fun continueSubmitFeedback(rootId: Int, @NonNull2 content: String, @NonNull2 callback: SimpleRespCallback) {
        val map = mutableMapOf<String, Any>()
        map["rootId"] = rootId
        map["content"] = content
        simpleApi.postFormWithEncryptedData("/api/v2/feedback/submit/continue", map, "继续反馈失败", callback)
    }

    /**
     * Sends the fixed marker apiVersion "v2" with the request.
     */
    fun getMyFeedbacks(@NonNull2 callback: RespDataCallback<List<Feedback>>) {
        val map = mutableMapOf<String, Any>()
        map["apiVersion"] = "v2"
        simpleApi.postFormWithEncryptedData("/api/v2/feedback/list", map, "我的反馈获取失败", MyFeedbacksConverter(callback, this))
    }

    fun queryEnglishAphorism(@NonNull2 keyword: String, @NonNull2 callback: RespDataCallback<List<AphorismEn>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/aphorism/en", keyword, "英文名言查询失败", EnglishAphorismConverter(callback, this))
    }

    fun queryMessage(@NonNull2 callback: RespDataCallback<List<Message>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/msg/list", null, "消息查询失败", QueryMessageConverter(callback, this))
    }

    /**
     * Logout, token validity and account cancellation send an empty map through
     * postFormWithSignedParams. Most other calls here use postFormWithEncryptedData instead.
     */
    fun logout(@NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithSignedParams("/api/v2/logout", mutableMapOf(), "退出登录失败", LogoutCallback(callback))
    }

    fun checkTokenValidity(@NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithSignedParams("/api/v2/token/validity", mutableMapOf(), "token有效性查询失败", callback)
    }

    /**
     * Without force, a cached UserDetailInfo answers at once with success, code 0 and "ok", and no
     * request is made. With force, or when nothing is cached, the server is asked and
     * UserInfoInnerCallback handles the reply.
     */
    fun getUserInfo(force: Boolean, @Nullable2 callback: RespDataCallback<UserDetailInfo>?) {
        if (!force) {
            val info = cache.get(UserDetailInfo::class.java)
            if (info != null) {
                callback?.onResponse(true, 0, "ok", info)
                return
            }
        }
        val newCallback = UserInfoInnerCallback(this, callback)
        simpleApi.postFormWithEncryptedData("/api/v2/user/info", null, "用户信息获取失败", UserInfoConverter(newCallback, this))
    }

    /**
     * The verification code is sent only when it is not blank.
     */
    fun bindPhone(@NonNull2 phone: String, @Nullable2 verifyCode: String?, @NonNull2 callback: RespDataCallback<List<BoundAccount>>) {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        if (!verifyCode.isNullOrBlank()) {
            map["code"] = verifyCode
        }
        val newCallback = BindPhoneInnerCallback(this, callback)
        simpleApi.postFormWithEncryptedData("/api/v2/auth/bind/phone", map, "绑定失败", BindPhoneConverter(newCallback, this))
    }

    fun unbindAuth(identityType: String, identifier: String, callback: SimpleRespCallback) {
        // On success, rewrites the cached LoginVO's bound accounts and stores it again before
        // passing the result on. The raw response is forwarded unchanged through onOriginResponse.
        simpleApi.postFormWithEncryptedData("/apiv/2/auth/unbind", mapOf("identityType" to identityType, "identifier" to identifier), "绑定失败", object : SimpleRespCallback {
            override fun onOriginResponse(@NonNull2 response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onResponse(success: Boolean, code: Int, msg: String) {
                if (success) {
                    val loginVO = cache.get(LoginVO::class.java)
                    if (loginVO != null) {
                        val newList = mutableListOf<BoundAccount>()
                        loginVO.boundAccounts?.forEach {
                            if (it.identityType != identityType && it.identifier != identifier) {
                                newList.add(it)
                            }
                        }
                        loginVO.boundAccounts = newList
                        cache.cache(loginVO)
                    }
                }
                callback.onResponse(success, code, msg)
            }
        })
    }

    fun getSignInfo(@NonNull2 callback: RespDataCallback<ContinuousSignInInfo>) {
        simpleApi.postFormWithEncryptedData("/api/v2/signin/continuous/getinfo", null, "签到信息获取失败", SignInfoConverter(callback, this))
    }

    fun signIn(@NonNull2 callback: RespDataCallback<ContinuousSignInResult>) {
        simpleApi.postFormWithEncryptedData("/api/v2/signin/continuous/signin", null, "签到失败", SignInConverter(callback, this))
    }

    fun notifyDownloadAppNewApk(@NonNull2 info: VersionInfo, @Nullable2 callback: SimpleRespCallback? = null) {
        simpleApi.postFormWithEncryptedData("/api/v2/app/newversion/downloaded/notify", info, "APP新版本下载通知失败", callback)
    }

    /**
     * Queries every NTP server in parallel on the executor and reports the first positive transmit
     * time. The callback gets 0 when no server succeeds. It runs on an executor thread, not the
     * main thread.
     */
    fun getNetworkTime(@NonNull2 callback: (Long) -> Unit) {
        // The setting ntp.servers (host:port list) points the check at other servers.
        val ntpServerList = System.getProperty("ntp.servers")?.split(",") ?: listOf(
            "pool.ntp.org",
            "cn.pool.ntp.org",
            "cn.ntp.org.cn",
            "ntp.aliyun.com"
        )
        // Each task polls one entry when it finishes, whatever its result, so the queue empties
        // only after every task is done. Example: with four servers that all fail, the fourth poll
        // empties the queue and that task reports 0.
        val ntpServers = ConcurrentLinkedQueue<String>()
        ntpServers.addAll(ntpServerList)
        var resultCalled = false
        for (ntpServer in ntpServerList) {
            executor.execute {
                try {
                    // An entry may carry a port as host:port. Without a colon, the whole entry is
                    // the host and port 123 is used.
                    val address = InetAddress.getByName(ntpServer.substringBefore(':'))
                    val timeClient = NTPUDPClient()
                    val timeInfo = timeClient.getTime(address, ntpServer.substringAfter(':', "123").toInt())
                    // The transmit timestamp is read as epoch milliseconds; only a positive value
                    // counts as success.
                    val serverTime = timeInfo.message.transmitTimeStamp.time
                    if (serverTime > 0) {
                        logD("NTP【${ntpServer}】时间获取成功：$serverTime")
                        if (!resultCalled) {
                            resultCalled = true
                            callback(serverTime)
                        }
                    }
                } catch (e: Throwable) {
                    logE("NTP【${ntpServer}】时间获取失败：${e.message}")
                }
                ntpServers.poll()
                if (!resultCalled && ntpServers.isEmpty()) {
                    resultCalled = true
                    callback(0)
                }
            }
        }
    }

    /**
     * Ads are allowed only after the longer of the free period and the no-ad period has passed
     * since first use; both periods are in minutes. Example: free 30 and no-ad 60 means 3,600,000
     * ms must have passed. force skips the time check but still returns the server's canShowAd.
     * With no cached AppUniversal, the answer is always false.
     */
    fun canShowAd(force: Boolean): Boolean {
        val universal = cache.get(AppUniversal::class.java) ?: return false
        val isShow = universal.canShowAd ?: false
        // The server chooses the start point: "firstRunTime" uses the first-run timestamp, and any
        // other value uses the install time.
        val firstUseTime = if (universal.freeDurationStartPointType == "firstRunTime") firstRunTime() else firstInstallTime()
        val freeDuration = universal.firstUseFreeDuration?.toLong() ?: 0L
        val noAdDuration = universal.firstUseNoAdDuration?.toLong() ?: 0L
        if ((firstUseTime != 0L
            && System.currentTimeMillis() - firstUseTime >= max(freeDuration * 60000, noAdDuration * 60000))
            || force) {
            return isShow
        }
        return false
    }

    /**
     * Same rule as canShowAd, but only the free period counts. Example: free 30 sets the limit at
     * 1,800,000 ms.
     */
    fun canPay(force: Boolean): Boolean {
        val universal = cache.get(AppUniversal::class.java) ?: return false
        val isShow = universal.canPay ?: false
        val firstUseTime = if (universal.freeDurationStartPointType == "firstRunTime") firstRunTime() else firstInstallTime()
        val freeDuration = universal.firstUseFreeDuration?.toLong() ?: 0L
        if ((firstUseTime != 0L && System.currentTimeMillis() - firstUseTime >= freeDuration * 60000) || force) {
            return isShow
        }
        return false
    }

    fun getIpGeo(@NonNull2 ip: String, @NonNull2 callback: RespDataCallback<IpGeoInfo>) {
        simpleApi.postFormWithEncryptedData("/api/v2/ipgeo/query", ip, "查询IP地理位置信息失败", IpGeoConverter(callback, this))
    }

    fun uploadIpGeo(@NonNull2 info: IpGeoInfo, @Nullable2 callback: SimpleRespCallback? = null) {
        simpleApi.postFormWithEncryptedData("/api/v2/ipgeo/upload", info, "上传IP地理位置信息失败", callback)
    }

    /**
     * AddUserConsumablesConverter receives only the callback; the reply is delivered as a Long.
     */
    fun addUserConsumables(goodsId: Int, num: Int, @NonNull2 callback: RespDataCallback<Long>) {
        val params = mutableMapOf<String, Any>()
        params["goodsId"] = goodsId
        params["num"] = num
        simpleApi.postFormWithEncryptedData("/api/v2/trade/userconsumables/add", params, "个人商品增加失败", AddUserConsumablesConverter(callback))
    }

    fun consumeUserConsumables(goodsId: Int, num: Int, callback: RespDataCallback<Long>) {
        val params = mutableMapOf<String, Any>()
        params["goodsId"] = goodsId
        params["num"] = num
        simpleApi.postFormWithEncryptedData("/api/v2/trade/userconsumables/consume", params, "个人商品消耗失败", ConsumeUserConsumablesConverter(callback))
    }

    fun queryUserConsumables(goodsId: Int, @NonNull2 callback: RespDataCallback<UserConsumables>) {
        simpleApi.postFormWithEncryptedData("/api/v2/trade/userconsumables/query", goodsId, "个人商品余量查询失败", QueryUserConsumablesConverter(callback, this))
    }

    /**
     * Without force, a cached AppUniversal is returned at once with code 0 and "ok". Otherwise the
     * request is built and sent once the security processor is ready or the wait times out. It
     * carries address, build version, client id and SIM presence only when known, and always the
     * first-run time plus the device manufacturer, brand and model.
     */
    fun queryInitData(force: Boolean, @Nullable2 callback: RespDataCallback<AppUniversal>?) {
        if (!force) {
            val universal = cache.get(AppUniversal::class.java)
            if (universal != null) { //直接回调，并返回，开发者应确保APP内看到的数据更新正常
                callback?.onResponse(true, 0, "ok", universal)
                return
            }
        }
        val map = mutableMapOf<String, Any>()
        if (ipGeoAddress.isNotBlank()) {
            map["address"] = ipGeoAddress
        }
        val bv = AppInfoUtil.getBuildVersion()
        // A build version of zero or below is treated as absent.
        if (bv > 0) {
            map["buildVersion"] = bv
        }
        getClientId()?.let {
            map["clientId"] = it
        }
        val timestamp = firstRunTime()
        map["firstRunTimestamp"] = timestamp
        simpleApi.hasSim()?.let {
            // SIM presence is sent as the string "true" or "false", and left out when hasSim
            // returns null.
            map["hasSim"] = if (it) { "true" } else { "false" }
        }
        dataProvider?.let { provider ->
            provider.appInitDataFiltering()?.let {
                if (it.isNotEmpty()) {
                    // When the current IP has no cached location, "ipGeoInfo" is removed from the
                    // filter list before it is sent.
                    val filtering = dataProvider!!.appInitDataFiltering()
                    // 检查IP是否在缓存中
                    if (getIpGeoFromCache(ipAddress) == null) {
                        // IP不在缓存中，需要获取IP定位信息
                        filtering.remove("ipGeoInfo")
                    }
                    map["filtering"] = filtering
                }
            }
        }
        map["manufacturer"] = Build.MANUFACTURER
        map["brand"] = Build.BRAND
        map["model"] = Build.MODEL
        // Every parameter, including the client id, is logged, but only while the provider's log
        // switch is on.
        if (dataProvider?.logEnabled() == true) {
            logI("↓↓↓↓↓↓ 请求APP配置参数 ↓↓↓↓↓↓")
            for (mutableEntry in map) {
                logI("${mutableEntry.key}: ${mutableEntry.value}")
            }
            logI("↑↑↑↑↑↑ 请求APP配置参数 ↑↑↑↑↑↑")
        }
        val newCallback = QueryInitDataInnerCallback(this, callback)
        postToAipCryptoProcessorInitComplete {
            simpleApi.postFormWithEncryptedData("/api/v2/appfullinfo", map, "APP全量信息获取失败", InitDataConverter(newCallback, this))
        }
    }

    fun queryGoodsInfo(id: Int, @NonNull2 callback: RespDataCallback<Goods>) {
        simpleApi.postFormWithEncryptedData("/api/v2/goods/one", id, "商品信息查询失败", GoodsInfoConverter(callback, this))
    }

    fun queryTodayOilPrice(@NonNull2 callback: RespDataCallback<List<OilPrice>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/oilprice/today", null, "今日油价查询失败", QueryTodayOilPriceConverter(callback, this))
    }

    fun queryIdiom(@NonNull2 name: String, @NonNull2 callback: RespDataCallback<Idiom>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/idiom", name, "成语查询失败", IdiomConverter(callback, this))
    }

    fun queryBirthdayPassword(month: Int, date: Int, @NonNull2 callback: RespDataCallback<BirthdayPassword>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/birthday/pwd", mapOf("month" to month, "date" to date), "生日密码查询失败", BirthdayPasswordConverter(callback, this))
    }

    fun queryBirthdayFlower(month: Int, date: Int, @NonNull2 callback: RespDataCallback<BirthdayFlower>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/birthday/flower", mapOf("month" to month, "date" to date), "生日花语查询失败", BirthdayFlowerConverter(callback, this))
    }

    fun queryZodiacPairing(boyHoroscope: String, girlHoroscope: String, @NonNull2 callback: RespDataCallback<ZodiacPairing>) {
        val params = mapOf("boyHoroscope" to boyHoroscope, "girlHoroscope" to girlHoroscope)
        simpleApi.postFormWithEncryptedData("/api/v2/3part/zodiac/pairing", params, "星座配对查询失败", QueryZodiacPairingConverter(callback, this))
    }

    fun randomBrainteasers(@NonNull2 callback: RespDataCallback<List<RiddleBrain>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/brainteasers/random", null, "脑筋急转弯查询失败", RandomBrainteasersConverter(callback, this))
    }

    fun calendar(@NonNull2 callback: RespDataCallback<List<CalendarVO>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/calendar", null, "老黄历查询失败", CalendarConverter(callback, this))
    }

    fun queryPayCount(@Nullable2 goodsType: String?, @NonNull2 callback: RespDataCallback<Long>) {
        simpleApi.postFormWithEncryptedData("/api/v2/trade/paycount", goodsType, "付费数查询失败", QueryPayCountConverter(callback))
    }

    fun queryOrderStatus(@NonNull2 orderId: String, @NonNull2 callback: RespDataCallback<String>) {
        simpleApi.postFormWithEncryptedData("/api/v2/trade/orderstatus", orderId, "订单状态查询失败", QueryOrderStatusConverter(callback))
    }

    @NonNull2
    fun getMMKV(): MMKV {
        // Throws if initialize has not stored a provider, because dataProvider is read with !!.
        // The IP location cache and upload flags live in this store.
        return dataProvider!!.getMMKV()
    }

    fun notifyMarketVersion(@NonNull2 html: String, @NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithEncryptedData("/api/v2/app/notify/veronmarket", html, "上报在应用市场上的版本信息失败", callback)
    }

    fun parseMarketVersion(@NonNull2 html: String, @NonNull2 callback: RespDataCallback<AppVersion>) {
        simpleApi.postFormWithEncryptedData("/api/v2/app/parse/veronmarket", html, "解析在应用市场上的版本信息失败", MarketVersionConverter(callback, this))
    }

    fun setCallTimeout(timeout: Int) {
        simpleApi.callTimeout = timeout
    }

    fun getQueryVersionOnMarketParams(@NonNull2 callback: RespDataCallback<QueryVersionOnMarketParams>) {
        simpleApi.postFormWithEncryptedData("/api/v2/app/queryveronmarketparams", null, "获取查询应用市场上应用版本所需的参数信息失败", QueryVersionOnMarketParamsConverter(callback, this))
    }

    fun getOfflineUseLicense(devIds: String, @NonNull2 callback: RespDataCallback<OfflineUseLicense>) {
        simpleApi.postFormWithEncryptedData("/api/v2/trade/getofflineuselicense", devIds, "获取离线使用授权失败", OfflineUseLicenseConverter(callback, this))
    }

    val initDataProvider: InitDataProvider?
        get() = dataProvider

    /**
     * Consent may arrive after initialize and after the IP is known, so a lookup that
     * tryGetIpGeoInfo skipped earlier can start now.
     */
    fun onPolicyAgreed() {
        tryGetIpGeoInfo()
    }

    /**
     * devIds is included only when a device id is given.
     */
    fun consumeBenefitPackage(id: Int, devId: String?, @NonNull2 callback: SimpleRespCallback) {
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        if (devId != null) {
            map["devIds"] = devId
        }
        simpleApi.postFormWithEncryptedData("/api/v2/benefitpkg/consume", map, "使用权益包失败", callback)
    }

    /**
     * Both score queries fail locally with code -1, without sending a request, when no client id
     * is available, for example before consent.
     */
    fun queryAppScoreConfig(@NonNull2 callback: RespDataCallback<ScoreSubmitConfig>) {
        val clientId = getClientId()
        if (clientId.isNullOrBlank()) {
            callback.onResponse(false, -1, "ClientId为null", null)
            return
        }
        simpleApi.postFormWithEncryptedData("/api/v2/scoreapp/getconfig", clientId, "查询评分配置失败", AppScoreConfigConverter(callback, this))
    }

    fun queryScoreSubmittable(@NonNull2 callback: RespDataCallback<ScoreSubmittable>) {
        val clientId = getClientId()
        if (clientId.isNullOrBlank()) {
            callback.onResponse(false, -1, "ClientId为null", null)
            return
        }
        simpleApi.postFormWithEncryptedData("/api/v2/scoreapp/checksubmittable", clientId, "查询是否可提交评分失败", QueryScoreSubmittableConverter(callback, this))
    }

    fun submitScore(@NonNull2 market: String, @NonNull2 comment: String, @NonNull2 callback: SimpleRespCallback) {
        val map = mutableMapOf<String, Any>()
        map["market"] = market
        map["commentContent"] = comment
        // clientId falls back to an empty string, and city falls back to the full address when no
        // city is known. model is the manufacturer and model joined by "|".
        map["clientId"] = getClientId() ?: ""
        map["city"] = ipGeoCity.ifEmpty { ipGeoAddress }
        map["model"] = Build.MANUFACTURER + "|" + Build.MODEL
        simpleApi.postFormWithEncryptedData("/api/v2/scoreapp/submitscore", map, "提交评分失败", callback)
    }

    fun getScoreSubmittedRecord(@NonNull2 callback: RespDataCallback<List<ScoreSubmittedRecord>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/scoreapp/submittedlist", null, "获取提交评分记录失败", ScoreSubmittedRecordConverter(callback, this))
    }

    /**
     * Parameters are built inside the delayed runnable, so the first-run time is read when the
     * request is actually sent.
     */
    fun getAdData(@NonNull2 targetSdk: String, @NonNull2 supportedRequestTypes: List<String>, @NonNull2 callback: RespDataCallback<AdData>) {
        postToAipCryptoProcessorInitComplete {
            val map = mutableMapOf<String, Any>()
            map["targetSdk"] = targetSdk
            map["supportedRequestTypes"] = supportedRequestTypes
            map["firstRunTimestamp"] = firstRunTime()
            simpleApi.postFormWithEncryptedData("/api/v2/ad/config", map, "广告数据获取失败", AdDataConverter(callback, this))
        }
    }

    /**
     * Runs the block at once on the caller's thread when the security processor is ready.
     * Otherwise it polls every 100 ms on the executor for up to timeoutMillis. It then posts the
     * block to the main thread whether or not readiness was reached, logging a timeout if not.
     * Example: the default 3000 ms allows about 30 checks.
     */
    private fun postToAipCryptoProcessorInitComplete(timeoutMillis: Long = 3000L, @NonNull2 runnable: Runnable) { //确保加密那套初始化完成
        if (securityProcessor.isReady()) {
            runnable.run()
        } else {
            executor.execute {
                val startTime = System.currentTimeMillis()
                while (!securityProcessor.isReady() && System.currentTimeMillis() - startTime < timeoutMillis) {
                    Thread.sleep(100)
                }
                if (!securityProcessor.isReady()) {
                    logE("AipCryptoProcessor初始化超时")
                }
                mainHandler.post(runnable)
            }
        }
    }

    fun transferBenefitPackage(id: Int, @NonNull2 targetUserId: String, @NonNull2 callback: SimpleRespCallback) {
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        map["targetUserId"] = targetUserId
        simpleApi.postFormWithEncryptedData("/api/v2/benefitpkg/transfer", map, "赠送权益包失败", callback)
    }

    fun queryBenefitPackage(@NonNull2 callback: RespDataCallback<List<BenefitPackage>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/benefitpkg/list", null, "查询权益包失败", BenefitPackageConverter(callback, this))
    }

    /**
     * Keeps the package manager's install time after the first successful read. Returns 0 before
     * initialize sets the application. If the package lookup throws, it returns the current time
     * without keeping it.
     */
    fun firstInstallTime(): Long {
        if (this.firstInstallTime > 0L) {
            return this.firstInstallTime
        }
        val application = application ?: return 0L
        try {
            val pi = application.packageManager.getPackageInfo(application.packageName, 0)
            firstInstallTime = pi.firstInstallTime
            return firstInstallTime
        } catch (e: Exception) {
            return System.currentTimeMillis()
        }
    }

    /**
     * 首次运行时间，同时记录在SharedPreferences和MMKV中，都没有记录时取当前时间并保存
     */
    fun firstRunTime(): Long {
        // Checks SharedPreferences first and MMKV second, and returns a value found in either.
        // Only when both are empty is the current time written to both. A value found only in MMKV
        // is not copied back to SharedPreferences. Before initialize sets the application, the
        // install time is returned instead.
        val application = application
        var time = 0L
        if (application != null) {
            val sp = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
            time = sp.getLong("_first_run_time", 0L)
            if (time == 0L) {
                time = innerMMKV.decodeLong("_first_run_time", 0L)
                if (time == 0L) {
                    time = System.currentTimeMillis()
                    val editor = sp.edit()
                    editor.putLong("_first_run_time", time)
                    // commit writes synchronously, so the value is stored before the log line
                    // below reads it back.
                    editor.commit()
                    innerMMKV.encode("_first_run_time", time)
                }
                logI("首次运行时间，MMKV：${innerMMKV.decodeLong("_first_run_time", 0L)}，SharedPreferences：${sp.getLong("_first_run_time", 0L)}")
            }
        }
        if (time == 0L) {
            return firstInstallTime()
        }
        return time
    }

    fun cancelAccount(@NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithSignedParams("/api/v2/user/cancelaccount", mutableMapOf(), "注销失败", CancelAccountCallback(callback))
    }

    /**
     * Each loginBy method only chooses the path and the platform name that is handed to
     * LoginInnerCallback.
     */
    fun loginByWeiXin(@NonNull2 data: TencentLoginReq, @NonNull2 callback: RespDataCallback<LoginVO>) {
        login("/api/v2/login/weixin", data, "微信", callback)
    }

    fun getWeiXinAccessToken(@NonNull2 code: String, @NonNull2 callback: RespDataCallback<WXAccessToken>) {
        simpleApi.postFormWithEncryptedData("/api/v2/weixin/accesstoken", code, "微信AccessToken获取失败", WeiXinAccessTokenConverter(callback, this))
    }

    fun loginByDouYin(@NonNull2 data: DouYinLoginReq, @NonNull2 callback: RespDataCallback<LoginVO>) {
        login("/api/v2/login/douyin", data, "抖音", callback)
    }

    fun getDouYinAccessToken(@NonNull2 code: String, @NonNull2 callback: RespDataCallback<DouYinAccessToken>) {
        simpleApi.postFormWithEncryptedData("/api/v2/douyin/accesstoken", code, "抖音AccessToken获取失败", DouYinAccessTokenConverter(callback, this))
    }

    fun loginByEmail(@NonNull2 data: EmailLoginReq, @NonNull2 callback: RespDataCallback<LoginVO>) {
        login("/api/v2/login/email", data, "邮箱", callback)
    }

    fun loginByQQ(@NonNull2 data: TencentLoginReq, @NonNull2 callback: RespDataCallback<LoginVO>) {
        login("/api/v2/login/qq", data, "QQ", callback)
    }

    fun registerByEmail(@NonNull2 data: EmailRegisterReq, @NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithEncryptedData("/api/v2/register/email", data, "注册失败", callback)
    }
    
    fun resetPasswordByEmail(@NonNull2 data: EmailRegisterReq, @NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithEncryptedData("/api/v2/user/resetpwd/email", data, "重置失败", callback)
    }
    
    fun setRegisterInviteCode(@NonNull2 code: String, @NonNull2 callback: SimpleRespCallback) {
        simpleApi.postFormWithEncryptedData("/api/v2/user/setreginvicode", code, "设置邀请码失败", callback)
    }
    
    fun queryRegisterIfInvited(@NonNull2 callback: RespDataCallback<Boolean>) {
        simpleApi.postFormWithEncryptedData("/api/v2/user/regifinvited", null, "查询是否被邀请注册失败", QueryRegisterIfInvitedConverter(callback))
    }
    
    fun queryRegisterInviteInfo(@NonNull2 callback: RespDataCallback<RegisterInviteInfo>) {
        simpleApi.postFormWithEncryptedData("/api/v2/user/reginviinfo", null, "注册邀请信息获取失败", QueryRegisterInviteInfoConverter(callback, this))
    }
    
    fun getRegisterInviteAwardRecord(@NonNull2 callback: RespDataCallback<RegisterInviteAwardRecord>) {
        simpleApi.postFormWithEncryptedData("/api/v2/user/reginviaward", null, "查询奖励记录失败", RegisterInviteAwardRecordConverter(callback, this))
    }
    
    fun requestEmailVerifyCode(@NonNull2 email: String, @NonNull2 purpose: String, @NonNull2 callback: SimpleRespCallback) {
        val param = mutableMapOf<String, Any>()
        param["email"] = email
        param["purpose"] = purpose
        simpleApi.postFormWithEncryptedData("/api/v2/verifycode/email", param, "验证码发送失败", callback)
    }
    
    fun getPhoneWebTools(@NonNull2 callback: RespDataCallback<List<PhoneWebTool>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/webtools", null, "网页工具获取失败", PhoneWebToolsConverter(callback, this))
    }
    
    fun getFuncUsage(@NonNull2 callback: RespDataCallback<List<FuncUsage>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/funcusage/list", null, "获取应用功能使用情况失败", FuncUsageConverter(callback, this))
    }
    
    fun checkPhoneNumState(@NonNull2 mobiles: List<String>, @NonNull2 callback: RespDataCallback<List<PhoneNumState>>) {
        simpleApi.postFormWithEncryptedData("/api/v2/phonenum/checkphonestatus", mobiles, "空号检测失败", CheckPhoneNumStateConverter(callback, this))
    }
    
    fun cacheApiResp(@NonNull2 cache: ApiRespCache, callback: SimpleRespCallback?) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/cacheapiresp", cache, "API响应缓存失败", callback)
    }
    
    fun queryApiRespCache(@NonNull2 cache: ApiRespCache, @NonNull2 callback: RespDataCallback<String>) {
        simpleApi.postFormWithEncryptedData("/api/v2/3part/cacheapiresp", cache, "API响应缓存查询失败", ApiRespCacheConverter(callback))
    }
    
    fun putTransferTemp(@NonNull2 temp: TransferTemp, @NonNull2 callback: RespDataCallback<String>) {
        simpleApi.postFormWithEncryptedData("/api/v2/transfer/temp/put", temp, "上传临时数据失败", PutTransferTempConverter(callback))
    }
    
    fun getTransferTemp(@NonNull2 key: String, @NonNull2 callback: RespDataCallback<String>) {
        simpleApi.postFormWithEncryptedData("/api/v2/transfer/temp/get", key, "获取临时数据失败", TransferTempConverter(callback))
    }
    
    fun submitReportComplaints(type: Int, contact: String?, content: String, @NonNull2 callback: SimpleRespCallback) {
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        map["content"] = content
        if (!contact.isNullOrEmpty()) {
            map["contact"] = contact
        }
        simpleApi.postFormWithEncryptedData("/api/v2/reportcomplaints/submit", map, "投诉失败", callback)
    }
    
    /**
     * 没有登录信息，或token在一小时内到期时，需要登录
     */
    fun isLoginRequired(): Boolean {
        // Example: an expiry 30 minutes away leaves 1,800,000 ms, under 3,600,000, so login is
        // required. A cached LoginVO without expires also requires login.
        val loginVO = cache.get(LoginVO::class.java) ?: return true
        if (loginVO.expires != null) {
            return loginVO.expires!! - System.currentTimeMillis() < 60 * 60 * 1000L
        }
        return true
    }

    fun loginByBaiDu(@NonNull2 data: BaiDuLoginReq, @NonNull2 callback: RespDataCallback<LoginVO>) {
        login("/api/v2/login/baidu", data, "百度", callback)
    }

    fun loginByWeiBo(@NonNull2 data: WeiBoLoginReq, @NonNull2 callback: RespDataCallback<LoginVO>) {
        login("/api/v2/login/weibo", data, "微博", callback)
    }

    /**
     * Sends force as a form value. The reply goes through RefreshTokenInnerCallback, which wraps
     * the caller's callback even when that callback is null.
     */
    fun refreshToken(force: Boolean, @Nullable2 callback: RespDataCallback<TokenInfo>?) {
        val newCallback = RefreshTokenInnerCallback(this, callback)
        val map = mutableMapOf<String, Any>()
        map["force"] = force
        simpleApi.postFormWithEncryptedData("/api/v2/token/refresh", map, "token刷新失败", RefreshTokenConverter(newCallback, this))
    }

    // 从缓存获取IP定位信息
    internal fun getIpGeoFromCache(ip: String): IpGeoCache? {
        // Entries are keyed by "ipgeoinfo_" plus the IP. A missing entry, empty JSON or JSON that
        // fails to parse all give null.
        val cacheJson = getMMKV().decodeString("ipgeoinfo_$ip")
        if (cacheJson.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(cacheJson, IpGeoCache::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // 缓存IP定位信息
    internal fun cacheIpGeo(ipGeo: IpGeoCache) {
        // Overwrites any earlier entry for the same IP; the saved time is stored with the entry
        // but no expiry is applied here.
        val json = gson.toJson(ipGeo)
        getMMKV().encode("ipgeoinfo_${ipGeo.ip}", json)
        logD("缓存定位IP定位信息")
    }

    private fun login(path: String, info: Any, platformName: String, callback: RespDataCallback<LoginVO>) {
        // Round-trips the request through Gson to get a mutable map of its JSON fields. Null
        // fields are dropped because serializeNulls is not enabled. Numbers come back as Double,
        // so 5 is sent as 5.0.
        val map = gson.fromJson<HashMap<String, Any>>(gson.toJson(info), object : TypeToken<HashMap<String, Any>>() {}.type)
        getClientId()?.let {
            map["appClientId"] = it
        }
        // 只记录参数名，不记录凭据内容
        logD("登录请求数据：${map.keys}")
        // The platform name and the caller's callback are both handed to LoginInnerCallback.
        val newCallback = LoginInnerCallback(platformName, this, callback)
        simpleApi.postFormWithEncryptedData(path, map, "登录失败", LoginConverter(newCallback, this))
    }
    
    /**
     * 内部类，用于缓存IP定位信息
     */
    internal class IpGeoCache {
        var ip: String? = null
        var province: String? = null
        var city: String? = null
        var address: String? = null
        /**
         * Epoch milliseconds at which the entry was saved.
         */
        var time: Long? = null
    }
    
    internal fun logD(msg: String) {
        // Logs everything before initialize stores a provider, and afterwards only while the
        // provider enables logging; logI and logE follow the same rule.
        if (dataProvider == null || dataProvider?.logEnabled() == true) {
            Log.d("NET-API", msg)
        }
    }
    
    private fun logI(msg: String) {
        if (dataProvider == null || dataProvider?.logEnabled() == true) {
            Log.i("NET-API", msg)
        }
    }
    
    private fun logE(msg: String) {
        if (dataProvider == null || dataProvider?.logEnabled() == true) {
            Log.e("NET-API", msg)
        }
    }
}
