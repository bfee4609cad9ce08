/*
 * Moves communication-log reads and writes off the caller's thread: every suspend method switches
 * to ioDispatcher with withContext, calls the matching CommLogDao method and returns its result,
 * so callers can use them from the main thread.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.dao.CommLogDao
import cn.wandersnail.universaldebugging.data.entity.CommLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO and can be replaced by passing another dispatcher.
 */
class CommLogDataSource(
    private val dao: CommLogDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun delete(type: Int): Unit = withContext(ioDispatcher){
        dao.delete(type)
    }

    suspend fun delete(type: Int, date: String): Unit = withContext(ioDispatcher){
        dao.delete(type, date)
    }

    suspend fun insert(log: CommLog): Unit = withContext(ioDispatcher){
        dao.insert(log)
    }

    suspend fun selectDates(type: Int): List<String> = withContext(ioDispatcher){
        dao.selectDates(type)
    }

    suspend fun select(type: Int, date: String): List<CommLog> = withContext(ioDispatcher){
        dao.select(type, date)
    }

    /**
     * like is handed to the dao as is, with no wildcards added here.
     */
    suspend fun selectLike(type: Int, date: String, like: String): List<CommLog> = withContext(ioDispatcher) {
        dao.selectLike(type, date, like)
    }
}
