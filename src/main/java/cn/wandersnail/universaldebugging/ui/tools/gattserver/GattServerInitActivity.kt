/*
 * Collects the settings for starting a GATT server, checks them when the start button is pressed,
 * and opens GattServerActivity with them as intent extras. The click handler runs three gates in
 * order: Bluetooth must be on, each of the three UUID fields must parse, and any existing BLE
 * connections need confirmation before they are disconnected. goGattServer is the only place the
 * intent is built.
 */
package cn.wandersnail.universaldebugging.ui.tools.gattserver

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.ble.BleManager
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.GattServerInitActivityBinding
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

class GattServerInitActivity : DataBindingActivity<GattServerInitViewModel, GattServerInitActivityBinding>() {
    companion object {
        /**
         * These keys are what goGattServer writes, so the receiving activity must read extras
         * under the same strings.
         */
        const val EXTRA_AD_SERVICE_UUID = "ad_service_uuid"

        const val EXTRA_SERVICE_UUID = "service_uuid"

        const val EXTRA_CHARACTERISTIC_UUID = "characteristic_uuid"

        const val EXTRA_CHARACTERISTIC_VALUE = "characteristic_value"

        const val EXTRA_NOTIFY_VALUE = "notify_value"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the view model lets the layout's inputs write into its LiveData, which the click
        // handler and goGattServer then read.
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("GATT服务端初始化")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.btnStart.setOnClickListener {
            if (!BleManager.getInstance().isBluetoothEnabled) {
                // On API 31 and above the user is only told to turn Bluetooth on. Below that the
                // system enable request is started. In both cases this press ends without
                // launching.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ToastUtils.show("蓝牙未开启，请手动开启蓝牙")
                } else {
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
                return@setOnClickListener
            }
            // The first UUID that fails stops the press with the same message. The two value
            // fields are not checked.
            if (!viewModel.isUuid(viewModel.adServiceUuid.value!!)) {
                ToastUtils.show(ResourceIds.Strings.invalid_uuid)
                return@setOnClickListener
            }
            if (!viewModel.isUuid(viewModel.serviceUuid.value!!)) {
                ToastUtils.show(ResourceIds.Strings.invalid_uuid)
                return@setOnClickListener
            }
            if (!viewModel.isUuid(viewModel.characteristicUuid.value!!)) {
                ToastUtils.show(ResourceIds.Strings.invalid_uuid)
                return@setOnClickListener
            }
            // With any open connection, only the dialog's positive button disconnects everything
            // and launches. Cancel changes nothing.
            val connections = BleManager.getInstance().getConnections()
            if (connections.isNotEmpty()) {
                DefaultAlertDialog(this).setMessage(ResourceIds.Strings.open_gatt_server_destroy_all_connections_warn)
                    .setNegativeButton(ResourceIds.Strings.cancel, null)
                    .setPositiveButton(ResourceIds.Strings.ok) {
                        BleManager.getInstance().disconnectAll()
                        goGattServer()
                    }
                    .show()
                return@setOnClickListener
            }
            goGattServer()
        }
    }

    /**
     * Takes the field values at the moment of the call, so later edits do not reach the opened
     * screen.
     */
    private fun goGattServer() {
        val intent = Intent(this, GattServerActivity::class.java)
        intent.putExtra(EXTRA_AD_SERVICE_UUID, viewModel.adServiceUuid.value)
        intent.putExtra(EXTRA_SERVICE_UUID, viewModel.serviceUuid.value)
        intent.putExtra(EXTRA_CHARACTERISTIC_UUID, viewModel.characteristicUuid.value)
        intent.putExtra(EXTRA_CHARACTERISTIC_VALUE, viewModel.characteristicValue.value)
        intent.putExtra(EXTRA_NOTIFY_VALUE, viewModel.notifyValue.value)
        Utils.startActivity(this, intent)
    }

    override fun getViewModelClass(): Class<GattServerInitViewModel> {
        return GattServerInitViewModel::class.java
    }

    override fun getViewBindingClass(): Class<GattServerInitActivityBinding> {
        return GattServerInitActivityBinding::class.java
    }
}
