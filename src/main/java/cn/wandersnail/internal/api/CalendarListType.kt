package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.CalendarVO

import com.google.gson.reflect.on3ah

/**
 * Its type lets api.gson.fromJson parse a JSON array into List<CalendarVO>.
 */
class CalendarListType : on3ah<List<CalendarVO>>()
