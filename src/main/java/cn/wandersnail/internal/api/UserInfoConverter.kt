/*
 * Parses user-info JSON into UserDetailInfo; the constructor takes only a UserInfoInnerCallback,
 * which caches each non-null result.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.RespDataConverter
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo

internal class UserInfoConverter(callback: UserInfoInnerCallback, private val api: API) :
    RespDataConverter<UserDetailInfo>(callback) {
    override fun convert(json: String): UserDetailInfo? {
        return api.gson.fromJson(json, UserDetailInfo::class.java)
    }
}
