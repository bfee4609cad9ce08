package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.ScoreSubmittedRecord

import com.google.gson.reflect.on3ah

/**
 * Its type lets api.gson.fromJson parse a JSON array into List<ScoreSubmittedRecord>.
 */
class ScoreSubmittedRecordListType : on3ah<List<ScoreSubmittedRecord>>()
