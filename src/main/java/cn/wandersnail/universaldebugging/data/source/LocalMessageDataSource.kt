/*
 * Moves local message reads and writes off the calling thread by running each DAO call on an
 * injectable dispatcher, defaulting to Dispatchers.IO. Nothing is wrapped in Result, so DAO
 * exceptions reach the caller.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.data.dao.LocalMessageDao
import cn.wandersnail.universaldebugging.data.entity.LocalMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalMessageDataSource(
    private val dao: LocalMessageDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun batchDelete(messages: List<LocalMessage>) {
        withContext(ioDispatcher) {
            dao.batchDelete(messages)
        }
    }

    suspend fun batchInsert(messages: List<LocalMessage>) {
        withContext(ioDispatcher) {
            dao.batchInsert(messages)
        }
    }

    suspend fun batchUpdate(messages: List<LocalMessage>) {
        withContext(ioDispatcher) {
            dao.batchUpdate(messages)
        }
    }

    suspend fun load(id: Int): LocalMessage? {
        return withContext(ioDispatcher) {
            dao.load(id)
        }
    }

    suspend fun loadAll(): List<LocalMessage> {
        return withContext(ioDispatcher) {
            dao.loadAll()
        }
    }

    /**
     * Neither suspending nor switched to the dispatcher; the DAO's LiveData is returned directly
     * for observers to watch.
     */
    fun loadAllObservable(): LiveData<List<LocalMessage>> {
        return dao.loadAllObservable()
    }

    suspend fun update(message: LocalMessage) {
        withContext(ioDispatcher) {
            // A single message goes to batchUpdate, so that DAO method must accept one entity as
            // well as a list.
            dao.batchUpdate(message)
        }
    }
}
