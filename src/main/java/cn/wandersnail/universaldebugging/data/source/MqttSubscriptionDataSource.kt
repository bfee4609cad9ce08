/*
 * Keeps subscription DAO calls off the caller's thread. Each suspend method wraps one DAO call in
 * withContext on ioDispatcher, so it suspends until the DAO returns. The per-client list is
 * instead passed back as the DAO's LiveData, with no dispatcher switch.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.data.dao.MqttSubscriptionDao
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MqttSubscriptionDataSource(private val dao: MqttSubscriptionDao, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    suspend fun count(clientId: Long, topic: String): Int = withContext(ioDispatcher) {
        dao.count(clientId, topic)
    }

    suspend fun delete(subscription: MqttSubscription): Unit = withContext(ioDispatcher) {
        dao.delete(subscription)
    }

    suspend fun deleteByClientId(clientId: Long): Unit = withContext(ioDispatcher) {
        dao.deleteByClientId(clientId)
    }

    suspend fun insert(subscription: MqttSubscription): Unit = withContext(ioDispatcher) {
        dao.insert(subscription)
    }

    /**
     * This is not a suspend function and never switches dispatcher, so observers get whatever the
     * DAO's LiveData emits.
     */
    fun selectByClientId(clientId: Long): LiveData<List<MqttSubscription>> {
        return dao.selectByClientId(clientId)
    }
}
