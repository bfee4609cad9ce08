package cn.wandersnail.internal.api.entity.resp

/**
 * Answer of a request sent with encrypted data. On success the payload is AES/CBC encrypted with the
 * request's AES key: encryptedData and iv are Base64, compressed tells that the plain bytes are
 * GZIP-compressed.
 */
class EncryptedDataResp : Resp<Any>() {
    var encryptedData: String? = null
    var iv: String? = null
    var compressed: Boolean? = null
}
