/*
 * Moves ServiceUuidDao calls onto the I/O dispatcher, with rows looked up by address. delete and
 * insert let DAO exceptions reach the caller, while selectOne returns them as a Result.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.Result
import cn.wandersnail.universaldebugging.data.dao.ServiceUuidDao
import cn.wandersnail.universaldebugging.data.entity.ServiceUuid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceUuidDataSource(
    private val dao: ServiceUuidDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    
    suspend fun delete(address: String): Unit = withContext(ioDispatcher) {
        dao.delete(address)
    }
    
    suspend fun insert(serviceUuid: ServiceUuid): Unit = withContext(ioDispatcher) {
        dao.insert(serviceUuid)
    }
    
    suspend fun selectOne(address: String) = withContext(ioDispatcher) {
        try {
            Result.Success(dao.selectOne(address))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
