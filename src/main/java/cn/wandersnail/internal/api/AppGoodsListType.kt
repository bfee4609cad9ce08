/*
 * TypeToken subclass that keeps List<AppGoods> available as a runtime Type.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.AppGoods

import com.google.gson.reflect.TypeToken

class AppGoodsListType : TypeToken<List<AppGoods>>()
