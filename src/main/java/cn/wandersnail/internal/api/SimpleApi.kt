/*
 * Wraps an HTTP client with the app's shared headers, token refresh, SIM detection and an API
 * security setup whose key material is decrypted by a native library. Every request helper builds
 * its URL as baseUrl plus a path and either takes a RequestConfig or builds one through
 * getRequestConfig, which adds identity and token headers. initApiSecurityKits first tries keys
 * cached in innerMMKV, then asks the server for the latest kit, retries on failure and reports
 * readiness through its callback. The signed and encrypted helpers pass the same header map and
 * params to api.securityProcessor before sending, so it must be initialized before they are used.
 */
package cn.wandersnail.internal.api

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64

import androidx.annotation.Keep

import cn.wandersnail.http.callback.RequestCallback

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.HttpRequests
import cn.wandersnail.http.RequestConfig
import cn.wandersnail.internal.api.callback.NetCallback
import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.DecodedSecurityKits
import cn.wandersnail.internal.api.entity.resp.EncryptedDataResp
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.Resp
import cn.wandersnail.internal.api.entity.resp.SecurityKitsResp
import cn.wandersnail.internal.utils.AppInfoUtil

import java.net.URLEncoder

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

/**
 * Holds the API facade, a call timeout copied into each RequestConfig and the cache that
 * getRequestConfig reads the LoginVO from.
 */
@Keep
class SimpleApi(val api: API, var callTimeout: Int, val cache: Cache) {
    /**
     * The companion init runs when the class is first initialized, so the native library is loaded
     * before any external function below can be called.
     */
    companion object {
        init {
            System.loadLibrary("api-lib")
        }
    }

    // JNI实现
    private external fun decryptPublicKey(kitsId: String, encryptedPublicKey: ByteArray): ByteArray
    /**
     * Takes the kit id with the encrypted bytes and returns the decrypted bytes;
     * decryptSecurityKits catches any Exception thrown here and returns null.
     */
    private external fun decryptSignKey(kitsId: String, encryptedSignKey: ByteArray): ByteArray
    /**
     * Backs the provider installed by createDynamicSignKeyProvider, so each dynamic signing key
     * comes from native code for the given nonce, timestamp and index.
     */
    private external fun getDynamicSignKey(nonce: String, timestamp: String, index: Int): ByteArray

    external fun initialize(context: Context, baseUrl: String): Boolean
    external fun isInitialized(): Boolean
    external fun getDefaultBaseUrl(): String
    external fun getDefaultTestBaseUrl(): String

    /**
     * Every URL below is this value followed by the path, so while it is empty the request URL is
     * only the path.
     */
    internal var baseUrl: String = ""
    /**
     * Null means not yet determined; once hasSim stores true or false the answer is never computed
     * again.
     */
    private var hasSimCard: Boolean? = null
    /**
     * Wall-clock millis of the last refresh request, used to keep token refreshes at least five
     * minutes apart.
     */
    private var lastRefreshTokenTime: Long = 0

