/*
 * TypeToken subclass that keeps List<ScoreSubmittedRecord> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.ScoreSubmittedRecord

import com.google.gson.reflect.TypeToken

class ScoreSubmittedRecordListType : TypeToken<List<ScoreSubmittedRecord>>()
