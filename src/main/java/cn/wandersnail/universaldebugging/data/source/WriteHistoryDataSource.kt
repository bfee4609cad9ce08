/*
 * Runs write-history database writes as suspend calls on an injectable dispatcher, IO by default,
 * while reads return the DAO's LiveData directly. Each insert also trims stored history of the
 * same type down to a size limit kept in MMKV.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.dao.WriteHistoryDao
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WriteHistoryDataSource(
    private val dao: WriteHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun insert(history: WriteHistory) = withContext(ioDispatcher) {
        dao.insert(history)

        // 插入数据库后，删除多余的数据
        val deletes = ArrayList<WriteHistory>()
        // The limit falls back to 15 when nothing is stored under this key.
        val size = MyApp.MMKV.decodeInt(
            "write_history_records_size",
            15
        )
        // Rows past the limit are picked by position in the order selectAll returns them; with a
        // limit of 15 and 17 rows, indexes 15 and 16 are deleted.
        dao.selectAll(history.type).forEachIndexed { index, writeHistory ->
            if (index >= size) {
                deletes.add(writeHistory)
            }
        }
        if (deletes.isNotEmpty()) {
            dao.deleteBatch(deletes)
        }
    }

    suspend fun deleteAll() = withContext(ioDispatcher) {
        dao.deleteAll()
    }

    suspend fun delete(type: Int) = withContext(ioDispatcher) {
        dao.delete(type)
    }

    suspend fun delete(history: WriteHistory) = withContext(ioDispatcher) {
        dao.delete(history)
    }

    fun select(type: Int, encoding: String): LiveData<List<WriteHistory>> {
        return dao.select(type, encoding)
    }

    fun selectAllObservable(type: Int): LiveData<List<WriteHistory>> {
        return dao.selectAllObservable(type)
    }
}
