/*
 * Keeps the app's remote configuration (ad data plus universal app settings) in one shared
 * AppConfig: restores it from MMKV, refreshes each part from the server and saves the merged
 * result back. load() drives this. It restores the saved JSON and drops it when its channel
 * differs from this build. It then starts the ad-data and universal requests, whose callbacks fill
 * appConfig, push URLs to PrivacyMgr and persist. The query methods read whatever appConfig holds
 * at call time, so they give false or null until it is filled. Personal QR payloads are built and
 * read with AES/CBC, using a key and IV from NativeLib.
 */
package cn.wandersnail.universaldebugging.helper

import android.util.Base64
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AdData
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.api.entity.resp.VersionInfo
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.entity.AppConfig
import cn.wandersnail.universaldebugging.nativ.NativeLib
import cn.wandersnail.universaldebugging.util.AdUtil
import cn.wandersnail.universaldebugging.util.Utils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.nordaren.easyads.EasyAds
import org.json.JSONObject

object AppConfigHelper {
    private const val MMKV_KEY_AD_DATA = "app_config::ad_data"

    private const val MMKV_KEY_APP_CONFIG = "app_config::config"

    /**
     * Replaced by load() and filled in from network callbacks while other code reads it; volatile
     * makes each new reference visible to other threads.
     */
    @Volatile
    var appConfig: AppConfig? = null

    /**
     * Matches the whole entry in the comma-separated list with no trimming: with "a,b", "b" is
     * true but " b" would be false. A null platform or a missing list gives false.
     */
    private fun isAdPlatformAvailable(platform: String?): Boolean {
        if (platform == null) {
            return false
        }
        val platforms = appConfig?.universal?.availableAdPlatforms ?: return false
        return platforms.split(",").any {
            it == platform
        }
    }

