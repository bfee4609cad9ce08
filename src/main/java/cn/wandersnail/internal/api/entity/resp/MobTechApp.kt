package cn.wandersnail.internal.api.entity.resp

/**
 * MobTech应用配置。本应用不读取其中的字段
 */
class MobTechApp
