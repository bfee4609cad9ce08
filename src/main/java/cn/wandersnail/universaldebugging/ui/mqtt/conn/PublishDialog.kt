/*
 * Composes an MQTT publish. The publish button validates the topic and then the message text,
 * reads the QoS and retained flag, and hands them to the view model's publish. The dialog is not
 * dismissed after publishing, so several messages can be sent in a row while it stays open.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.conn

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.databinding.MqttPublishDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

class PublishDialog(
    activity: Activity,
    viewModel: MqttConnectionViewModel,
    binding: MqttPublishDialogBinding = MqttPublishDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PublishDialog>(activity, binding.root) {
    
    init {
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), -2)
        // Back presses and outside touches do not close it, so the close icon is the way to
        // dismiss it.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvPublish.setOnClickListener {
            val qos = when {
                binding.rb0.isChecked -> 0
                binding.rb1.isChecked -> 1
                else -> 2
            }
            val topic = binding.etTopic.text?.toString() ?: ""
            if (topic.isEmpty()) {
                ToastUtils.show("主题不能为空")
                return@setOnClickListener
            }
            val msg = binding.etMsg.text?.toString() ?: ""
            if (msg.isEmpty()) {
                ToastUtils.show("消息内容不能为空")
                return@setOnClickListener
            }
            viewModel.publish(topic, qos, binding.chkRetained.isChecked, msg)
        }
    }
}
