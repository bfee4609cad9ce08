package cn.wandersnail.internal.api.entity.resp

/**
 * 老黄历（/api/v2/3part/calendar）。本应用不读取其中的字段
 */
class CalendarVO
