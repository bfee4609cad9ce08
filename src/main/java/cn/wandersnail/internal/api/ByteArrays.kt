/*
 * Null-or-empty check for byte arrays; its contract lets the compiler treat the receiver as
 * non-null after a false result.
 */
package cn.wandersnail.internal.api

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * 字节数组为null或长度为0
 */
@OptIn(ExperimentalContracts::class)
internal fun ByteArray?.isNullOrEmpty(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmpty != null)
    }
    return this == null || this.isEmpty()
}
