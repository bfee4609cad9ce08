package cn.wandersnail.internal.api.entity.resp

/**
 * 应用功能使用情况（/api/v2/funcusage/list）。本应用不读取其中的字段
 */
class FuncUsage
