/*
 * A process-wide registry of ConnectionHolder instances keyed by connection id. put replaces any
 * holder stored under the same id, and delete disconnects the holder before removing it.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.util.SparseArray

object ConnectionHolderMgr {
    private val connectionHolders: SparseArray<ConnectionHolder> = SparseArray()

    @Synchronized
    fun delete(id: Int) {
        val holder = connectionHolders.get(id) ?: return
        holder.disconnect()
        connectionHolders.delete(id)
    }

    operator fun get(id: Int): ConnectionHolder? {
        return connectionHolders[id]
    }

    @Synchronized
    fun put(connectionHolder: ConnectionHolder) {
        connectionHolders.put(connectionHolder.connection.id, connectionHolder)
    }
}