    /**
     * The saved JSON is used when it is not debug mode and either force is set or the last fetch
     * is under 1,800,000 ms old. For example, a fetch 10 minutes ago returns the cached data with
     * no request, while force=true returns it even when it is older. An empty or unparseable cache
     * falls through to the network.
     */
    private fun loadAdData(force: Boolean, callback: (AdData) -> Unit) {
        val lastTimeMs = MyApp.getMMKV().decodeLong("last_get_ad_data_millis")
        // Try the locally saved ad data first unless it is stale (and not forced) or in debug mode
        if (!(System.currentTimeMillis() - lastTimeMs >= 30 * 60 * 1000 && !force || MyApp.instance.isDebugMode)) {
            val adDataJson = MyApp.getMMKV().decodeString(MMKV_KEY_AD_DATA, "")
            if (!adDataJson.isNullOrEmpty()) {
                val adData = parseAdData(adDataJson)
                if (adData != null) {
                    callback(adData)
                    return
                }
            }
        }
        API.inst().getAdData(EasyAds.sdkName, EasyAds.supportedRequestTypes, object : RespDataCallback<AdData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AdData?) {
                // Stamped on every response, failed ones included. A failed fetch only logs and
                // never calls callback, so callers keep their old ad data.
                MyApp.getMMKV().encode("last_get_ad_data_millis", System.currentTimeMillis())
                if (success && data != null) {
                    val json = MyApp.gson.toJson(data)
                    Logger.d("NET-API", "服务器广告数据 = $json")
                    MyApp.getMMKV().encode(MMKV_KEY_AD_DATA, json)
                    callback(data)
                } else {
                    Logger.e("NET-API", "服务器广告数据获取失败：$msg")
                }
            }
        })
    }

    /**
     * Uses the same freshness rule as loadAdData. The flag goes to queryInitData inverted, so true
     * asks for a fresh fetch.
     */
    private fun loadAppUniversal(force: Boolean, callback: (AppUniversal) -> Unit) {
        val lastTimeMs = MyApp.getMMKV().decodeLong("last_get_app_universal_millis")
        // Cached data may be used unless it is stale (and not forced) or in debug mode
        val cache = !(System.currentTimeMillis() - lastTimeMs >= 30 * 60 * 1000 && !force || MyApp.instance.isDebugMode)
        API.inst().queryInitData(!cache, object : RespDataCallback<AppUniversal> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppUniversal?) {
                // Any non-null data reaches callback, even when success is false. The timestamp
                // moves only after a fetch that was not allowed to use the cache, so cached
                // replies do not extend the 30-minute window.
                if (data != null) {
                    if (!cache) {
                        MyApp.getMMKV().encode("last_get_app_universal_millis", System.currentTimeMillis())
                    }
                    callback(data)
                    Logger.d("NET-API", "服务器App配置 = ${MyApp.gson.toJson(data)}")
                } else {
                    Logger.e("NET-API", "服务器App配置获取失败：$msg")
                }
            }
        })
    }

    /**
     * Any parse error is swallowed and gives null, which makes loadAdData fall back to the
     * network.
     */
    private fun parseAdData(json: String): AdData? {
        return try {
            val adData = MyApp.gson.fromJson(json, AdData::class.java)
            Logger.d("NET-API", "解析服务器广告数据 = ${MyApp.gson.toJson(adData)}")
            adData
        } catch (e: Throwable) {
            Logger.e("NET-API", "服务器广告数据解析失败：${e.message ?: e.javaClass.simpleName}")
            null
        }
    }

    /**
     * policyUrl is passed as "" when absent, while the other three may be null.
     */
    private fun setToPrivacyMgr() {
        PrivacyMgr.userAgreementUrl = userAgreementUrl
        PrivacyMgr.policyUrl = policyUrl
        PrivacyMgr.sdkListUrl = sdkListUrl
        PrivacyMgr.personalInfoCollectionListUrl = personalInfoCollectionListUrl
    }

    /**
     * VIP users and configs without canShowAd get false without asking the API; otherwise the API
     * decides, taking the debug flag into account.
     */
    fun canAdShow(): Boolean {
        val allowed = !Utils.isVip() && appConfig?.universal?.canShowAd == true
        if (allowed) {
            return API.inst().canShowAd(MyApp.instance.isDebugMode)
        }
        return false
    }

    fun canPay(): Boolean {
        val allowed = appConfig?.universal?.canPay() == true
        if (allowed) {
            return API.inst().canPay(MyApp.instance.isDebugMode)
        }
        return false
    }

    /**
     * Builds a map with uid, nn and fu. nn is the nickname, or else the identifier of the bound
     * account marked as current login, but only when that account is of type email or username.
     * Returns null when no user details are cached or when encryption throws.
     */
    fun generatePersonalQrCode(): String? {
        val userInfo = API.cache().get(UserDetailInfo::class.java) ?: return null
        val qrData = HashMap<String, Any?>().apply {
            this["uid"] = userInfo.id
            if (!userInfo.nickname.isNullOrBlank()) {
                this["nn"] = userInfo.nickname
            } else {
                val loginVO = API.cache().get(LoginVO::class.java)
                loginVO?.boundAccounts?.firstOrNull { account ->
                    account.currentLogin == true
                }?.let { account ->
                    if (account.identityType == "email" || account.identityType == "username") {
                        account.identifier?.let {
                            this["nn"] = it
                        }
                    }
                }
            }
            if (!userInfo.figureUrl.isNullOrBlank()) {
                this["fu"] = userInfo.figureUrl
            }
        }
        return try {
            // Uses the same key, IV and transformation as parsePersonalQrCode so that method can
            // reverse the output; any change must be made to both.
            val iv = android.util.Base64.decode(NativeLib.INSTANCE.getAppAesIv(), android.util.Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKeySpec = SecretKeySpec(android.util.Base64.decode(NativeLib.INSTANCE.getAppAesKey(), android.util.Base64.NO_WRAP), "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(iv))
            // The JSON is encoded as UTF-8 bytes, and the ciphertext as NO_WRAP Base64 so the
            // result is a single line.
            Base64.encodeToString(cipher.doFinal(MyApp.gson.toJson(qrData).toByteArray()), Base64.NO_WRAP)
        } catch (_: Throwable) {
            null
        }
    }

    val newestApkInfo: VersionInfo?
        get() = appConfig?.universal?.latestVerInfo

    val personalInfoCollectionListUrl: String?
        get() = appConfig?.universal?.personalInfoCollectionListUrl

    /**
     * Unlike the other URL getters, this one never returns null and falls back to "".
     */
    val policyUrl: String
        get() = appConfig?.universal?.policyUrl ?: ""

    val sdkListUrl: String?
        get() = appConfig?.universal?.sdkListUrl

    val userAgreementUrl: String?
        get() = appConfig?.universal?.agreementUrl

    /**
     * Needs both ad data and policy agreement. The return inside let leaves the whole method when
     * AdUtil cannot convert the data. Called from load before the refresh finishes, so it only
     * sees restored ad data.
     */
    fun initEasyAds() {
        val myApp = MyApp.instance
        appConfig?.adData?.let { adData ->
            if (myApp.policyAgreed) {
                EasyAds.init(myApp, MyApp.getMMKV(), myApp, AdUtil.toEasyAdsData(adData) ?: return)
            }
        }
    }

    fun isBlacklist(): Boolean {
        return isBlacklistUser() || isBlacklistClient()
    }

    fun isBlacklistClient(): Boolean {
        return appConfig?.universal?.blacklistClient == true
    }

    fun isBlacklistUser(): Boolean {
        return Utils.loginVO?.blacklistUser == true
    }

    /**
     * True once the universal part exists, whether it was restored from MMKV or delivered by a
     * callback.
     */
    fun isReady(): Boolean {
        return appConfig?.universal != null
    }

    fun load() {
        val mmkv = MyApp.getMMKV()
        // Without a default, a missing key gives null, which leads to a fresh empty AppConfig.
        val json = mmkv.decodeString(MMKV_KEY_APP_CONFIG)
        if (json != null) {
            try {
                appConfig = MyApp.gson.fromJson(json, AppConfig::class.java)
                // On a channel mismatch, removing the universal timestamp makes lastTimeMs read as
                // 0. The later loadAppUniversal(false) then treats the data as stale and asks the
                // server.
                if (appConfig!!.universal?.channel == AppInfoUtil.getChannel()) {
                    // These forced loads fill only the missing part and do not persist. With
                    // force=true, a parseable cached copy is used whatever its age, except in
                    // debug mode.
                    if (appConfig!!.adData == null) {
                        loadAdData(true) {
                            appConfig?.adData = it
                        }
                    }
                    if (appConfig!!.universal == null) {
                        loadAppUniversal(true) {
                            appConfig?.universal = it
                        }
                    }
                    setToPrivacyMgr()
                } else {
                    mmkv.remove("last_get_app_universal_millis")
                    mmkv.removeValueForKey(MMKV_KEY_APP_CONFIG)
                    Logger.e("AppConfig", "配置加载失败：已保存配置与当前APP渠道不一致")
                }
            } catch (e: Exception) {
                // If parsing itself failed, an empty config is installed; if a later step threw,
                // the parsed config is kept. Either way the saved JSON is removed.
                if (appConfig == null) {
                    appConfig = AppConfig()
                }
                mmkv.removeValueForKey(MMKV_KEY_APP_CONFIG)
                Logger.e("AppConfig", "配置加载失败：${e.message ?: e.javaClass.name}")
            }
        } else {
            appConfig = AppConfig()
        }
        initEasyAds()
        // Both refresh callbacks save the whole config, so whichever finishes last writes both
        // parts. Each save reflects the state at that moment.
        loadAdData(false) {
            appConfig?.adData = it
            appConfig?.let { config ->
                mmkv.encode(MMKV_KEY_APP_CONFIG, MyApp.gson.toJson(config))
            }
        }
        loadAppUniversal(false) {
            appConfig?.universal = it
            appConfig?.let { config ->
                setToPrivacyMgr()
                mmkv.encode(MMKV_KEY_APP_CONFIG, MyApp.gson.toJson(config))
            }
        }
        if (!API.inst().isLoginRequired()) {
            API.inst().getUserInfo(true, null)
        }
    }

    /**
     * Compares the market version with the installed version code; when the market version is
     * unknown the result is false.
     */
    fun marketHasNew(): Boolean {
        val versionOnMarket = appConfig?.universal?.versionOnMarket ?: return false
        return AppInfoUtil.getVersionCode(MyApp.instance) < versionOnMarket
    }

    /**
     * Forces an update if a newer server build is flagged force, or if minVersion and the market
     * version are both above the installed code. For example, with installed 100, minVersion 105
     * and market 104 the result is true, but with market 100 it is false. Missing values count as
     * 0.
     */
    fun needForceUpdateApp(): Boolean {
        val universal = appConfig?.universal ?: return false
        val minVersion = universal.minVersion ?: 0
        val versionOnMarket = universal.versionOnMarket ?: 0
        val serverVersionCode = universal.latestVerInfo?.versionCode ?: 0L
        return ((serverVersionCode > AppInfoUtil.getVersionCode(MyApp.instance) && universal.latestVerInfo?.force == true) || (minVersion > AppInfoUtil.getVersionCode(MyApp.instance) && versionOnMarket > AppInfoUtil.getVersionCode(MyApp.instance)))
    }

    /**
     * Reverses generatePersonalQrCode. Any failure in Base64 decoding, decryption, padding or JSON
     * parsing, including null input, gives null.
     */
    fun parsePersonalQrCode(input: String?): JSONObject? {
        return try {
            val iv = android.util.Base64.decode(NativeLib.INSTANCE.getAppAesIv(), android.util.Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKeySpec = SecretKeySpec(android.util.Base64.decode(NativeLib.INSTANCE.getAppAesKey(), android.util.Base64.NO_WRAP), "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(iv))
            val decrypted = cipher.doFinal(android.util.Base64.decode(input, android.util.Base64.NO_WRAP))
            JSONObject(String(decrypted))
        } catch (_: Throwable) {
            null
        }
    }
}