    /**
     * Builds a fresh config on each call, so header changes such as a new token show up on the
     * next request. Token refresh is a side effect here. Example: the token expires in 8 minutes
     * (under the 600000 ms window) and the last refresh was 6 minutes ago (over 300000 ms), so a
     * refresh starts. A call 2 minutes later skips it because lastRefreshTokenTime was already
     * updated.
     */
    fun getRequestConfig(): RequestConfig {
        val config = RequestConfig()
        config.callTimeout = callTimeout
        val headers = HashMap<String, String>()
        headers["X-Snail-PkgName"] = AppInfoUtil.getPackageName()
        headers["X-Snail-VersionCode"] = AppInfoUtil.getVersionCode().toString()
        headers["X-Snail-VersionName"] = AppInfoUtil.getVersionName()
        headers["X-Snail-Channel"] = AppInfoUtil.getChannelCode()
        headers["X-Snail-PhoneBrand"] = Build.BRAND
        headers["X-Snail-PhoneModel"] = Build.MODEL
        // Without a cached LoginVO or with a blank token, no token header is sent and no refresh
        // is attempted.
        val loginVo = cache[LoginVO::class.java]
        if (loginVo != null) {
            val token = loginVo.token
            if (token != null && token.isNotBlank()) {
                headers["X-Snail-Token"] = token
                val expires = loginVo.expires
                if (expires != null) {
                    // token将在十分钟内过期
                    if (expires < System.currentTimeMillis() + 600000) {
                        // token刷新间隔大于5分钟才会刷新
                        if (System.currentTimeMillis() - lastRefreshTokenTime > 300000) {
                            // The time is recorded before the refresh call, so even a failed
                            // refresh blocks new attempts for five minutes.
                            lastRefreshTokenTime = System.currentTimeMillis()
                            api.refreshToken(true, null)
                        }
                    }
                }
            }
        }
        config.headers = headers
        return config
    }

