package cn.wandersnail.internal.api.entity.resp

class DouYinAccessToken {
}
