/*
 * TypeToken subclass that keeps List<PhoneWebTool> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.PhoneWebTool

import com.google.gson.reflect.TypeToken

class PhoneWebToolListType : TypeToken<List<PhoneWebTool>>()
