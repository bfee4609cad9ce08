package cn.wandersnail.internal.api.entity.resp

class AdData {
    var requestType: String? = null
}
