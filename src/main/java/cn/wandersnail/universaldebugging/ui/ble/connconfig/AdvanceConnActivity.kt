/*
 * Lets the user choose advanced connection options for one device, saves them as JSON in MMKV
 * under a key built from the device address, and passes them on to ConnectionActivity. onCreate
 * reads any saved config and presets the auto-connect flag and the radio buttons from it.
 * bleAdvanceConnConfig builds a fresh config from the screen each time it is read, so both save
 * and connect use what is currently selected.
 */
package cn.wandersnail.universaldebugging.ui.ble.connconfig

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.BleAdvanceConnActivityBinding
import cn.wandersnail.universaldebugging.entity.BleAdvanceConnConfig
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionActivity
import cn.wandersnail.universaldebugging.util.Utils

class AdvanceConnActivity : DataBindingActivity<AdvanceConnViewModel, BleAdvanceConnActivityBinding>() {

    override fun getViewBindingClass(): Class<BleAdvanceConnActivityBinding> = BleAdvanceConnActivityBinding::class.java

    override fun getViewModelClass(): Class<AdvanceConnViewModel> = AdvanceConnViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.setTitle("高级连接")
        // The "device" extra is required; !! throws if it is missing.
        val device = intent.getParcelableExtra<BleDevice>("device")!!
        // Each address gets its own entry, for example "ble_advance_conn_config_" followed by the
        // address.
        val key = "ble_advance_conn_config_" + device.address
        val mmkv = MyApp.getMMKV()
        val json = mmkv.decodeString(key)
        val gson = MyApp.gson
        // With no saved JSON, or an empty string, the view model and layout defaults stay in
        // place.
        if (json != null && json.isNotEmpty()) {
            val config = gson.fromJson(json, BleAdvanceConnConfig::class.java)
            viewModel.autoConnect.value = config.autoConnect
            // Any transport other than LE or BR/EDR, such as TRANSPORT_AUTO, checks the auto
            // button.
            when (config.transport) {
                BluetoothDevice.TRANSPORT_LE -> binding.rbLe.isChecked = true
                BluetoothDevice.TRANSPORT_BREDR -> binding.rbBredr.isChecked = true
                else -> binding.rbAuto.isChecked = true
            }
            // Below Android O the saved phy is ignored; any value other than the 1M or 2M mask
            // checks the coded button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                when (config.phy) {
                    BluetoothDevice.PHY_LE_1M_MASK -> binding.rbPhy1m.isChecked = true
                    BluetoothDevice.PHY_LE_2M_MASK -> binding.rbPhy2m.isChecked = true
                    else -> binding.rbPhyCoded.isChecked = true
                }
            }
        }
        binding.btnSave.setOnClickListener {
            // Saving only stores the config and stays on this screen.
            mmkv.encode(key, gson.toJson(bleAdvanceConnConfig))
            ToastUtils.show("保存成功")
        }
        binding.btnConnect.setOnClickListener {
            val intent = Intent(this, ConnectionActivity::class.java)
            intent.putExtra("device", device)
            // The config goes to ConnectionActivity directly, whether or not it was saved;
            // finish() then removes this screen from the back stack.
            intent.putExtra("ble_advance_conn_config", bleAdvanceConnConfig)
            Utils.startActivity(this, intent)
            finish()
        }
    }

    /**
     * 获取用户选择的数据
     */
    private val bleAdvanceConnConfig: BleAdvanceConnConfig
        get() {
            val config = BleAdvanceConnConfig()
            // Relies on the view model setting autoConnect to false at start, otherwise !! would
            // throw.
            config.autoConnect = viewModel.autoConnect.value!!
            config.transport = if (binding.rbBredr.isChecked) {
                BluetoothDevice.TRANSPORT_BREDR
            } else if (binding.rbLe.isChecked) {
                BluetoothDevice.TRANSPORT_LE
            } else {
                BluetoothDevice.TRANSPORT_AUTO
            }
            // Below Android O, phy is left unset on the new config.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                config.phy = if (binding.rbPhy1m.isChecked) {
                    BluetoothDevice.PHY_LE_1M_MASK
                } else if (binding.rbPhy2m.isChecked) {
                    BluetoothDevice.PHY_LE_2M_MASK
                } else {
                    BluetoothDevice.PHY_LE_CODED_MASK
                }
            }
            return config
        }
}
