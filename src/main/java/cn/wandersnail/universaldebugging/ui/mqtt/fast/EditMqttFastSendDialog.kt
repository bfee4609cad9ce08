package cn.wandersnail.universaldebugging.ui.mqtt.fast

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.databinding.EditMqttFastSendDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

/**
 * A null message means a new entry is created; otherwise that message is edited.
 */
internal class EditMqttFastSendDialog(
    activity: Activity,
    message: MqttFastSendMessage?,
    viewModel: MqttFastSendViewModel,
    binding: EditMqttFastSendDialogBinding = EditMqttFastSendDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<EditMqttFastSendDialog>(activity, binding.root) {
    
    init {
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), -2)
        setCancelable(false)
        // A stored qos outside 0..2 leaves every radio unchecked, which is then saved as QoS 2.
        if (message != null) {
            binding.qos0Radio.isChecked = message.qos == 0
            binding.qos1Radio.isChecked = message.qos == 1
            binding.qos2Radio.isChecked = message.qos == 2
            binding.retainedCheckBox.isChecked = message.retained
            binding.topicEdit.setText(message.topic)
            binding.msgEdit.setText(message.msg)
        }
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        binding.publishButton.setOnClickListener {
            val qos = when {
                binding.qos0Radio.isChecked -> 0
                binding.qos1Radio.isChecked -> 1
                else -> 2
            }
            val topic = binding.topicEdit.text?.toString() ?: ""
            if (topic.isEmpty()) {
                ToastUtils.show("主题不能为空")
                return@setOnClickListener
            }
            val msg = binding.msgEdit.text?.toString() ?: ""
            if (msg.isEmpty()) {
                ToastUtils.show("消息内容不能为空")
                return@setOnClickListener
            }
            val msg1 = MqttFastSendMessage()
            if (message != null) {
                // Keeping the existing id makes the update target the same record.
                msg1.id = message.id
            }
            // The owner always comes from the view model's client, even when editing.
            msg1.clientId = viewModel.client.id
            msg1.qos = qos
            msg1.topic = topic
            msg1.msg = msg
            msg1.retained = binding.retainedCheckBox.isChecked
            // An existing message is updated, a new one is added
            if (message != null) {
                viewModel.updateToDb(msg1)
            } else {
                viewModel.addToDb(msg1)
            }
            // Closes after both an update and an add; an empty field returns early and keeps the
            // dialog open.
            dismiss()
        }
    }
}
