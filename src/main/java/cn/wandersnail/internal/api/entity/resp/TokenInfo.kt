package cn.wandersnail.internal.api.entity.resp

class TokenInfo {
    var token: String? = null
    var expires: Long? = null
}
