package cn.wandersnail.internal.api.entity.req

class EmailLoginReq {
}
