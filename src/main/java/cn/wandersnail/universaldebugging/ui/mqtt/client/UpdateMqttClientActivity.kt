/*
 * Screen for editing an MQTT client passed in under the "client" extra. It hands that client to
 * the shared view model and fills the form from it on first creation. When the view model reports
 * a successful save, it returns the updated client to the caller under the same extra with
 * RESULT_OK and closes.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.client

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.databinding.AddOrUpdateMqttClientActivityBinding

class UpdateMqttClientActivity : DataBindingActivity<AddOrUpdateClientViewModel, AddOrUpdateMqttClientActivityBinding>() {
    override fun getViewBindingClass() = AddOrUpdateMqttClientActivityBinding::class.java
    override fun getViewModelClass() = AddOrUpdateClientViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Callers must supply the client under "client"; if it is missing, the !! throws here
        // before anything is shown.
        val client = intent.getParcelableExtra<MqttClient>("client")!!
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("更新客户端")
        // A view model kept across a rotation already holds the client and the user's edits.
        val prefill = viewModel.client == null
        // This is assigned on every creation, so save() writes the edits onto this client and
        // keeps its non-zero id.
        viewModel.client = client
        if (prefill) {
            viewModel.name.value = client.name
            viewModel.host.value = client.host
            viewModel.username.value = client.username
            viewModel.password.value = client.password
        }
        viewModel.saveSuccess.observe(this, EventObserver { 
            val intent = Intent()
            intent.putExtra("client", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }
}
