package cn.wandersnail.internal.api.entity.resp

/**
 * 百度云应用配置。本应用不读取其中的字段
 */
class BaiduCloudApp
