package cn.wandersnail.internal.api.entity.resp

/**
 * 是否可提交评分（/api/v2/scoreapp/checksubmittable）。本应用不读取其中的字段
 */
class ScoreSubmittable
