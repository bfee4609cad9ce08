/*
 * Network communication settings follow the same pattern: delete, insert and update each suspend
 * on ioDispatcher around one DAO call, and lookup by id returns the DAO's LiveData directly.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.data.dao.NetCommSettingsDao
import cn.wandersnail.universaldebugging.data.entity.NetCommSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetCommSettingsDataSource(private val dao: NetCommSettingsDao, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /**
     * Deletes by connection id rather than by entity, unlike insert and update.
     */
    suspend fun delete(connId: Int): Unit = withContext(ioDispatcher) {
        dao.delete(connId)
    }

    fun findById(id: Int): LiveData<NetCommSettings> {
        return dao.findById(id)
    }

    suspend fun insert(settings: NetCommSettings): Unit = withContext(ioDispatcher) {
        dao.insert(settings)
    }

    suspend fun update(settings: NetCommSettings): Unit = withContext(ioDispatcher) {
        dao.update(settings)
    }
}
