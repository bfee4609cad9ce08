/*
 * Wraps a CustomProduct DAO so that the product list is read as LiveData straight from the DAO,
 * while every write is a suspend call that runs on ioDispatcher. Callers observe selectAll and
 * make writes from a coroutine.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.data.dao.CustomProductDao
import cn.wandersnail.universaldebugging.data.entity.CustomProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomProductDataSource(
    private val dao: CustomProductDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * No dispatcher switch here, since the DAO's LiveData is returned to be observed, not awaited.
     */
    fun selectAll(): LiveData<List<CustomProduct>> {
        return dao.selectAll()
    }

    suspend fun add(product: CustomProduct) {
        withContext(ioDispatcher) {
            dao.add(product)
        }
    }

    suspend fun update(product: CustomProduct) {
        withContext(ioDispatcher) {
            dao.update(product)
        }
    }

    suspend fun delete(product: CustomProduct) {
        withContext(ioDispatcher) {
            dao.delete(product)
        }
    }

    suspend fun deleteAll() {
        withContext(ioDispatcher) {
            dao.deleteAll()
        }
    }
}
