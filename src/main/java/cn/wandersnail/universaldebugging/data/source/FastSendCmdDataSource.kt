/*
 * Wraps a FastSendCmd DAO the same way: commands are listed by an Int type as LiveData, while each
 * write and single-row lookup suspends and runs on ioDispatcher. Writes come in single-row and
 * list forms, and deletes can go by id or by type.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.data.dao.FastSendCmdDao
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FastSendCmdDataSource(
    private val dao: FastSendCmdDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returned without a dispatcher switch; observers get the commands whose type matches.
     */
    fun selectList(type: Int): LiveData<List<FastSendCmd>> {
        return dao.selectList(type)
    }

    suspend fun insert(cmd: FastSendCmd) {
        withContext(ioDispatcher) {
            dao.insert(cmd)
        }
    }

    suspend fun deleteByType(type: Int) {
        withContext(ioDispatcher) {
            dao.deleteByType(type)
        }
    }

    suspend fun deleteById(id: Int) {
        withContext(ioDispatcher) {
            dao.deleteById(id)
        }
    }

    suspend fun update(cmd: FastSendCmd) {
        withContext(ioDispatcher) {
            dao.update(cmd)
        }
    }

    /**
     * The whole list goes to the DAO in one call rather than row by row.
     */
    suspend fun delete(entries: List<FastSendCmd>) {
        return withContext(ioDispatcher){
            dao.delete(entries)
        }
    }

    suspend fun update(entries: List<FastSendCmd>) {
        return withContext(ioDispatcher){
            dao.update(entries)
        }
    }

    /**
     * Suspends on ioDispatcher because the row is read once, not observed; a null from the DAO is
     * passed through.
     */
    suspend fun selectOne(id: Int): FastSendCmd? {
        return withContext(ioDispatcher) {
            dao.selectOne(id)
        }
    }

    /**
     * Matches on type, encoding and command text together; null passes through as above.
     */
    suspend fun selectOne(type: Int, encoding: String, cmd: String): FastSendCmd? {
        return withContext(ioDispatcher) {
            dao.selectOne(type, encoding, cmd)
        }
    }
}
