/*
 * Retrofit body converter that reads the whole response as a string and parses it into cls with
 * the shared Gson. Any failure, including an I/O error while reading, is rethrown as
 * ConvertException with the original error as its cause.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.http.exception.ConvertException

import annotations.NonNull2
import annotations.Nullable2

import okhttp3.ResponseBody

import retrofit2.Converter

class JsonRespConverter<T>(@NonNull2 private val cls: Class<T>) : Converter<ResponseBody, T> {
    @Nullable2
    @Throws(ConvertException::class)
    override fun convert(@NonNull2 value: ResponseBody): T? {
        return try {
            API.gson().fromJson(value.string(), cls)
        } catch (e: Throwable) {
            throw ConvertException(e.message, e)
        }
    }
}
