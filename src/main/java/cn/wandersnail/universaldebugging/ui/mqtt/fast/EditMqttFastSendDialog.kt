/*
 * Creates or edits a saved fast-send MQTT message. When a message is passed in, its QoS, retained
 * flag, topic and text prefill the form. Saving validates the topic and text and builds a fresh
 * entity. It then routes that entity to the view model's update or add call, depending on whether
 * a message was given, and closes the dialog.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.fast

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.databinding.EditMqttFastSendDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

internal class EditMqttFastSendDialog(
    activity: Activity,
    message: MqttFastSendMessage?,
    viewModel: MqttFastSendViewModel,
    binding: EditMqttFastSendDialogBinding = EditMqttFastSendDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<EditMqttFastSendDialog>(activity, binding.root) {
    
    init {
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), -2)
        setCancelable(false)
        if (message != null) {
            // At most one radio button is checked, for a stored QoS of 0, 1 or 2; any other stored
            // value leaves all three unchecked, which saving then reads as QoS 2.
            binding.radioButton0.isChecked = message.qos == 0
            binding.radioButton1.isChecked = message.qos == 1
            binding.radioButton2.isChecked = message.qos == 2
            binding.chkRetained.isChecked = message.retained
            binding.etTopic.setText(message.topic)
            binding.etMsg.setText(message.msg)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvSave.setOnClickListener {
            val qos = when {
                binding.radioButton0.isChecked -> 0
                binding.radioButton1.isChecked -> 1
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
            val msg1 = MqttFastSendMessage()
            if (message != null) {
                // Carrying the original id over lets the update target the existing record instead
                // of creating a new one.
                msg1.id = message.id
            }
            // The client id always comes from the view model's current client, not from the
            // message being edited.
            msg1.clientId = viewModel.client.id
            msg1.qos = qos
            msg1.topic = topic
            msg1.msg = msg
            msg1.retained = binding.chkRetained.isChecked
            // An existing message is updated, a new one is added
            if (message != null) {
                viewModel.updateToDb(msg1)
            } else {
                viewModel.addToDb(msg1)
            }
            dismiss()
        }
    }
}
