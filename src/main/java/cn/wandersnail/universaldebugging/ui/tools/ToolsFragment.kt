/*
 * Shows a four-column grid of tool shortcuts and opens the matching screen when one is tapped. The
 * fragment builds a fixed list of ToolItem entries, each with an icon resource and a title, and
 * hands it to the inner Adapter. The Adapter binds each item into a ToolsItemBinding and, on
 * click, picks the target activity by comparing the bound item's title string. The GATT and SPP
 * server entries first pass through checkAndRequestEnableBluetooth. The SPP entry also asks for a
 * UUID in a dialog and remembers the last valid one in MMKV under "last_spp_server_uuid".
 */
package cn.wandersnail.universaldebugging.ui.tools

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.ble.BleManager
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.ViewBindingFragment
import cn.wandersnail.universaldebugging.databinding.ToolsFragmentBinding
import cn.wandersnail.universaldebugging.databinding.ToolsItemBinding
import cn.wandersnail.universaldebugging.decorator.GridDividerItemDecoration
import cn.wandersnail.universaldebugging.entity.ToolItem
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.interfaces.OnDialogButtonClickListener
import cn.wandersnail.universaldebugging.ui.tools.compass.CompassActivity
import cn.wandersnail.universaldebugging.ui.tools.dfu.DfuActivity
import cn.wandersnail.universaldebugging.ui.tools.dice.ShakeDiceActivity
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerInitActivity
import cn.wandersnail.universaldebugging.ui.tools.level.LevelActivity
import cn.wandersnail.universaldebugging.ui.tools.qr.GenerateQrCodeActivity
import cn.wandersnail.universaldebugging.ui.tools.qr.RecognizeQrCodeActivity
import cn.wandersnail.universaldebugging.ui.tools.soundmeter.SoundMeterActivity
import cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerActivity
import cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveActivity
import cn.wandersnail.universaldebugging.ui.tools.trans.TransSendActivity
import cn.wandersnail.universaldebugging.util.DialogHelper
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog

class ToolsFragment : ViewBindingFragment<ToolsFragmentBinding>() {
    /**
     * Returns true only when Bluetooth is already on. Otherwise it returns false in both branches:
     * on API 31 and above it only shows a toast asking the user to turn Bluetooth on manually, and
     * below 31 it starts the system ACTION_REQUEST_ENABLE screen. Because it returns false before
     * the user answers, turning Bluetooth on there does not open the tool, and the user must tap
     * the entry again.
     */
    private fun checkAndRequestEnableBluetooth(): Boolean {
        //蓝牙未打开
        if (!BleManager.getInstance().isBluetoothEnabled) {
            if (Build.VERSION.SDK_INT >= 31) {
                ToastUtils.show("蓝牙未开启，请手动开启蓝牙")
            } else {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
            return false
        }
        return true
    }

    override fun getViewBindingClass(): Class<ToolsFragmentBinding> {
        return ToolsFragmentBinding::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of additions is the on-screen order. Each title is also the key that the click
        // handler's when block matches against. A title edited here must be edited there too,
        // because the when has no else branch and an unmatched title does nothing when tapped.
        val list = arrayListOf<ToolItem>()
        list.add(ToolItem(ResourceIds.Drawable2.ota, "固件升级-DFU"))
        list.add(ToolItem(ResourceIds.Drawable2.file_trans, "互传-接收"))
        list.add(ToolItem(ResourceIds.Drawable2.file_trans, "互传-发送"))
        list.add(ToolItem(ResourceIds.Drawable2.ble_peripheral_mode, "GATT服务端"))
        list.add(ToolItem(ResourceIds.Drawable2.spp_server_mode, "SPP服务端"))
        list.add(ToolItem(ResourceIds.Drawable2.qrcode, "生成二维码"))
        list.add(ToolItem(ResourceIds.Drawable2.recog_qr, "识别二维码"))
        list.add(ToolItem(ResourceIds.Drawable2.db_test, "分贝仪"))
        list.add(ToolItem(ResourceIds.Drawable2.touzi, "摇骰子"))
        list.add(ToolItem(ResourceIds.Drawable2.ic_compass, "指南针"))
        list.add(ToolItem(ResourceIds.Drawable2.ic_level, "水平仪"))
        // For users who are not VIP, AppConfigHelper.canPay() is called and its result is
        // discarded.
        if (!Utils.isVip()) {
            AppConfigHelper.canPay()
        }
        binding.recyclerView.apply {
            // With 4 spans, the 11 items fill two full rows plus a third row holding 3 items.
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridDividerItemDecoration(requireContext(), 3))
            adapter = Adapter(list)
        }
    }

