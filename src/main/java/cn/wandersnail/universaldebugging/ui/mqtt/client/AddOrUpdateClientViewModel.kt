/*
 * Holds the form fields for adding or editing an MQTT client and saves them. save() copies the
 * fields into the existing client, or into a fresh one, and writes it through the MQTT client data
 * source. It then posts the saved client as an Event on saveSuccess, which either screen observes
 * to return it and close.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.client

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.source.MqttClientDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddOrUpdateClientViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Null when adding; the update screen sets it so save() edits that object instead of creating
     * one.
     */
    var client: MqttClient? = null
    val host = MutableLiveData<String>().apply { value = "" }
    val name = MutableLiveData<String>().apply { value = "" }
    val username = MutableLiveData<String>().apply { value = "" }
    val password = MutableLiveData<String>().apply { value = "" }
    private val dataSource = DataSourceManager.getMqttClientDataSource(application)
    val saveSuccess = MutableLiveData<Event<MqttClient>>()

    fun save() {
        MainScope().launch {
            // A new client gets its creation time as id
            val m = client ?: MqttClient()
            // A zero id marks a client that has never been saved, while an edited client keeps the
            // id it already has.
            if (m.id == 0L) {
                m.id = System.currentTimeMillis()
            }
            m.host = host.value!!
            m.name = name.value ?: ""
            m.username = username.value ?: ""
            m.password = password.value ?: ""
            // The toast and saveSuccess run only after this call returns inside the coroutine.
            dataSource.save(m)
            ToastUtils.show("保存成功")
            saveSuccess.value = Event(m)
        }
    }
}
