/*
 * Applies the same pattern to notify characteristics: every DAO call moves onto ioDispatcher
 * through withContext, so the DAO work does not run on the caller's dispatcher. delete, deleteItem
 * and insert return nothing and catch nothing. load and loadAll turn any thrown Exception into
 * Result.Error rather than rethrowing it.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.Result
import cn.wandersnail.universaldebugging.data.dao.LastNotifyCharacteristicDao
import cn.wandersnail.universaldebugging.data.entity.LastNotifyCharacteristic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * 保存用户设置通知的数据源
 */
class LastNotifyCharacteristicDataSource(
    private val dao: LastNotifyCharacteristicDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun delete(address: String) {
        withContext(ioDispatcher) {
            dao.delete(address)
        }
    }

    /**
     * Passes the service and characteristic UUIDs along with the address, whereas delete sends the
     * address alone.
     */
    suspend fun deleteItem(address: String, service: UUID, characteristic: UUID) {
        withContext(ioDispatcher) {
            dao.deleteItem(address, service, characteristic)
        }
    }

    suspend fun insert(characteristic: LastNotifyCharacteristic) {
        withContext(ioDispatcher) {
            // 已存在则不重复插入
            if (!dao.load(characteristic.address).contains(characteristic)) {
                dao.insert(characteristic)
            }
        }
    }

    suspend fun load(address: String): Result<List<LastNotifyCharacteristic>> {
        return withContext(ioDispatcher) {
            try {
                val list = dao.load(address)
                Result.Success(list)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    suspend fun loadAll(): Result<List<LastNotifyCharacteristic>> {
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
