package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.Feedback

import com.google.gson.reflect.on3ah

/**
 * Its type lets api.gson.fromJson parse a JSON array into List<Feedback>.
 */
class FeedbackListType : on3ah<List<Feedback>>()
