/*
 * Every MqttClientDao call is wrapped in withContext on ioDispatcher, so suspend callers on any
 * thread reach storage through that dispatcher.
 */
package cn.wandersnail.universaldebugging.data.source

import cn.wandersnail.universaldebugging.data.dao.MqttClientDao
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MqttClientDataSource(
    private val dao: MqttClientDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun delete(client: MqttClient): Unit = withContext(ioDispatcher) { dao.delete(client) }

    suspend fun save(client: MqttClient): Unit = withContext(ioDispatcher) { dao.save(client) }

    suspend fun selectAll(): List<MqttClient> = withContext(ioDispatcher) { dao.selectAll() }
}
