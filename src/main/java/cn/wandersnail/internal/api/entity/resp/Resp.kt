package cn.wandersnail.internal.api.entity.resp

/**
 * Envelope of every answer of the api server: {"code": 0, "msg": "...", "data": ...}. code 0 means
 * success; the token codes tell that the login token sent in X-Snail-Token cannot be used.
 */
open class Resp<T> {
    var code: Int = -1
    var msg: String = ""
    var data: T? = null

    val isSuccessful: Boolean
        get() = code == CODE_SUCCESS

    /** No token was sent. */
    val isTokenMissing: Boolean
        get() = code == CODE_TOKEN_MISSING

    /** The token is unknown to the server. */
    val isTokenInvalid: Boolean
        get() = code == CODE_TOKEN_INVALID

    /** The token has expired. */
    val isTokenExpired: Boolean
        get() = code == CODE_TOKEN_EXPIRED

    /** The token does not belong to this app or device. */
    val isTokenIllegal: Boolean
        get() = code == CODE_TOKEN_ILLEGAL

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_TOKEN_MISSING = 40100
        const val CODE_TOKEN_INVALID = 40101
        const val CODE_TOKEN_EXPIRED = 40102
        const val CODE_TOKEN_ILLEGAL = 40103
    }
}
