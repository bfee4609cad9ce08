/*
 * TypeToken subclass that keeps List<Feedback> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.Feedback

import com.google.gson.reflect.TypeToken

class FeedbackListType : TypeToken<List<Feedback>>()
