/*
 * Runs every NetConnectionDao and NetCommSettingsDao call on the injected I/O dispatcher, so
 * callers can use these suspend methods from any coroutine context. Each method switches context
 * with withContext and forwards to one DAO query, returning its result unchanged. Both delete
 * overloads first remove the communication settings stored under the connection's id, then the
 * connection itself.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.dao.NetCommSettingsDao
import cn.wandersnail.universaldebugging.data.dao.NetConnectionDao
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetConnectionDataSource(
    private val dao: NetConnectionDao,
    private val commSettingsDao: NetCommSettingsDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Settings keyed by the same id are removed before the connection row.
     */
    suspend fun delete(id: Int): Unit = withContext(ioDispatcher) {
        commSettingsDao.delete(id)
        dao.delete(id)
    }
    
    suspend fun find(id: Int) = withContext(ioDispatcher) {
        dao.find(id)
    }
    
    suspend fun findAll() = withContext(ioDispatcher) {
        dao.findAll()
    }

    suspend fun findAllWithSort() = withContext(ioDispatcher) {
        dao.findAllWithSort()
    }
    
    suspend fun insert(connection: NetConnection): Unit = withContext(ioDispatcher) {
        dao.insert(connection)
    }
    
    suspend fun update(connection: NetConnection): Unit = withContext(ioDispatcher) {
        dao.update(connection)
    }
    
    /**
     * Uses connection.id to remove its settings, then deletes the row by entity rather than by id.
     */
    suspend fun delete(connection: NetConnection): Unit = withContext(ioDispatcher) {
        commSettingsDao.delete(connection.id)
        dao.delete(connection)
    }

    suspend fun findAll(type: Int) = withContext(ioDispatcher) {
        dao.findAllByType(type)
    }

    suspend fun findAllWithSort(type: Int) = withContext(ioDispatcher) {
        dao.findAllWithSortByType(type)
    }
}
