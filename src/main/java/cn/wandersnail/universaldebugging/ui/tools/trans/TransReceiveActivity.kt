/*
 * Runs the receiving screen for file transfer between devices. It shows where files are saved and
 * the address and port the view model is listening on, and offers that address as a QR code built
 * from the view model's serverInfo. A list shows each incoming transfer. It redraws whenever
 * receiverList emits, which happens on a new connection, on a deletion, and on the view model's
 * periodic timer ticks. Leaving the screen asks for confirmation while any transfer is still in
 * the RECEIVING state.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.TransReceiveActivityBinding
import cn.wandersnail.universaldebugging.databinding.TransReceiveItemBinding
import com.qmuiteam.qmui.util.QMUIResHelper
import com.king.zxing.util.CodeUtils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

class TransReceiveActivity : DataBindingActivity<TransReceiveViewModel, TransReceiveActivityBinding>() {
    /**
     * Created on the first tap of the top-bar QR button and reused after that, so the bitmap is
     * generated only once for the dialog.
     */
    private var qrCodeDialog: QrCodeDialog? = null

    override fun getViewBindingClass(): Class<TransReceiveActivityBinding> {
        return TransReceiveActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<TransReceiveViewModel> {
        return TransReceiveViewModel::class.java
    }

    /**
     * Serialises serverInfo (host, port and device details) to JSON with the app's Gson and
     * encodes it as a square QR bitmap 150 dp wide, converted to pixels, so a sender can scan the
     * receiver's address.
     */
    private fun generateQrCode(): Bitmap {
        return CodeUtils.createQRCode(MyApp.gson.toJson(viewModel.serverInfo), ScreenUtils.dp2px(150f))
    }

    /**
     * The top-bar back button and the system back callback both use this method, so both exits
     * apply the same check before finish().
     */
    private fun handleBackPressed() {
        if (viewModel.isReceiving()) {
            DefaultAlertDialog(this@TransReceiveActivity).setMessage("正在接收文件，退出将中止接收，确定退出吗？")
                    .setNegativeButton(cn.wandersnail.universaldebugging.R.string.cancel, null)
                    .setPositiveButton("确定") {
                        finish()
                    }.show()
        } else {
            finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is shown, so a long transfer is not left
        // running behind a sleeping screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        // Registering this callback replaces the default back behaviour, so system back can no
        // longer finish the activity without going through handleBackPressed.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitle("文件互传-接收")
        binding.topBar.setTitleGravity(Gravity.START)
        updatePath()
        // EventObserver delivers each Event once. The QR image and host text are filled in only
        // when the server socket opened and a host address was found; port is always set by the
        // view model, so the !! holds.
        viewModel.initResult.observe(this, EventObserver { result: Boolean ->
            if (result && !viewModel.serverInfo.host.isNullOrEmpty()) {
                binding.codeIcon.setImageBitmap(generateQrCode())
                updateHost(viewModel.serverInfo.host!!, viewModel.serverInfo.port!!)
            }
        })
        binding.messageList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = FileAdapter()
        binding.messageList.adapter = adapter
        // Fires on every list emission, including the 500 ms timer reposts, so the top-bar buttons
        // are rebuilt and the whole list is rebound each time.
        viewModel.receiverList.observe(this) { receivers: MutableList<FileReceiver> ->
            binding.topBar.removeAllRightViews()
            if (receivers.isNotEmpty()) {
                binding.topBar.addRightImageButton(cn.wandersnail.universaldebugging.R.drawable.ic_qr_code, cn.wandersnail.universaldebugging.R.id.rightImage).setOnClickListener {
                    if (qrCodeDialog == null) {
                        qrCodeDialog = QrCodeDialog(this, generateQrCode())
                    }
                    qrCodeDialog!!.show()
                }
            }
            adapter.notifyDataSetChanged()
        }
        // The first visit shows a one-time tip about the two connection modes, stored as a flag in
        // MMKV once confirmed. On later visits the network check runs instead, and a notice
        // appears when that check returns false.
        if (!MyApp.getMMKV().decodeBool("trans_tip_shown")) {
            (DefaultAlertDialog(this).setTitle("提示")
                .setMessage("1、热点模式：需发送端开启热点，接收端连接发送端的热点\n2、WiFi模式：发送端和接收端需连接同一个WiFi")
                .setPositiveButton("知道了") { MyApp.getMMKV().encode("trans_tip_shown", true) }
                .setCancelable(false) as DefaultAlertDialog).show()
        } else if (!NetworkUtils.f58w80d(this)) {
            (DefaultAlertDialog(this).setMessage("当前网络为非WiFi状态，文件传输需要连接WiFi，并且于接收端处于同一网段")
                .setPositiveButton(cn.wandersnail.universaldebugging.R.string.ok, null)
                .setCancelable(false) as DefaultAlertDialog).show()
        }
    }

    /**
     * The span start of 5 is the length of the prefix "保存目录：", so the colour covers exactly the
     * path text through its last character.
     */
    private fun updatePath() {
        val primary = ForegroundColorSpan(QMUIResHelper.getAttrColor(this, R.attr.colorPrimary))
        val path = "${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/文件互传/"
        val style = SpannableStringBuilder("保存目录：$path")
        style.setSpan(primary, 5, path.length + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.pathText.text = style
    }

    /**
     * The span start of 4 is the length of the prefix "接收端：". For example, a 13-character
     * "host:port" string is coloured from index 4 to index 17.
     */
    private fun updateHost(host: String, port: Int) {
        val primary = ForegroundColorSpan(QMUIResHelper.getAttrColor(this, R.attr.colorPrimary))
        val hostInfo = "$host:$port"
        val style = SpannableStringBuilder("接收端：$hostInfo")
        style.setSpan(primary, 4, hostInfo.length + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.hostText.text = style
    }

    private inner class ViewHolder(
        val itemBinding: TransReceiveItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Reads the view model's live list directly on every call, so counts and rows always match the
     * latest value set on receiverList.
     */
    private inner class FileAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.receiverList.value!!.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val receiver = viewModel.receiverList.value!![position]
            holder.itemBinding.receiver = receiver
            // A finished row covers both COMPLETE and ABORT, while success is true only for
            // COMPLETE, so the layout can tell a finished transfer from an aborted one.
            holder.itemBinding.complete = receiver.state == TransState.COMPLETE || receiver.state == TransState.ABORT
            // The guard avoids dividing by zero before the size is known. For example, 512 of 2048
            // bytes gives 51200 / 2048 = 25 percent.
            holder.itemBinding.progress = if (receiver.totalBytes == 0L)
                0
            else
                (receiver.receivedBytes * 100 / receiver.totalBytes).toInt()
            holder.itemBinding.success = receiver.state == TransState.COMPLETE
            // A null, empty or whitespace-only name shows the placeholder; otherwise the trimmed
            // name is shown.
            holder.itemBinding.fileName = if (TextUtils.isEmpty(receiver.fileName?.trim())) {
                "未知文件"
            } else {
                receiver.fileName!!.trim()
            }
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = TransReceiveItemBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }
    }
}
