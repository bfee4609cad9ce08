package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.PhoneWebTool

import com.google.gson.reflect.on3ah

/**
 * Its type lets api.gson.fromJson parse a JSON array into List<PhoneWebTool>.
 */
class PhoneWebToolListType : on3ah<List<PhoneWebTool>>()
