/*
 * Lets the user add an MQTT topic subscription for one client. The save button reads QoS and topic
 * from the inflated layout and rejects an empty topic. It then checks the subscription data source
 * in a coroutine for the same client and topic, and inserts a new record only when none exists.
 * After a successful insert the callback receives the topic and the dialog closes; on a duplicate
 * the dialog stays open.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.conn

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import cn.wandersnail.universaldebugging.databinding.MqttSubscribeDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class MqttSubscribeDialog(
    activity: Activity,
    clientId: Long,
    callback: (String) -> Unit = {},
    val binding: MqttSubscribeDialogBinding = MqttSubscribeDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<MqttSubscribeDialog>(activity, binding.root) {

    init {
        // Width is 90% of the screen width, truncated to an int: a 1080 px screen gives 972.
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), -2)
        val dataSource = DataSourceManager.getMqttSubscriptionDataSource(activity)
        binding.saveButton.setOnClickListener {
            // When neither of the first two buttons is checked, including when none is checked at
            // all, the QoS is 2.
            val qos = when {
                binding.qos0Button.isChecked -> 0
                binding.qos1Button.isChecked -> 1
                else -> 2
            }
            val topic = binding.topicEdit.text?.toString() ?: ""
            if (topic.isEmpty()) {
                ToastUtils.show("主题不能为空")
                return@setOnClickListener
            }
            MainScope().launch {
                // A topic may only be subscribed once per client
                if (dataSource.count(clientId, topic) > 0) {
                    ToastUtils.show("不能重复订阅")
                } else {
                    val subscription = MqttSubscription()
                    subscription.clientId = clientId
                    subscription.qos = qos
                    subscription.topic = topic
                    dataSource.insert(subscription)
                    ToastUtils.show("订阅成功")
                    callback.invoke(topic)
                    dismiss()
                }
            }
        }
    }
}
