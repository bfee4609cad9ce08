/*
 * TypeToken subclass that gives Gson List<BoundAccount> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.BoundAccount

import com.google.gson.reflect.TypeToken

class BoundAccountListType : TypeToken<List<BoundAccount>>()
