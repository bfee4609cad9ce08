package cn.wandersnail.internal.api.entity.resp

/**
 * 生日花语（/api/v2/3part/birthday/flower）。本应用不读取其中的字段
 */
class BirthdayFlower
