/*
 * Holds the client list and an empty-list flag for the clients screen, and reads and deletes
 * clients through MqttClientDataSource. Work runs in MainScope coroutines, so LiveData values are
 * set on the main thread.
 */
package cn.wandersnail.universaldebugging.ui.mqtt

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.source.MqttClientDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MqttClientsViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val dataSource: MqttClientDataSource = DataSourceManager.getMqttClientDataSource(getApplication())
    val clients = MutableLiveData<List<MqttClient>>()
    val noClient = MutableLiveData<Boolean>()

    init {
        // The flag starts true, so the screen shows as empty until the first load or add reports
        // otherwise.
        noClient.value = true
    }

    /**
     * Fire-and-forget: the caller removes the row itself without waiting for this deletion to
     * complete.
     */
    fun delete(client: MqttClient) {
        MainScope().launch {
            dataSource.delete(client)
        }
    }

    /**
     * Loads every stored client once its onCreate lifecycle callback runs. The loaded list is
     * published through clients.
     */
    override fun onCreate(owner: LifecycleOwner) {
        MainScope().launch {
            clients.value = dataSource.selectAll()
        }
    }
}
