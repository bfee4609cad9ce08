/*
 * Carries one WeChat open SDK BaseResp response as an immutable value.
 */
package cn.wandersnail.internal.entity

import com.tencent.mm.opensdk.modelbase.BaseResp

data class WXAuthResult(val resp: BaseResp)
