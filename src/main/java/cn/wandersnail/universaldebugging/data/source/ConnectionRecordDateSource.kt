/*
 * Wraps ConnectionRecordDao so that each call runs on ioDispatcher through withContext and
 * suspends the caller until the dao returns. Save, delete and the existence check pass straight
 * through, while select builds its own raw SQL query.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.sqlite.db.SimpleSQLiteQuery
import cn.wandersnail.universaldebugging.data.dao.ConnectionRecordDao
import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionRecordDateSource(
    private val dao: ConnectionRecordDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun save(record: ConnectionRecord): Unit = withContext(ioDispatcher) {
        dao.save(record)
    }

    suspend fun delete(record: ConnectionRecord): Unit = withContext(ioDispatcher) {
        dao.delete(record)
    }

    suspend fun deleteById(id: String): Unit = withContext(ioDispatcher) {
        dao.deleteById(id)
    }

    suspend fun exists(id: String): Boolean = withContext(ioDispatcher) {
        dao.exists(id)
    }

    suspend fun select(type: Int, limit: Int): List<ConnectionRecord> = withContext(ioDispatcher) {
        // type and limit are Ints written directly into the SQL text, and rows come back newest
        // first by time; for example, type 1 with limit 20 gives the 20 most recent type-1
        // records.
        dao.select(SimpleSQLiteQuery("select * from ConnectionRecord where type = $type order by time desc limit $limit"))
    }
}
