package cn.wandersnail.internal.api.entity.resp

/**
 * 网页工具（/api/v2/webtools）。本应用不读取其中的字段
 */
class PhoneWebTool
