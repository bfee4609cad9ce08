/*
 * Shows a pull-to-refresh list of classic Bluetooth devices found by SppScanViewModel and returns
 * the tapped device to the caller as the "device" extra with RESULT_OK. The view model drives the
 * screen through one-shot events (missing permission, location service off, Bluetooth off, device
 * found, clear list, no network), and each event opens a dialog, a toast or a system screen, or
 * updates the adapter. The permission flow keeps state in permissionRequesting and in a stored
 * denial time, so a refusal suppresses the dialog for a while and only shows a toast. Scans start
 * from the pull gesture or after permissions are granted.
 */
package cn.wandersnail.universaldebugging.ui.spp.scan

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.SppScanActivityBinding
import cn.wandersnail.universaldebugging.entity.SppDevice
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout

class SppScanActivity: DataBindingActivity<SppScanViewModel, SppScanActivityBinding>() {
    /**
     * Stays null until onCreate registers it, so the Bluetooth-off handler uses a safe call.
     */
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set while the explanation dialog or the system request is open, so repeated permission
     * events do not stack dialogs. It is cleared by the deny button or by the requester callback,
     * but not by the grant button.
     */
    private var permissionRequesting = false
    /**
     * Built lazily on first use, which is the setCallback call in onCreate, so it is created with
     * an attached activity.
     */
    private val permissionsRequester by lazy { WithExplanationPermissionRequester(this) }

    private fun requestScanConnectPermission() {
        if (permissionRequesting) {
            return
        }
        // Clears the granted flag before asking. It is set back to true only when the requester
        // callback reports an empty list.
        viewModel.hasPermission.value = false
        val time = MyApp.MMKV.decodeLong("deny_scan_permission_time")
        val permissions: MutableList<String>
        val messageRes: Int
        // On Android 12 and later the hint lists only the permissions still missing. For example,
        // if scan and connect are missing but location is held, the text is the prefix, then the
        // scan and connect words each followed by "、", then the trailing "、" is trimmed and the
        // suffix is added.
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            messageRes = R.string.req_location_and_scan_permission_msg
            var deniedTip = "APP未获得"
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_SCAN))) {
                deniedTip += "搜索、"
            }
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                deniedTip += "定位、"
            }
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))) {
                deniedTip += "连接、"
            }
            if (deniedTip.endsWith("、")) {
                deniedTip = deniedTip.substring(0, deniedTip.length - 1)
            }
            deniedTip += "权限，无法完成设备搜索"
            // The request covers all four permissions even when some are already held. The tip
            // above names only the missing ones.
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            deniedTip
        } else {
            permissions = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            messageRes = R.string.req_location_permission_msg
            "APP未获得定位权限，无法完成设备搜索"
        }
        // The no-permission hint is updated before the dialog-or-toast choice, so both paths show
        // the same text.
        binding.tvNoPermission.text = text
        permissionsRequester.explanationDialog.setExplanation(getString(messageRes))
        // Ask again only if the user has not refused recently, otherwise just show a hint
        if (!TimeIntervalUtils.isWithinDays(5, System.currentTimeMillis(), time)) {
            permissionRequesting = true
            DefaultAlertDialog(this).setTitle("权限申请").setMessage(messageRes)
                .setNegativeButton(R.string.deny) {
                    permissionRequesting = false
                    // Recording the refusal time makes the next request within the window show
                    // only the toast.
                    MyApp.MMKV.encode("deny_scan_permission_time", System.currentTimeMillis())
                }
                .setPositiveButton("立即授权") {
                    // The outcome comes back through the callback set in onCreate.
                    permissionsRequester.checkAndRequest(permissions)
                }
                .setCancelable(false)
                .show()
        } else {
            ToastUtils.show(text)
        }
    }

    private fun showLackLocationServicePrompt() {
        DefaultAlertDialog(this).setMessage(R.string.need_location_service)
            .setNegativeButton(R.string.cancel) {
                // Cancelling stops the scan. Choosing the settings screen leaves it running.
                viewModel.stopScan()
            }
            .setPositiveButton(R.string.go_open) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setCancelable(false)
            .show()
    }

    override fun getViewBindingClass(): Class<SppScanActivityBinding> = SppScanActivityBinding::class.java

    override fun getViewModelClass(): Class<SppScanViewModel> = SppScanViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.setTitle("搜索设备")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.addRightImageButton(R.drawable.ic_params, R.id.params).setOnClickListener {
            val intent = Intent(this, ScanSettingsActivity::class.java)
            intent.putExtra("type", "SPP")
            Utils.startActivity(this, intent)
        }
        viewModel.lackLocationService.observe(this, EventObserver {
            showLackLocationServicePrompt()
        })
        viewModel.requestPermission.observe(this, EventObserver {
            requestScanConnectPermission()
        })
        viewModel.requestEnableBluetooth.observe(this, EventObserver {
            // On Android 12 and later the user is told to turn Bluetooth on by hand instead of
            // being shown the system enable prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ToastUtils.show("蓝牙未开启，请手动开启蓝牙")
            } else {
                enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        })
        val params = binding.layoutProgress.layoutParams as FrameLayout.LayoutParams
        // Pushes the progress layout down by the status bar height so it is not drawn under the
        // status bar.
        params.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this)
        binding.layoutProgress.layoutParams = params
        binding.refreshLayout.setOnPullListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onMoveTarget(offset: Int) {
            }

            override fun onMoveRefreshView(offset: Int) {
            }

            override fun onRefresh() {
                Utils.checkNetAndWarn(this@SppScanActivity) {
                    viewModel.startScan()
                }
                // The refresh indicator closes after one second whether or not a scan started or
                // finished.
                binding.refreshLayout.postDelayed({
                    binding.refreshLayout.finishRefresh()
                }, 1000)
            }
        })
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            // Items inflated without layout params get a full-width, wrap-height row instead of
            // the manager's default.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // With no animator, frequent list updates during a scan are applied without change
        // animations.
        binding.recyclerView.itemAnimator = null
        val adapter = SppDeviceRecyclerAdapter(this)
        binding.recyclerView.adapter = adapter
        viewModel.onDeviceFound.observe(this, EventObserver { newDevice ->
            adapter.onDeviceFound(newDevice)
        })
        viewModel.clearList.observe(this, EventObserver {
            adapter.setData(null)
        })
        viewModel.scanning.observe(this, {
            adapter.scanning = it
        })
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<SppDevice> {
            override fun onItemClick(itemView: View, position: Int, item: SppDevice) {
                // The device is read back from the adapter by position, not from the item
                // argument.
                val device = adapter.getItem(position)
                setResult(Activity.RESULT_OK, Intent().putExtra("device", device))
                finish()
            }
        }
        viewModel.noNetEvent.observe(this, EventObserver {
            Utils.checkNetAndWarn(this)
        })
        // An empty list counts as full success: the flag is set and a scan starts at once. Any
        // other list stores the refusal time. Either way the requesting guard is released.
        permissionsRequester.setCallback {
            permissionRequesting = false
            if (it.isEmpty()) {
                viewModel.hasPermission.value = true
                viewModel.startScan()
            } else {
                MyApp.MMKV.encode("deny_scan_permission_time", System.currentTimeMillis())
            }
        }
        // Registered in onCreate, as AndroidX requires before the activity starts. LiveData
        // observers fire only once the activity is started, so the launcher exists before any
        // Bluetooth-off event can use it.
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                // Only a non-OK result sets this flag. The view model decides what a refusal
                // changes.
                viewModel.refuseEnableBt = true
            }
        }
    }
}
