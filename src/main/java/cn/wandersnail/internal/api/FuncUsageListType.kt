/*
 * TypeToken subclass that keeps List<FuncUsage> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.FuncUsage

import com.google.gson.reflect.TypeToken

class FuncUsageListType : TypeToken<List<FuncUsage>>()
