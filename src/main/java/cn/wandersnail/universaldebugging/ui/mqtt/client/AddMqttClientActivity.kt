/*
 * Screen for creating a new MQTT client. It binds the shared add-or-update view model to the form.
 * When that view model reports a successful save, the screen returns the saved client to its
 * caller under the "client" extra with RESULT_OK, then closes.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.client

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.databinding.AddOrUpdateMqttClientActivityBinding

class AddMqttClientActivity: DataBindingActivity<AddOrUpdateClientViewModel, AddOrUpdateMqttClientActivityBinding>() {
    override fun getViewBindingClass() = AddOrUpdateMqttClientActivityBinding::class.java
    override fun getViewModelClass() = AddOrUpdateClientViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("添加客户端")
        viewModel.saveSuccess.observe(this, EventObserver {
            val intent = Intent()
            intent.putExtra("client", it)
            // The result must be set before finish(), or the caller gets RESULT_CANCELED instead
            // of the client.
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }
}