    class ViewHolder(val itemBinding: ToolsItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Declared inner so it can reach the fragment's layoutInflater, requireContext() and
     * checkAndRequestEnableBluetooth().
     */
    inner class Adapter(val list: List<ToolItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.apply {
                // The item is stored in the binding's data variable, which is the same object the
                // click listener reads back. The icon is set separately from imgResId.
                data = item
                icon.setImageResource(item.imgResId)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = ToolsItemBinding.inflate(layoutInflater, parent, false)
            // The listener is attached once per created holder, not on every bind. It reads
            // binding.data at click time, so a recycled holder dispatches on whichever item is
            // currently bound to it. The !! relies on onBindViewHolder having set data before any
            // tap can happen.
            binding.root.setOnClickListener {
                when (binding.data!!.title) {
                    "固件升级-DFU" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), DfuActivity::class.java))
                    }
                    "移动测速" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), MoveSpeedActivity::class.java))
                    }
                    "互传-发送" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), TransSendActivity::class.java))
                    }
                    "互传-接收" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), TransReceiveActivity::class.java))
                    }
                    "GATT服务端" -> {
                        // The activity is opened only if Bluetooth is already enabled; see
                        // checkAndRequestEnableBluetooth for the false case.
                        if (checkAndRequestEnableBluetooth()) {
                            Utils.startActivity(requireContext(), Intent(requireContext(), GattServerInitActivity::class.java))
                        }
                    }
                    "SPP服务端" -> {
                        if (checkAndRequestEnableBluetooth()) {
                            // The last UUID the user accepted is loaded from MMKV. On first use,
                            // when nothing is stored under the key, the value of Connection.c0072
                            // is used instead.
                            val uuid = MyApp.MMKV.decodeString("last_spp_server_uuid", cn.wandersnail.bluetooth.Connection.c0072.toString())
                            // The dialog opens prefilled with that UUID and its confirm button is
                            // labelled "启动".
                            DialogHelper.showInputUuidDialog(requireActivity(), "设置UUID", "启动", uuid.toString(), object : OnDialogButtonClickListener<String> {
                                override fun onClick(dialog: BaseDialog<*>, data: String) {
                                    // Input that Utils.isUuid rejects leaves the dialog open and
                                    // shows a warning toast, so the user can correct it. Accepted
                                    // input is saved under the same key read above, so it prefills
                                    // the dialog next time.
                                    if (Utils.isUuid(data)) {
                                        MyApp.MMKV.encode("last_spp_server_uuid", data)
                                        Utils.startActivity(requireContext(), Intent(requireContext(), SppServerActivity::class.java).apply {
                                            // SppServerActivity receives the UUID as a string
                                            // extra named "uuid_string".
                                            putExtra("uuid_string", data)
                                        })
                                        // The dialog is dismissed only after the activity has been
                                        // started, and only on valid input.
                                        dialog.dismiss()
                                    } else {
                                        ToastUtils.show(ResourceIds.Strings.input_error_uuid_warn)
                                    }
                                }
                            })
                        }
                    }
                    "生成二维码" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), GenerateQrCodeActivity::class.java))
                    }
                    "识别二维码" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), RecognizeQrCodeActivity::class.java))
                    }
                    "分贝仪" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), SoundMeterActivity::class.java))
                    }
                    "摇骰子" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), ShakeDiceActivity::class.java))
                    }
                    "指南针" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), CompassActivity::class.java))
                    }
                    "水平仪" -> {
                        Utils.startActivity(requireContext(), Intent(requireContext(), LevelActivity::class.java))
                    }
                    "加解密" -> {
                        if (!Utils.isVip()) {
                            Utils.goOpenVip(requireContext())
                        }
                    }
                }
            }
            return ViewHolder(binding)
        }
    }
}
