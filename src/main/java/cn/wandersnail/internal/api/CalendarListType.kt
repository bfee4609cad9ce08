/*
 * TypeToken subclass that keeps List<CalendarVO> as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.CalendarVO

import com.google.gson.reflect.TypeToken

class CalendarListType : TypeToken<List<CalendarVO>>()
