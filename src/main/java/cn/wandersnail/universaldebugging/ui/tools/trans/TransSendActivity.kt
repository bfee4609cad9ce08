package cn.wandersnail.universaldebugging.ui.tools.trans

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.BindingAdapter
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.TransSendActivityBinding
import cn.wandersnail.universaldebugging.databinding.TransSendItemBinding
import cn.wandersnail.universaldebugging.entity.RemoteInfo
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity

/**
 * Sends files to the receiver whose QR code (shown by TransReceiveActivity) was scanned. The code
 * holds the receiver's RemoteInfo as JSON, from which host and port are taken.
 */
class TransSendActivity : DataBindingActivity<TransSendViewModel, TransSendActivityBinding>() {
    private val permissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    private lateinit var scanQrCodeLauncher: ActivityResultLauncher<Intent>
    private lateinit var selectFileLauncher: ActivityResultLauncher<Intent>

    override fun getViewBindingClass(): Class<TransSendActivityBinding> {
        return TransSendActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<TransSendViewModel> {
        return TransSendViewModel::class.java
    }

    private fun handleBackPressed() {
        if (viewModel.isSending()) {
            DefaultAlertDialog(this).setMessage("正在发送文件，退出将中止发送，确定退出吗？")
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton("确定") {
                    finish()
                }.show()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitle("文件互传-发送")
        binding.topBar.setTitleGravity(Gravity.START)
        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires.
        scanQrCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val text = result.data?.let { CameraScan.parseScanResult(it) }
                if (!setReceiver(text)) {
                    ToastUtils.show("未识别到接收端信息")
                }
            }
        }
        selectFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                // Several picked files come in the clip data, a single one in data.
                val uris = ArrayList<Uri>()
                val clipData = data.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        uris.add(clipData.getItemAt(i).uri)
                    }
                } else {
                    data.data?.let { uris.add(it) }
                }
                uris.forEach { uri ->
                    DocumentFile.fromSingleUri(this, uri)?.let { viewModel.addFile(this, it) }
                }
            }
        }
        // The callback gets the permissions still not granted, so an empty list means granted.
        permissionRequester.setCallback { requestedPermissions ->
            if (requestedPermissions.isEmpty()) {
                scanQrCodeLauncher.launch(Intent(this, CaptureActivity::class.java))
            }
        }
        binding.topBar.addRightImageButton(ResourceIds.Drawable2.ic_add, ResourceIds.Id.add).setOnClickListener {
            selectFiles()
        }
        binding.topBar.addRightImageButton(ResourceIds.Drawable2.ic_qr_code, ResourceIds.Id.scanQrCode).setOnClickListener {
            scanQrCode()
        }
        binding.tvServer.setOnClickListener { scanQrCode() }
        viewModel.server.observe(this) { server ->
            binding.tvServer.text = if (server.isNullOrEmpty()) {
                "接收端：未设置，点击扫描接收端的二维码"
            } else {
                "接收端：$server"
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = FileAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the sockets of unfinished senders and stops the executor.
        viewModel.cancel()
    }

    private fun scanQrCode() {
        if (viewModel.sending.value == true) {
            ToastUtils.show("正在发送文件")
            return
        }
        val permissions = arrayListOf(Manifest.permission.CAMERA)
        if (permissionRequester.hasPermissions(permissions)) {
            scanQrCodeLauncher.launch(Intent(this, CaptureActivity::class.java))
        } else {
            permissionRequester.explanationDialog.setExplanation("相机（摄像头）权限用于扫描接收端的二维码")
            permissionRequester.checkAndRequest(permissions)
        }
    }

    private fun selectFiles() {
        if (viewModel.host.isNullOrEmpty() || viewModel.port == null) {
            ToastUtils.show("请先扫描接收端的二维码")
            return
        }
        if (viewModel.sending.value == true) {
            ToastUtils.show("正在发送文件")
            return
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        selectFileLauncher.launch(intent)
    }

    /**
     * Takes host and port from the scanned JSON. Files queued for an earlier receiver and not yet
     * started are queued again for this one. Returns false when the text holds no host and port.
     */
    private fun setReceiver(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        val info = try {
            MyApp.gson.fromJson(text, RemoteInfo::class.java)
        } catch (e: Exception) {
            null
        }
        val host = info?.host
        val port = info?.port
        if (host.isNullOrEmpty() || port == null) {
            return false
        }
        viewModel.host = host
        viewModel.port = port
        viewModel.server.value = "$host:$port"
        val queued = viewModel.senderList.value!!.filter { it.state == TransState.IDLE }
        queued.forEach { viewModel.remove(it) }
        queued.forEach { viewModel.addFile(this, it.file) }
        return true
    }

    private inner class ViewHolder(
        val itemBinding: TransSendItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class FileAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.senderList.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val sender = viewModel.senderList.value!![position]
            holder.itemBinding.sender = sender
            // A zero total would divide by zero, so it shows 0%.
            holder.itemBinding.progress = if (sender.totalBytes == 0L)
                0
            else
                (sender.sentBytes * 100 / sender.totalBytes).toInt()
            // An aborted transfer also counts as complete, but success is true only for COMPLETE.
            holder.itemBinding.complete = sender.state == TransState.COMPLETE || sender.state == TransState.ABORT
            holder.itemBinding.success = sender.state == TransState.COMPLETE
            // Once started, a file can no longer be removed from the list.
            holder.itemBinding.started = sender.state != TransState.IDLE
            holder.itemBinding.fileName = if (sender.file.name.isNullOrBlank()) {
                "未知文件"
            } else {
                sender.file.name!!.trim()
            }
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = TransSendItemBinding.inflate(layoutInflater, parent, false)
            val holder = ViewHolder(binding)
            binding.tvRemove.setOnClickListener {
                // The sender is read when tapped, so a rebound holder removes its current file.
                binding.sender?.let { viewModel.remove(it) }
            }
            return holder
        }
    }

    companion object {
        /**
         * The layout binds the sender list here, so every change of the list redraws the rows.
         */
        @BindingAdapter(value = ["senders"], requireAll = false)
        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun updateAdapter(recyclerView: RecyclerView, list: List<FileSender>?) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
