package cn.wandersnail.internal.api.entity.req

class EmailRegisterReq {
}
