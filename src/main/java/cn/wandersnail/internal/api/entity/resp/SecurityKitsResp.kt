package cn.wandersnail.internal.api.entity.resp

/**
 * Answer of /api/v2/getapisecuritykits. data is null when the kits named by the request's kitsId are
 * still current.
 */
class SecurityKitsResp : Resp<SecurityKitsResp.SecurityKits>() {
    class SecurityKits {
        var kitsId: String? = null
        /** Base64 of the encrypted RSA public key (X.509). */
        var encryptedPublicKey: String? = null
        /** Base64 of the encrypted HmacSHA256 sign key. */
        var encryptedSignKey: String? = null
        /** Milliseconds since the epoch after which the kits must be fetched again. */
        var expireTime: Long? = null
    }
}
