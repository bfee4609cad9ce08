package cn.wandersnail.internal.api.entity.resp

class UserDetailInfo {
    var id: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
}
