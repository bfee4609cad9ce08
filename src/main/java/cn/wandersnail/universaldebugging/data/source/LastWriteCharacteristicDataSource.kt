/*
 * Runs the DAO reads and writes for last written characteristics on an injectable dispatcher,
 * defaulting to Dispatchers.IO, so callers can use them from any coroutine. The two reads wrap
 * their outcome in Result, while insert and update let DAO exceptions reach the caller.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.Result
import cn.wandersnail.universaldebugging.data.dao.LastWriteCharacteristicDao
import cn.wandersnail.universaldebugging.data.entity.LastWriteCharacteristic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastWriteCharacteristicDataSource(
    private val dao: LastWriteCharacteristicDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun insert(characteristic: LastWriteCharacteristic) {
        withContext(ioDispatcher) {
            dao.insert(characteristic)
        }
    }

    suspend fun load(address: String): Result<LastWriteCharacteristic?> {
        return withContext(ioDispatcher) {
            try {
                // Success can hold null when the DAO finds no entry for the address, so callers
                // must tell "nothing stored" apart from Error.
                Result.Success(dao.load(address))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    suspend fun loadAll(): Result<List<LastWriteCharacteristic>> {
        return withContext(ioDispatcher) {
            try {
                Result.Success(dao.loadAll())
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    suspend fun update(characteristic: LastWriteCharacteristic) {
        withContext(ioDispatcher) {
            dao.update(characteristic)
        }
    }
}
