/*
 * TypeToken subclass that keeps List<PhoneNumState> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.PhoneNumState

import com.google.gson.reflect.TypeToken

class PhoneNumStateListType : TypeToken<List<PhoneNumState>>()
