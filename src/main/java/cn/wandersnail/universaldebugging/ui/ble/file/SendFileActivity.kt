/*
 * Lets the user pick a file and sends it to a connected BLE device through SendFileViewModel.
 * Before any send, onCreate passes the view model the target service, characteristic, write type
 * and the connection page for the address. A chosen file is checked for existence and length, and
 * its URI is kept for the send button.
 */
package cn.wandersnail.universaldebugging.ui.ble.file

import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.documentfile.provider.DocumentFile
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.SimpleSendFileActivityBinding
import cn.wandersnail.universaldebugging.helper.MyFileSelector
import cn.wandersnail.universaldebugging.ui.ble.conn.ConnectionPageHolder
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File

class SendFileActivity : DataBindingActivity<SendFileViewModel, SimpleSendFileActivityBinding>() {

    /**
     * Both the top-bar back button and the system back callback use this. Setting sending to false
     * and clearing the queue stops the view model's write callback from sending more packets
     * before the activity closes.
     */
    private fun handleBackPressed() {
        if (viewModel.sending.value!!) {
            DefaultAlertDialog(this).setMessage(R.string.stop_sending_and_exit).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) {
                    viewModel.sending.value = false
                    viewModel.queue.clear()
                    finish()
                }.show()
        } else {
            finish()
        }
    }
    
    override fun getViewBindingClass(): Class<SimpleSendFileActivityBinding> {
        return SimpleSendFileActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<SendFileViewModel> {
        return SendFileViewModel::class.java
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake while this page is shown, which covers long transfers.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        onBackPressedDispatcher.addCallback { handleBackPressed() }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.setTitle("发送文件")
        // These extras are required, and a missing one throws here.
        val address = intent.getStringExtra("address")!!
        viewModel.writeService = intent.getParcelableExtra("writeService")!!
        viewModel.writeCharacteristic = intent.getParcelableExtra("writeCharacteristic")!!
        viewModel.writeType = intent.getIntExtra("wirteType", WRITE_TYPE_DEFAULT)
        
        val page = ConnectionPageHolder.getPage(address)
        viewModel.page = page
        val selector = MyFileSelector(this)
        // Holds the last non-empty selection. An empty file leaves both this URI and the
        // view-model state as they were.
        var fileUri: Uri? = null
        binding.btnSelectFile.setOnClickListener { selector.select() }
        selector.setCallback(object : MyFileSelector.Callback {
            override fun onFileSelect(uri: Uri?, file: File?) {
                if (uri != null) {
                    // For content URIs the name and size come from DocumentFile. When it has no
                    // name, the name is taken from the resolved path or from the URI string.
                    val doc = DocumentFile.fromSingleUri(this@SendFileActivity, uri)
                    if (doc != null) {
                        if (doc.exists()) {
                            if (doc.length() > 0) fileUri = uri
                            val name = doc.name
                            if (name != null) {
                                onFileSelected(name, doc.length())
                            } else {
                                val path = FileUtils.getFilePath(this@SendFileActivity, uri) ?: uri.toString()
                                onFileSelected(FileUtils.getFileName(path), doc.length())
                            }
                        } else {
                            ToastUtils.show("文件不存在")
                        }
                    }
                } else if (file!!.exists()) {
                    if (file.length() > 0) fileUri = Uri.fromFile(file)
                    onFileSelected(file.name, file.length())
                } else {
                    ToastUtils.show("文件不存在")
                }
            }
        })
        // The packet size comes from the MTU in send, so no size field is shown.
        binding.layoutPackSize.visibility = View.GONE
        binding.btnSend.setOnClickListener {
            // Stops looped writes and drops pending writes on the shared connection so they don't
            // mix with file packets.
            page.writeCell.isLoopEnabled = false
            page.writeCell.clearWriteQueue()
            try {
                // If nothing has been selected, fileUri!! throws and the catch shows the
                // open-failure toast.
                viewModel.send(contentResolver.openInputStream(fileUri!!)!!)
            } catch (t: Throwable) {
                ToastUtils.show("文件打开失败")
            }
        }
    }

    /**
     * Rejects zero or negative lengths with a toast. Otherwise it resets sentLength to 0 and
     * clears the state text before redrawing progress.
     */
    private fun onFileSelected(name: String, length: Long) {
        if (length <= 0L) {
            ToastUtils.show("文件不能为空")
        } else {
            viewModel.fileSelected.value = true
            viewModel.name.value = name
            viewModel.totalLength = length
            viewModel.sentLength = 0L
            viewModel.state.value = ""
            viewModel.updateProgress()
        }
    }
}
