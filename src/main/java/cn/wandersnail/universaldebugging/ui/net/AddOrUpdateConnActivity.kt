/*
 * Shows a form for adding or editing a network connection, driven by an optional "net_connection"
 * parcelable extra and a "type" int extra. On first creation it fills the view model's LiveData
 * fields, either from the passed connection or from a host derived from the device's Wi-Fi or
 * hotspot address. The save button passes that same connection, or null, to the view model's save,
 * whose callback puts the stored connection into the result intent and finishes.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.AddOrUpdateNetConnActivityBinding
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

class AddOrUpdateConnActivity : DataBindingActivity<AddOrUpdateConnViewModel, AddOrUpdateNetConnActivityBinding>() {
    override fun getViewBindingClass(): Class<AddOrUpdateNetConnActivityBinding> = AddOrUpdateNetConnActivityBinding::class.java
    override fun getViewModelClass(): Class<AddOrUpdateConnViewModel> = AddOrUpdateConnViewModel::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        val conn = intent.getParcelableExtra<NetConnection>("net_connection")
        val type = intent.getIntExtra("type", 0)
        if (conn == null) {
            binding.topBar.setTitle("新增" + Utils.getNetConnectionTypeString(type))
        } else {
            binding.topBar.setTitle("修改" + Utils.getNetConnectionTypeString(type))
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // A view model kept across a rotation already holds the user's edits.
        if (viewModel.host.value == null) {
            viewModel.type.value = type
            if (conn == null) {
                var ipv4 = ""
                val ipList = NetworkUtils.getIpAddresses(this)
                for (ip in ipList) {
                    // Each Wi-Fi entry overwrites ipv4, so the last Wi-Fi address in the list
                    // wins, while a hotspot address is taken only while nothing has been chosen
                    // yet.
                    if (ip.isWifi || ipv4.isEmpty() && ip.isHotspot) {
                        ipv4 = ip.ip
                    }
                }
                var prefix = ""
                val index = ipv4.lastIndexOf(".")
                if (index > 0) {
                    prefix = ipv4.substring(0, index + 1)
                }
                viewModel.host.value = prefix
                // Any type other than 0 to 3 keeps the prefix set just above.
                when(type) {
                    // server types: this device's own address is the host
                    1, 3 -> {
                        if (viewModel.host.value != ipv4) {
                            viewModel.host.value = ipv4
                        }
                        // An empty ipv4 means no Wi-Fi or hotspot address was found, so the host
                        // stays empty and the user is told why.
                        if (ipv4.isEmpty()) {
                            DefaultAlertDialog(this).setTitle("提示").setMessage("本机作为服务端需要连接WiFi，或开启手机热点").setPositiveButton("确定", null).show()
                        }
                    }
                    0, 2 -> {
                        if (viewModel.host.value != prefix) {
                            viewModel.host.value = prefix
                        }
                    }
                }
            } else {
                // When editing, the type comes from the stored connection, not from the "type"
                // extra.
                viewModel.type.value = conn.type
                viewModel.host.value = conn.host
                viewModel.port.value = conn.port
                viewModel.name.value = conn.name
            }
        }
        // A null conn makes save insert a new row, and a non-null one makes it update; the
        // callback runs only after that write finishes.
        binding.saveButton.setOnClickListener {
            viewModel.save(conn) {
                val intent = Intent()
                intent.putExtra("net_connection", it)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
