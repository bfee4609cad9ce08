/*
 * Runs each call to the indicate-characteristic DAO inside withContext on the injected dispatcher,
 * which is Dispatchers.IO unless a caller passes another one. The write methods delete, deleteItem
 * and insert let DAO exceptions reach the caller. The read methods load and loadAll catch any
 * Exception and return it as Result.Error, so their callers branch on the Result.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.Result
import cn.wandersnail.universaldebugging.data.dao.LastIndicateCharacteristicDao
import cn.wandersnail.universaldebugging.data.entity.LastIndicateCharacteristic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * 上次开启indicate的特征的数据源
 */
class LastIndicateCharacteristicDataSource(
    private val dao: LastIndicateCharacteristicDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Hands the DAO only the address, unlike deleteItem, which also passes the service and
     * characteristic UUIDs.
     */
    suspend fun delete(address: String) {
        withContext(ioDispatcher) {
            dao.delete(address)
        }
    }

    suspend fun deleteItem(address: String, service: UUID, characteristic: UUID) {
        withContext(ioDispatcher) {
            dao.deleteItem(address, service, characteristic)
        }
    }

    suspend fun insert(characteristic: LastIndicateCharacteristic) {
        withContext(ioDispatcher) {
            // 已存在则不重复插入
            if (!dao.load(characteristic.address).contains(characteristic)) {
                dao.insert(characteristic)
            }
        }
    }

    suspend fun load(address: String): Result<List<LastIndicateCharacteristic>> {
        return withContext(ioDispatcher) {
            try {
                val list = dao.load(address)
                Result.Success(list)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    suspend fun loadAll(): Result<List<LastIndicateCharacteristic>> {
        return withContext(ioDispatcher) {
            try {
                val list = dao.loadAll()
                Result.Success(list)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
