/*
 * Encrypts request payloads with a per-instance AES-256 key, signs request parameters with
 * HmacSHA256, and decrypts server responses with the same AES key. init must run first. It builds
 * the RSA public key, generates the AES key, RSA-encrypts that key for sending, and stores the
 * assigned sign key; isReady also requires dynamicSignKeyProvider to be assigned.
 * createEncryptParams encrypts the JSON form of params, adds the wrapped key and the IV, then
 * passes the map to createSignedParams. That method adds kitsId, builds a sorted key=value string,
 * and writes nonce, timestamp and signature into the caller's headers map.
 */
package cn.wandersnail.internal.api

import android.util.Base64

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.internal.utils.CompressUtil

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import annotations.NonNull2
import annotations.Nullable2

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 接口加密处理器：
 * 1. 使用RSA和AES来加密数据
 * 2. 使用HmacSHA256对参数进行签名
 *
 */
class ApiSecurityProcessor {

    companion object {
        @NonNull2
        private const val AES_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
        @NonNull2
        private const val SIGN_ALGORITHM = "HmacSHA256"
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Set by init before key setup starts, so it keeps its value even when init later fails.
     */
    private var kitsId: String? = null
    //RSA公钥
    private var publicKey: PublicKey? = null
    //AES密钥
    private var aesKey: SecretKey? = null
    //RSA加密后的AES密钥
    private var encryptedAesKey: String? = null
    //分配的密钥
    private var signKey: SecretKey? = null

    //每次请求获取动态签名密钥
    lateinit var dynamicSignKeyProvider: DynamicSignKeyProvider

    /**
     * 创建加密之后的参数
     *
     * @param headers 请求头
     * @param params 参数对象，使用gson转换
     * @param encrypt 为true时使用分配的签名密钥，否则使用动态签名密钥
     */
    @NonNull2
    @Throws(Exception::class)
    fun createEncryptParams(@NonNull2 headers: MutableMap<String, String>, @Nullable2 params: Any?, encrypt: Boolean = true): Map<String, Any> {
        if (isReady()) {
            val cipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
            // No IV is passed in CBC mode, so the cipher creates a fresh random IV on every call;
            // it is sent Base64-encoded as "iv" so the matching decryption can use it.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey)
            val ivBase64 = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
            val encryptParams = HashMap<String, Any>()
            encryptParams["encryptedKey"] = encryptedAesKey!!
            // With null params no encryptedData entry is added; the map still carries encryptedKey
            // and iv and is still signed.
            if (params != null) {
                val strJson = gson.toJson(params)
                encryptParams["encryptedData"] = Base64.encodeToString(cipher.doFinal(strJson.toByteArray()), Base64.NO_WRAP)
            }
            encryptParams["iv"] = ivBase64
            // Signing runs after encryption, so the signature covers encryptedKey, encryptedData,
            // iv and the kitsId that createSignedParams adds.
            createSignedParams(headers, encryptParams, encrypt)
            return encryptParams
        } else {
            throw Exception("接口加密处理器未初始化")
        }
    }

    /**
     * 签名参数，已初始化时加上kitsId
     *
     * @param headers 请求头
     * @param params 参数
     * @param encrypt 为true时使用分配的签名密钥，否则使用动态签名密钥
     */
    @NonNull2
    fun createSignedParams(@NonNull2 headers: MutableMap<String, String>, @NonNull2 params: MutableMap<String, Any>, encrypt: Boolean = true): MutableMap<String, Any> {
        //生成随机数
        val nonce = StringUtils.randomUuid()
        // Whole seconds as a decimal string; for example 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        var splice = ""
        // kitsId is put into params before the keys are sorted, so it becomes part of the signed
        // string.
        if (isReady()) {
            params["kitsId"] = kitsId!!
        }
        // Keys sorted lexicographically, then nonce and timestamp appended, e.g. {b=2, a=1} gives
        // "a=1&b=2&nonce=<uuid>&timestamp=<secs>".
        val keyList = ArrayList(params.keys)
        //字典序排序
        keyList.sort()
        for (key in keyList) {
            // Values are rendered with their toString form and are not URL-encoded, so the other
            // side must rebuild exactly this text to verify the signature.
            splice += "$key=${params[key]}&"
        }
        splice += ("nonce=" + nonce + "&" + "timestamp=" + timestamp)
        // Both headers are set before signing, so they are present even when signing fails below.
        headers["X-Snail-Nonce"] = nonce
        headers["X-Snail-Timestamp"] = timestamp

        //生成签名
        try {
            val mac = Mac.getInstance(SIGN_ALGORITHM)
            // If signKey is null, the !! throws and the catch below returns params without any
            // X-Snail-Sign header.
            val finalSignKey = if (encrypt) signKey!! else {
                // The dynamic key is requested per call with this request's nonce and timestamp,
                // 32 bytes long; an unassigned lateinit provider throws here and is handled by the
                // same catch.
                SecretKeySpec(dynamicSignKeyProvider.getKey(nonce, timestamp, 32), SIGN_ALGORITHM)
            }
            mac.init(finalSignKey)
            // A 32-byte HmacSHA256 result becomes 64 lowercase hex characters.
            headers["X-Snail-Sign"] = StringUtils.toHex(mac.doFinal(splice.toByteArray()), "").lowercase(Locale.ROOT)
            return params
        } catch (e: Exception) {
            Logger.e("NET-API ApiSecurityProcessor", "参数签名异常", e)
        }
        return params
    }

    /**
     * 解密服务器返回的数据
     *
     * @param encryptedData 加密数据
     * @param iv AES加密向量
     * @param decompress 是否需要解压缩
     */
    @NonNull2
    @Throws(Exception::class)
    fun decryptData(@NonNull2 encryptedData: String, @NonNull2 iv: String, decompress: Boolean): String {
        if (isReady()) {
            val cipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
            // The IV is Base64 text supplied with the response; decoding, IV length and padding
            // errors propagate to the caller as declared by @Throws.
            cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)))
            val decryptData = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP))
            // Decompression runs after decryption, so the payload must have been compressed before
            // it was encrypted.
            return if (decompress) {
                String(CompressUtil.decompressByGZIP(decryptData))
            } else {
                String(decryptData)
            }
        } else {
            // Unlike createEncryptParams, this method only logs a warning when the processor is
            // not ready and does not throw.
            Logger.w("NET-API ApiSecurityProcessor", "接口加密处理器未初始化")
        }
        return ""
    }

    /**
     * publicKeyBytes must be an X.509 SubjectPublicKeyInfo encoding. Each call creates a new AES
     * key, so responses encrypted under the previous key no longer decrypt. Returns true only if
     * every step succeeds.
     */
    internal fun init(@NonNull2 kitsId: String, @NonNull2 publicKeyBytes: ByteArray, @NonNull2 signKeyBytes: ByteArray): Boolean {
        this.kitsId = kitsId
        try {
            //创建公钥
            val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            publicKey = keyFactory.generatePublic(publicKeySpec)
            //创建AES密钥
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(256)
            aesKey = keyGenerator.generateKey()

            val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // The 32-byte AES key is wrapped with RSA PKCS#1 padding, and the Base64 result is
            // sent unchanged as encryptedKey on every encrypted request.
            encryptedAesKey = Base64.encodeToString(rsaCipher.doFinal(aesKey!!.encoded), Base64.NO_WRAP)

            //创建签名密钥
            this.signKey = SecretKeySpec(signKeyBytes, SIGN_ALGORITHM)

            Logger.d("NET-API ApiSecurityProcessor", "接口加密处理器初始化成功")
            return true
        } catch (e: Exception) {
            Logger.e("NET-API ApiSecurityProcessor", "接口加密处理器初始化失败", e)
        }
        return false
    }

    fun isReady(): Boolean {
        // All four keys and the provider must be present; a failed init leaves at least one of
        // these keys null when it fails partway through.
        return publicKey != null && aesKey != null && encryptedAesKey != null && signKey != null && ::dynamicSignKeyProvider.isInitialized
    }

    /**
     * Supplies raw HmacSHA256 key bytes of the requested length for a given nonce and timestamp;
     * createSignedParams asks for 32 bytes.
     */
    interface DynamicSignKeyProvider {
        @NonNull2
        fun getKey(@NonNull2 nonce: String, @NonNull2 timestamp: String, length: Int): ByteArray
    }
}
