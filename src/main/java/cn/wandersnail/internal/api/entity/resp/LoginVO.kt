package cn.wandersnail.internal.api.entity.resp

class LoginVO {
    var token: String? = null
    var expires: Long? = null
    var boundAccounts: List<BoundAccount>? = null
    var loginType: String? = null
    var blacklistUser: Boolean? = null
}
