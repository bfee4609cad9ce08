package cn.wandersnail.internal.api.entity.resp

/**
 * 生日密码（/api/v2/3part/birthday/pwd）。本应用不读取其中的字段
 */
class BirthdayPassword
