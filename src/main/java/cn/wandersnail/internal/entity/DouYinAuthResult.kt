/*
 * Carries one Douyin SDK authorization response as an immutable value.
 */
package cn.wandersnail.internal.entity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization

data class DouYinAuthResult(val resp: Authorization.Response)
