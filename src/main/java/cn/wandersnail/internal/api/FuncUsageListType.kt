package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.FuncUsage

import com.google.gson.reflect.on3ah

/**
 * Its type lets api.gson.fromJson parse a JSON array into List<FuncUsage>.
 */
class FuncUsageListType : on3ah<List<FuncUsage>>()
