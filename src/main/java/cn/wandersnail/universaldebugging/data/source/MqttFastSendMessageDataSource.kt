/*
 * Fast-send message storage calls are forwarded to MqttFastSendMessageDao, and every suspend
 * operation runs on ioDispatcher, which is Dispatchers.IO by default. selectByClientId is the
 * exception: it returns the dao's LiveData directly without a dispatcher switch.
 */
package cn.wandersnail.universaldebugging.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.universaldebugging.data.dao.MqttFastSendMessageDao
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MqttFastSendMessageDataSource(
    private val dao: MqttFastSendMessageDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Counts rows matching clientId, topic and msg together, so a zero result means no stored
     * message has that exact combination.
     */
    suspend fun count(clientId: Long, topic: String, msg: String): Int = withContext(ioDispatcher) { 
        dao.count(clientId, topic, msg) 
    }

    suspend fun delete(msg: MqttFastSendMessage): Unit = withContext(ioDispatcher) { 
        dao.delete(msg) 
    }

    suspend fun deleteBatch(msgs: List<MqttFastSendMessage>): Unit = withContext(ioDispatcher) { 
        dao.deleteBatch(msgs) 
    }

    /**
     * Removes one client's messages through a single dao call, with no list of entities needed as
     * deleteBatch requires.
     */
    suspend fun deleteByClientId(clientId: Long): Unit = withContext(ioDispatcher) { 
        dao.deleteByClientId(clientId) 
    }

    suspend fun insert(msg: MqttFastSendMessage): Unit = withContext(ioDispatcher) { 
        dao.insert(msg)
    }

    /**
     * This is not suspend and not wrapped in withContext, so any threading of the LiveData's query
     * is left to the dao.
     */
    fun selectByClientId(clientId: Long): LiveData<List<MqttFastSendMessage>> = dao.selectByClientId(clientId)

    suspend fun update(msg: MqttFastSendMessage): Unit = withContext(ioDispatcher) { 
        dao.update(msg) 
    }

    suspend fun updateBatch(msgs: List<MqttFastSendMessage>): Unit = withContext(ioDispatcher) { 
        dao.updateBatch(msgs) 
    }
}