    /**
     * Returns true if any SIM slot reports SIM_STATE_READY, false if none does, and null when
     * there is no application, no telephony service, or an exception is thrown before a value is
     * stored.
     */
    fun hasSim(): Boolean? {
        val application = api.application
        if (hasSimCard == null && application != null) {
            val telManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telManager != null) {
                try {
                    // Below Android O only the default SIM state is checked; on R and above slots
                    // are counted with activeModemCount, and in between with phoneCount.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        hasSimCard = telManager.simState == TelephonyManager.SIM_STATE_READY
                        Logger.d("NET-API", "SIM卡状态：" + telManager.simState)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val count = telManager.activeModemCount
                        // The loop does not stop at the first ready slot, so every slot's state
                        // gets logged.
                        for (i in 0 until count) {
                            val state = telManager.getSimState(i)
                            Logger.d("NET-API", "SIM卡" + (i + 1) + "状态：" + state)
                            if (state == TelephonyManager.SIM_STATE_READY) {
                                hasSimCard = true
                            }
                        }
                        // Reached only when no slot was ready, including a count of zero, so the
                        // cached answer becomes false.
                        if (hasSimCard == null) {
                            hasSimCard = false
                        }
                    } else {
                        val count = telManager.phoneCount
                        for (i in 0 until count) {
                            val state = telManager.getSimState(i)
                            Logger.d("NET-API", "SIM卡" + (i + 1) + "状态：" + state)
                            if (state == TelephonyManager.SIM_STATE_READY) {
                                hasSimCard = true
                            }
                        }
                        if (hasSimCard == null) {
                            hasSimCard = false
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        }
        return hasSimCard
    }

    /**
     * 设置动态签名密钥提供者，由native层生成签名密钥
     */
    internal fun createDynamicSignKeyProvider() {
        // Replaces any provider already set on the security processor; each key request is passed
        // straight to the native getDynamicSignKey.
        api.securityProcessor.dynamicSignKeyProvider = object : ApiSecurityProcessor.DynamicSignKeyProvider {
            override fun getKey(nonce: String, timestamp: String, index: Int): ByteArray {
                return getDynamicSignKey(nonce, timestamp, index)
            }
        }
    }

    /**
     * 初始化接口安全套件，用于接口数据的加解密
     */
    internal fun initApiSecurityKits(tryCount: Int, callback: (Boolean) -> Unit) {
        // Local kits are used only if they are unexpired and both keys decrypted; if the processor
        // accepts them, their id is sent so the server can answer that nothing changed.
        val localSecurityKits = loadSecurityKits()
        var latestKitsId: String? = null
        if (localSecurityKits?.decryptedPublicKey != null && localSecurityKits.decryptedSignKey != null) {
            Logger.d("NET-API", "使用本地安全套件初始化加解密处理器")
            // The kit id is recorded only when init returns true, so keys the processor rejects
            // are not reported to the server as current.
            if (api.securityProcessor.init(localSecurityKits.kitsId!!, localSecurityKits.decryptedPublicKey!!, localSecurityKits.decryptedSignKey!!)) {
                latestKitsId = localSecurityKits.kitsId
            }
        }
        // 从服务器获取最新的安全套件
        val params = HashMap<String, Any>()
        // 收集现有的数据id
        if (latestKitsId != null) {
            params["kitsId"] = latestKitsId
        }
        // The signing call receives the same header map and params that the request then sends, so
        // it has to run after getRequestConfig and before get.
        val config = getRequestConfig()
        api.securityProcessor.createSignedParams(config.headers, params, false)
        get(
            "/api/v2/getapisecuritykits",
            params,
            config,
            JsonRespConverter(SecurityKitsResp::class.java),
            object : NetCallback<SecurityKitsResp>() {
                override fun onSuccess(resp: SecurityKitsResp) {
                    if (resp.isSuccessful) {
                        if (resp.data != null) {
                            try {
                                // The payload fields are force-unwrapped; a missing field or bad
                                // Base64 throws into the catch below, which only logs, and
                                // readiness is then decided by whatever the processor already
                                // holds.
                                val encryptedPublicKey = Base64.decode(resp.data!!.encryptedPublicKey!!, Base64.NO_WRAP)
                                val encryptedSignKey = Base64.decode(resp.data!!.encryptedSignKey!!, Base64.NO_WRAP)
                                val latestSecurityKits = decryptSecurityKits(resp.data!!.kitsId!!, encryptedPublicKey, encryptedSignKey)
                                if (latestSecurityKits != null) {
                                    // The server's expiry is copied onto the decrypted kit so
                                    // saveSecurityKits can store it for the expiry check in
                                    // loadSecurityKits.
                                    latestSecurityKits.expireTime = resp.data!!.expireTime!!
                                    Logger.d("NET-API", "获取到新的接口安全套件，使用新的套件再次初始化加解密处理器")
                                    if (api.securityProcessor.init(latestSecurityKits.kitsId!!, latestSecurityKits.decryptedPublicKey!!, latestSecurityKits.decryptedSignKey!!)) {
                                        // Kits are saved only after the processor accepts them, so
                                        // the cache never holds keys that failed init.
                                        saveSecurityKits(latestSecurityKits)
                                    }
                                }
                            } catch (e: Throwable) {
                                Logger.e("NET-API", "解密公钥或签名密钥异常：" + e.message)
                            }
                        } else {
                            Logger.d("NET-API", "接口安全套件未发生变化")
                        }
                    } else {
                        Logger.e("NET-API", "获取接口安全套件失败：" + resp.msg)
                    }
                    // Readiness, not the server's answer, decides the result: a failed or
                    // unchanged response still reports true if local kits already initialized the
                    // processor.
                    if (api.securityProcessor.isReady()) {
                        // 安全套件初始化完成
                        callback(true)
                    } else {
                        // Starting from tryCount 0, attempts run with 0, 1, 2 and 3, so up to four
                        // requests are made before callback(false).
                        if (tryCount < 3) {
                            Logger.d("NET-API", "初始化接口安全套件失败，尝试重新初始化，重试次数累计：$tryCount")
                            initApiSecurityKits(tryCount + 1, callback)
                        } else {
                            callback(false)
                            Logger.e("NET-API", "初始化接口安全套件失败")
                        }
                    }
                }

                // Network or conversion errors use the same retry limit as a not-ready processor,
                // each retry reloading local kits and requesting again.
                override fun onError(t: Throwable) {
                    if (tryCount < 3) {
                        Logger.d("NET-API", "初始化接口安全套件失败：${t.message}。尝试重新初始化，重试次数累计：$tryCount")
                        initApiSecurityKits(tryCount + 1, callback)
                    } else {
                        callback(false)
                        Logger.e("NET-API", "获取接口安全套件失败：" + t.message)
                    }
                }
            })
    }

    /**
     * Returns null for a blank id, empty or null key bytes, or an exception from either native
     * decrypt; the result keeps both the encrypted and decrypted forms so the encrypted ones can
     * be saved.
     */
    private fun decryptSecurityKits(kitsId: String?, encryptedPublicKey: ByteArray?, encryptedSignKey: ByteArray?): DecodedSecurityKits? {
        if (kitsId.isNullOrBlank() || encryptedPublicKey.isNullOrEmpty() || encryptedSignKey.isNullOrEmpty()) return null
        try {
            val decodedKits = DecodedSecurityKits()
            decodedKits.kitsId = kitsId
            decodedKits.encryptedPublicKey = encryptedPublicKey
            decodedKits.encryptedSignKey = encryptedSignKey
            // 解密公钥和签名密钥
            decodedKits.decryptedPublicKey = decryptPublicKey(kitsId, encryptedPublicKey)
            decodedKits.decryptedSignKey = decryptSignKey(kitsId, encryptedSignKey)
            return decodedKits
        } catch (e: Exception) {
            Logger.e("NET-API", "解密公钥或签名密钥异常：" + e.message)
        }
        return null
    }

    /**
     * Reads the four cached entries and decrypts them only when all are present and now is at or
     * before the stored expiry; otherwise returns null and the server is asked for a full kit.
     */
    private fun loadSecurityKits(): DecodedSecurityKits? {
        val kitsId = api.innerMMKV.decodeString("apiSecurityKits:kitsId")
        val expireTime = api.innerMMKV.decodeLong("apiSecurityKits:expireTime")
        val encryptedPublicKey = api.innerMMKV.decodeBytes("apiSecurityKits:encryptedPublicKey")
        val encryptedSignKey = api.innerMMKV.decodeBytes("apiSecurityKits:encryptedSignKey")
        var securityKits: DecodedSecurityKits? = null
        if (!kitsId.isNullOrBlank() && !encryptedPublicKey.isNullOrEmpty() && !encryptedSignKey.isNullOrEmpty()) {
            // 未过期
            if (System.currentTimeMillis() <= expireTime) {
                securityKits = decryptSecurityKits(kitsId, encryptedPublicKey, encryptedSignKey)
                if (securityKits != null) {
                    securityKits.expireTime = expireTime
                }
            }
        }
        return securityKits
    }

    /**
     * 缓存接口安全秘钥
     */
    private fun saveSecurityKits(kits: DecodedSecurityKits) {
        // Only the encrypted keys are written, never the decrypted ones, so each loadSecurityKits
        // call decrypts them again through native code. Null fields are skipped and any earlier
        // stored value under that key stays.
        kits.kitsId?.let {
            api.innerMMKV.encode("apiSecurityKits:kitsId", it)
        }
        kits.expireTime?.let {
            api.innerMMKV.encode("apiSecurityKits:expireTime", it)
        }
        kits.encryptedPublicKey?.let {
            api.innerMMKV.encode("apiSecurityKits:encryptedPublicKey", it)
        }
        kits.encryptedSignKey?.let {
            api.innerMMKV.encode("apiSecurityKits:encryptedSignKey", it)
        }
    }

    /**
     * Maps transport failures to success=false with code -1 and errMsg, and a parsed response to
     * its own success flag, code and message; a null callback just drops the results.
     */
    fun getSimpleCallback(callback: SimpleRespCallback?, errMsg: String): NetCallback<Resp<*>> {
        return object : NetCallback<Resp<*>>() {
            override fun onError(t: Throwable) {
                Logger.e("NET-API", errMsg + "，" + (t.message ?: t.javaClass.getName()))
                callback?.onResponse(false, -1, errMsg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }

            override fun onSuccess(resp: Resp<*>) {
                if (callback != null) {
                    callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
                }
            }
        }
    }

    /**
     * 发起带加密参数的post请求
     * @param errMsg 错误信息，出错时会以该内容记入错误日志
     */
    fun postFormWithEncryptedData(path: String, obj: Any?, errMsg: String, callback: SimpleRespCallback?) {
        // 加密数据的请求固定使用表单形式
        val config = getRequestConfig()
        // If encryption throws, the callback gets false, -1 and errMsg and no request is sent.
        val params: Map<String, Any?>
        try {
            params = api.securityProcessor.createEncryptParams(config.headers, obj)
        } catch (e: Exception) {
            Logger.e("NET-API", "$errMsg，请求加密失败")
            callback?.onResponse(false, -1, errMsg)
            return
        }
        // This overload reports only the outcome fields of the response; any encrypted payload in
        // it is not decrypted.
        postForm(path, params, config, JsonRespConverter(EncryptedDataResp::class.java), object : NetCallback<EncryptedDataResp>() {
            override fun onError(t: Throwable) {
                Logger.e("NET-API", errMsg + "，" + (t.message ?: t.javaClass.getName()))
                callback?.onResponse(false, -1, errMsg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }

            override fun onSuccess(resp: EncryptedDataResp) {
                callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
            }
        })
    }

    /**
     * 发起带加密参数的post请求
     * @param errMsg 错误信息，出错时会以该内容记入错误日志
     */
    fun <T> postFormWithEncryptedData(path: String, obj: Any?, errMsg: String, converter: RespDataConverter<T>?) {
        // 加密数据的请求固定使用表单形式
        val config = getRequestConfig()
        // Same request flow as the overload above, but the payload is decrypted and passed through
        // converter.convert before it reaches converter.callback.
        val params: Map<String, Any?>
        try {
            params = api.securityProcessor.createEncryptParams(config.headers, obj)
        } catch (e: Exception) {
            Logger.e("NET-API", "$errMsg，请求加密失败：${e.message}")
            converter?.callback?.onResponse(false, -1, errMsg, null)
            return
        }
        postForm(path, params, config, JsonRespConverter(EncryptedDataResp::class.java), object : NetCallback<EncryptedDataResp>() {
            override fun onError(t: Throwable) {
                Logger.e("NET-API", errMsg + "，" + (t.message ?: t.javaClass.getName()))
                converter?.callback?.onResponse(false, -1, errMsg, null)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                converter?.callback?.onOriginResponse(response)
            }

            override fun onSuccess(resp: EncryptedDataResp) {
                if (resp.isSuccessful) {
                    // All three fields are needed to decrypt; the logged reason names the first
                    // missing one, checked in the order data, iv, compressed.
                    if (resp.encryptedData.isNullOrBlank() || resp.iv.isNullOrBlank() || resp.compressed == null) {
                        Logger.e("NET-API", errMsg + "，解密数据失败：" + if (resp.encryptedData.isNullOrBlank()) "加密数据为null" else if (resp.iv.isNullOrBlank()) "iv为null" else if (resp.compressed == null) "压缩状态为null" else "未知错误")
                        converter?.callback?.onResponse(false, -1, errMsg, null)
                    } else {
                        try {
                            val decrypted = api.securityProcessor.decryptData(resp.encryptedData!!, resp.iv!!, resp.compressed!!)
                            try {
                                // A failure inside convert is reported with errMsg plus the
                                // exception message, while a decryption failure below reports
                                // plain errMsg and is logged.
                                converter?.callback?.onResponse(true, resp.code, resp.msg, converter.convert(decrypted))
                            } catch (e: Exception) {
                                converter?.callback?.onResponse(false, -1, "$errMsg，解密数据转换异常：" + e.message, null)
                            }
                        } catch (e: Exception) {
                            Logger.e("NET-API", "$errMsg，解密数据失败：" + (e.message ?: e.javaClass.getName()))
                            converter?.callback?.onResponse(false, -1, errMsg, null)
                        }
                    }
                } else {
                    // A server-side failure passes the server's code and message through instead
                    // of -1 and errMsg.
                    converter?.callback?.onResponse(false, resp.code, resp.msg, null)
                }
            }
        })
    }

    /**
     * Signs params in place together with the new config's headers, then sends them as a GET query
     * string.
     */
    fun getWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        val config = getRequestConfig()
        api.securityProcessor.createSignedParams(config.headers, params)
        get(path, params, config, JsonRespConverter(Resp::class.java), getSimpleCallback(callback, errMsg))
    }

    /**
     * Same signing as getWithSignedParams, but the signed params go in a form-encoded POST body.
     */
    fun postFormWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        val config = getRequestConfig()
        api.securityProcessor.createSignedParams(config.headers, params)
        postForm(path, params, config, JsonRespConverter(Resp::class.java), getSimpleCallback(callback, errMsg))
    }

    /**
     * Entries are URL-encoded with UTF-8 and joined by '&' after a leading '?'. Example: a=1 and
     * b="x y" give "?a=1&b=x+y". An empty map gives just "?", and a null value is written as the
     * text "null".
     */
    fun toGetParams(params: Map<String, Any?>): String {
        val sb = StringBuilder("?")
        for (entry in params.entries) {
            // Checking whether the builder still holds only "?" finds the first entry without a
            // separate flag.
            if (!"?".contentEquals(sb)) {
                sb.append("&")
            }
            sb.append(URLEncoder.encode(entry.key, "UTF-8")).append("=").append(URLEncoder.encode(entry.value.toString(), "UTF-8"))
        }
        return sb.toString()
    }

    /**
     * The overloads below come in pairs: the one without a RequestConfig builds one via
     * getRequestConfig, which can start a token refresh, while the other uses the given config as
     * is.
     */
    fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.delete().configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    fun <T> delete(path: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.delete().configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    /**
     * Params go through the client's params builder rather than the URL, unlike the GET variants
     * that take params.
     */
    fun <T> deleteForm(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.delete().params(params).configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    fun <T> deleteForm(path: String, params: Map<String, Any?>, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.delete().params(params).configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    /**
     * Sends the string as a JSON request body; the body is not checked or parsed here.
     */
    fun <T> deleteJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.delete().configuration(config).url(baseUrl + path).converter(converter).jsonBody(body).enqueue(callback)
    }

    fun <T> deleteJsonBody(path: String, body: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.delete().configuration(config).url(baseUrl + path).converter(converter).jsonBody(body).enqueue(callback)
    }

    fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.get().configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    fun <T> get(path: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.get().configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    /**
     * Params are appended to the URL through toGetParams, so the path itself must not already
     * contain a query string.
     */
    fun <T> get(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.get().configuration(config).url(baseUrl + path + toGetParams(params))
            .converter(converter).enqueue(callback)
    }

    fun <T> get(path: String, params: Map<String, Any?>, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.get().configuration(config).url(baseUrl + path + toGetParams(params))
            .converter(converter).enqueue(callback)
    }

    fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.post().configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    fun <T> post(path: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.post().configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    /**
     * postFormWithEncryptedData and postFormWithSignedParams use the overload below with a config
     * whose headers have already been changed by the security processor.
     */
    fun <T> postForm(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.post().params(params).configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    fun <T> postForm(path: String, params: Map<String, Any?>, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.post().params(params).configuration(config).url(baseUrl + path).converter(converter).enqueue(callback)
    }

    /**
     * Like deleteJsonBody but with POST; the config comes from getRequestConfig, so it carries the
     * shared headers and token.
     */
    fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = getRequestConfig()
        HttpRequests.post().configuration(config).url(baseUrl + path).converter(converter).jsonBody(body).enqueue(callback)
    }

    fun <T> postJsonBody(path: String, body: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        HttpRequests.post().configuration(config).url(baseUrl + path).converter(converter).jsonBody(body).enqueue(callback)
    }
}
