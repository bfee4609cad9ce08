/*
 * Shows a list of BLE devices found by the view model's scan and turns each one-shot event from
 * the view model into a dialog, toast, system intent or adapter update. Tapping a device returns
 * it as the "device" result and finishes. Tapping its advertising button parses the raw scan
 * record into a ScanItem and posts it on the event bus for the fragment in the end drawer.
 * Permission requests are throttled by a denial time stored in MMKV. The activity registers with
 * the event bus in onCreate and unregisters in onDestroy.
 */
package cn.wandersnail.universaldebugging.ui.ble.scan

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.ble.BleManager
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.BleScanActivityBinding
import cn.wandersnail.universaldebugging.entity.AdvertiseItem
import cn.wandersnail.universaldebugging.entity.BleDevice
import cn.wandersnail.universaldebugging.ui.ble.adv.AdvFragment
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import java.nio.ByteBuffer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BleScanActivity : DataBindingActivity<BleScanViewModel, BleScanActivityBinding>() {
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Keeps a second permission dialog from stacking on an open one. It is set when the dialog is
     * shown and cleared by the deny button or by the requester callback.
     */
    private var permissionRequesting = false
    private val permissionsRequester: WithExplanationPermissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    /**
     * Created with the activity and placed in the drawer container in onCreate. The drawer
     * listener updates its pageShowing flag.
     */
    private val advFragment = AdvFragment()

    override fun getViewModelClass(): Class<BleScanViewModel> {
        return BleScanViewModel::class.java
    }

    override fun getViewBindingClass(): Class<BleScanActivityBinding> {
        return BleScanActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking first avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val title = intent.getStringExtra("title")
        val selectMode = intent.getBooleanExtra("select_mode", false)
        if (title == null) {
            binding.topBar.setTitle("搜索设备")
        } else {
            binding.topBar.setTitle(title)
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        // The toolbar back button and system back both go through handleBackPressed, so an open
        // drawer closes before the activity finishes.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.addRightImageButton(ResourceIds.Drawable2.ic_params, ResourceIds.Id.params).setOnClickListener {
            Utils.startActivity(this, Intent(this, ScanSettingsActivity::class.java).apply {
                putExtra("type", "BLE")
            })
        }
        binding.viewModel = viewModel
        viewModel.requestEnableBluetooth.observe(this, EventObserver {
            // From Android 12 (S) onward only a toast asks the user to turn Bluetooth on. Older
            // versions launch the system enable request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ToastUtils.show("蓝牙未开启，请手动开启蓝牙")
            } else {
                enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        })
        viewModel.lackLocationService.observe(this, EventObserver {
            showLackLocationServicePrompt()
        })
        viewModel.requestPermissionEvent.observe(this, EventObserver {
            requestScanConnectPermission()
        })
        viewModel.suggestRebootBluetooth.observe(this, EventObserver {
            suggestRebootBluetooth()
        })
        // Moves the progress layout down by the status bar height so it sits below the status bar.
        val layoutParams = binding.progressLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this)
        binding.progressLayout.layoutParams = layoutParams
        binding.refreshLayout.setOnPullListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onMoveTarget(offset: Int) {}
            override fun onMoveRefreshView(offset: Int) {}
            // The scan starts only in the network-check callback. The pull indicator is dismissed
            // after 1000 ms whether or not the check passes.
            override fun onRefresh() {
                Utils.checkNetAndWarn(this@BleScanActivity) {
                    viewModel.startScan()
                }
                binding.refreshLayout.postDelayed({ binding.refreshLayout.finishRefresh() }, 1000)
            }
        })
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        // With no animator, rows update in place as devices keep arriving.
        binding.recyclerView.itemAnimator = null
        val adapter = BleDeviceRecyclerAdapter(this, selectMode)
        binding.recyclerView.adapter = adapter
        viewModel.onDeviceFound.observe(this, EventObserver {
            adapter.onDeviceFound(it)
        })
        viewModel.clearList.observe(this, EventObserver {
            adapter.setData(null)
        })
        // A null scanning value counts as not scanning.
        viewModel.scanning.observe(this, {
            adapter.scanning = it == true
        })
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<BleDevice> {
            override fun onItemClick(view: View, position: Int, data: BleDevice) {
                // Reads the device through adapter.getItem(position) and returns it under the
                // "device" extra.
                val device = adapter.getItem(position)
                setResult(RESULT_OK, Intent().putExtra("device", device))
                finish()
            }
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // pageShowing becomes true as soon as the drawer starts sliding and false only once it
            // is fully closed.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                advFragment.pageShowing = true
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {
                advFragment.pageShowing = false
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        val layoutParams1 = binding.fragmentContainer.layoutParams
        // Makes the drawer content as wide as the screen.
        layoutParams1.width = ScreenUtils.getScreenWidth()
        binding.fragmentContainer.layoutParams = layoutParams1
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ResourceIds.Id.advFragContainer, advFragment)
        transaction.commitAllowingStateLoss()
        // Locked closed, so the user cannot swipe the drawer open. It opens only through
        // openDrawer in the advertising click listener.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        adapter.advClickListener = object : BleDeviceRecyclerAdapter.OnAdvClickListener {
            override fun onAdvClick(view: View, position: Int, data: BleDevice) {
                binding.drawerLayout.openDrawer(GravityCompat.END)
                val scanItem = parseAdvData(data)
                if (scanItem != null) {
                    // The drawer opens first and the ScanItem is posted 100 ms later. Nothing is
                    // posted when the record cannot be parsed.
                    binding.drawerLayout.postDelayed({ EventBus.getDefault().post(scanItem) }, 100)
                }
            }
        }
        viewModel.noNetEvent.observe(this, EventObserver {
            Utils.checkNetAndWarn(this)
        })
        // The callback receives the permissions still denied. An empty list means all were
        // granted, so the scan restarts. Otherwise the denial time is stored, which starts the
        // five-day quiet period checked in requestScanConnectPermission.
        permissionsRequester.setCallback {
            permissionRequesting = false
            if (it.isEmpty()) {
                viewModel.hasPermission.value = true
                viewModel.startScan()
            } else {
                MyApp.getMMKV().encode("deny_scan_permission_time", System.currentTimeMillis())
            }
        }
        // The Activity Result API requires registration before the activity is started, so it
        // happens here. The launcher is nullable, so callers launch it with a safe call.
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                // 用户拒绝打开蓝牙
                viewModel.refuseEnableBt = true
            }
        }
    }

    /**
     * A back press closes an open end drawer and stops there; the activity finishes only when the
     * drawer is already closed.
     */
    fun handleBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            return
        }
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Only this exact action string closes the drawer; any other String event is ignored.
        if (action == "cn.wandersnail.universaldebugging.ACTION_CLOSE_ADV_PAGE") {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * Walks the advertising record as length, type and data structures. It returns null when there
     * is no scan result or record. The bytes come from the scan record, or from device.scanRecord
     * when those are null. Example: bytes 02 01 06 give one item with length 2, type 0x01 and data
     * 06, and advRawData "0x020106".
     */
    private fun parseAdvData(device: BleDevice): ScanItem? {
        val result = device.scanResult ?: return null
        val record = result.scanRecord ?: return null
        val bytes = record.bytes ?: device.scanRecord ?: return null
        val rawList = mutableListOf<Byte>()
        val buffer = ByteBuffer.wrap(bytes)
        val list = arrayListOf<AdvertiseItem>()
        try {
            while (buffer.remaining() != 0) {
                //第1个字节为长度,但是实际长度会多一个字节，即类型标识，实际数据是后面的，需要减去1
                val length = 0xFF and buffer.get().toInt()
                // A final length byte with no type byte after it ends the walk.
                if (buffer.remaining() == 0) {
                    break
                }
                val type = buffer.get()
                // A length of 0 or 1, as in zero padding at the end of a record, or a structure
                // longer than the bytes left, stops parsing. Items read before it are kept.
                // Example: length 5 with 3 bytes left breaks the loop.
                if (length >= 2 && buffer.remaining() >= length - 1) {
                    val dataBytes = ByteArray(length - 1)
                    buffer[dataBytes]
                    rawList.add(length.toByte())
                    rawList.add(type)
                    rawList.addAll(dataBytes.asIterable())
                    list.add(AdvertiseItem(length, type, dataBytes))
                } else {
                    break
                }
            }
            val scanItem = ScanItem(device)
            scanItem.advItems = list
            // Only accepted structures go into rawList, so padding after the last structure is
            // left out of the hex string.
            scanItem.advRawData = "0x" + StringUtils.toHex(rawList.toByteArray(), "")
            return scanItem
        } catch (e: Exception) {
        }
        return null
    }

    @Suppress("DEPRECATION")
    private fun requestScanConnectPermission() {
        // Re-entry guard: returns at once while a request dialog is already open.
        if (permissionRequesting) {
            return
        }
        // Marked false before any prompt, so the view model sees no permission until the requester
        // callback reports a full grant.
        viewModel.hasPermission.value = false
        val lastTime = MyApp.getMMKV().decodeLong("deny_scan_permission_time")
        //SDK31以上，需要申请BLUETOOTH_SCAN和BLUETOOTH_CONNECT权限
        val resId: Int
        val permissionText: String
        val permissions: ArrayList<String>
        if (Build.VERSION.SDK_INT >= 31) {
            resId = ResourceIds.Strings.req_location_and_scan_permission_msg
            // Names only the missing permissions (scan, fine location, connect), joined by "、".
            // The separator after the last name is trimmed before the closing text is appended.
            permissionText = StringBuilder("APP未获得").apply {
                if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_SCAN))) {
                    append("搜索、")
                }
                if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                    append("定位、")
                }
                if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))) {
                    append("连接、")
                }
                val str = toString()
                if (str.endsWith("、")) {
                    delete(str.length - 1, str.length)
                }
            }.append("权限，无法完成设备搜索").toString()
            // All four permissions are requested, whichever ones are missing.
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            resId = ResourceIds.Strings.req_location_permission_msg
            permissions = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            permissionText = "APP未获得定位权限，无法完成设备搜索"
        }
        // The permission text is shown on screen in every case, whether the dialog or only a toast
        // follows.
        binding.noPermissionText.text = permissionText
        permissionsRequester.explanationDialog.setExplanation(getString(resId))
        //大于5天或第一次
        if (!TimeIntervalUtils.isWithinDays(5, System.currentTimeMillis(), lastTime)) {
            permissionRequesting = true
            DefaultAlertDialog(this)
                .setTitle("权限申请")
                .setMessage(resId)
                .setNegativeButton(ResourceIds.Strings.deny) {
                    // Denying from this dialog also stores the denial time, which starts the same
                    // five-day window.
                    permissionRequesting = false
                    MyApp.getMMKV().encode("deny_scan_permission_time", System.currentTimeMillis())
                }
                .setPositiveButton("立即授权") {
                    // permissionRequesting stays true until the requester callback clears it.
                    permissionsRequester.checkAndRequest(permissions)
                }
                .setCancelable(false)
                .show()
        } else {
            ToastUtils.show(permissionText)
        }
    }

    /**
     * 显示缺少位置服务提示
     */
    @Suppress("DEPRECATION")
    private fun showLackLocationServicePrompt() {
        DefaultAlertDialog(this)
            .setMessage(ResourceIds.Strings.need_location_service)
            .setNegativeButton(ResourceIds.Strings.cancel) {
                // Cancelling stops the scan. Opening settings leaves the scan state unchanged.
                viewModel.stopScan()
            }
            .setPositiveButton(ResourceIds.Strings.go_open) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setCancelable(false)
            .show()
    }

    @Suppress("DEPRECATION")
    private fun suggestRebootBluetooth() {
        // From API 31 only a toast is shown. Below it, a dialog offers to restart Bluetooth.
        if (Build.VERSION.SDK_INT >= 31) {
            ToastUtils.show("无法开始搜索，建议重启蓝牙！")
        } else {
            DefaultAlertDialog(this)
                .setMessage(ResourceIds.Strings.unable_to_start_scan_prompt)
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton(ResourceIds.Strings.restart) {
                    val adapter = BleManager.getInstance().bluetoothAdapter
                    // Restarts only when an adapter exists and disable() reports that it started.
                    // The enable request is then launched 1000 ms later. If disable() returns
                    // false, nothing else happens.
                    if (adapter != null && adapter.disable()) {
                        binding.root.postDelayed({
                            enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        }, 1000)
                    }
                }
                .setCancelable(false)
                .show()
        }
    }
}
