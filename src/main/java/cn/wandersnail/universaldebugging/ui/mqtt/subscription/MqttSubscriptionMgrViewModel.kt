/*
 * Holds the subscription data source and the client whose subscriptions are shown. The client must
 * be assigned before subscriptions is read, because the lazy query uses client.id once and keeps
 * that result. noItem starts true and is written by the activity; delete runs the data source call
 * in a coroutine on MainScope.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.subscription

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MqttSubscriptionMgrViewModel(application: Application): BaseAndroidViewModel(application) {
    private val dataSource = DataSourceManager.getMqttSubscriptionDataSource(getApplication())
    val subscriptions by lazy { dataSource.selectByClientId(client.id) }
    val noItem = MutableLiveData(true)
    lateinit var client: MqttClient

    fun delete(subscription: MqttSubscription) {
        MainScope().launch {
            dataSource.delete(subscription)
        }
    }
}
