package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.AppGoods

import com.google.gson.reflect.on3ah

/**
 * Its type lets api.gson.fromJson parse a JSON array into List<AppGoods>.
 */
class AppGoodsListType : on3ah<List<AppGoods>>()
