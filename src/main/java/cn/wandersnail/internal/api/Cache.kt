/*
 * Stores four response types as JSON strings in the key-value store from API.inst().getMMKV(),
 * with one fixed key per type, and reads them back through the shared Gson. cache chooses the key
 * from the object's runtime type, while get and clean choose it from a Class. clean ignores any
 * other class, and get returns null for it.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo

import annotations.NonNull2
import annotations.Nullable2

class Cache {
    companion object {
        @NonNull2
        private const val KEY_LOGIN_VO = "Cache::LOGIN_VO"
        @NonNull2
        private const val KEY_USER_INFO = "Cache::USER_INFO"
        @NonNull2
        private const val KEY_APP_UNIVERSAL = "Cache::APP_UNIVERSAL"
        @NonNull2
        private const val KEY_OFFLINE_USE_LICENSE = "Cache::OFFLINE_USE_LICENSE"
    }

    fun clean(clazz: Class<*>) {
        when (clazz) {
            LoginVO::class.java -> API.inst().getMMKV().remove(KEY_LOGIN_VO)
            UserDetailInfo::class.java -> API.inst().getMMKV().remove(KEY_USER_INFO)
            AppUniversal::class.java -> API.inst().getMMKV().remove(KEY_APP_UNIVERSAL)
            OfflineUseLicense::class.java -> API.inst().getMMKV().remove(KEY_OFFLINE_USE_LICENSE)
        }
    }

    @Nullable2
    operator fun <T> get(@NonNull2 clazz: Class<T>): T? {
        // Matching compares Class objects for equality, so a subclass of a listed type gets no key
        // here, unlike the `is` checks in cache.
        val key = when (clazz) {
            LoginVO::class.java -> KEY_LOGIN_VO
            AppUniversal::class.java -> KEY_APP_UNIVERSAL
            UserDetailInfo::class.java -> KEY_USER_INFO
            OfflineUseLicense::class.java -> KEY_OFFLINE_USE_LICENSE
            else -> null
        } ?: return null

        val strJson = API.inst().getMMKV().decodeString(key)
        return try {
            // A missing key yields a null string, which Gson turns into null; unparsable JSON is
            // also reported as null through the catch.
            API.gson().fromJson(strJson, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @Nullable2
    fun <T> getList(@NonNull2 clazz: Class<T>): MutableList<T>? {
        return null
    }

    fun cache(data: Any) {
        // Uses `is` checks, so a subclass instance is stored under its parent type's key.
        val key = when (data) {
            is LoginVO -> KEY_LOGIN_VO
            is AppUniversal -> KEY_APP_UNIVERSAL
            is UserDetailInfo -> KEY_USER_INFO
            is OfflineUseLicense -> KEY_OFFLINE_USE_LICENSE
            else -> {
                if (data is List<*>) {
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    data[0]
                }
                return
            }
        }
        // Overwrites any earlier value stored for the same type.
        API.inst().getMMKV().encode(key, API.gson().toJson(data))
    }
}
