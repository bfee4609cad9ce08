/*
 * Identifies, by its id, the connection whose state changed.
 */
package cn.wandersnail.universaldebugging.ui.net

import androidx.annotation.Keep

@Keep
data class ConnectionStateChangeEvent(val id: Int)
