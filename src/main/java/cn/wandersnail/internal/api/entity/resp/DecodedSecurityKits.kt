package cn.wandersnail.internal.api.entity.resp

/**
 * Security kits with their keys as received (encrypted) and as decrypted by the native library.
 */
class DecodedSecurityKits {
    var kitsId: String? = null
    var encryptedPublicKey: ByteArray? = null
    var encryptedSignKey: ByteArray? = null
    var decryptedPublicKey: ByteArray? = null
    var decryptedSignKey: ByteArray? = null
    var expireTime: Long? = null
}
