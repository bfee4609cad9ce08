package cn.wandersnail.internal.api.entity.resp

/**
 * 空号检测结果（/api/v2/phonenum/checkphonestatus）。本应用不读取其中的字段
 */
class PhoneNumState
