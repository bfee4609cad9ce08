/*
 * Lets the user pick a file and stream it over the live connection of the NetConnection passed in
 * the intent. If no holder is registered for that connection, the screen closes at once. The
 * selector callback records the file's uri in fileUri and fills the view model through
 * onFileSelected. The send button then stops the holder's own writing, opens that uri and passes
 * both streams to the view model. Leaving the screen while sending asks for confirmation first.
 */
package cn.wandersnail.universaldebugging.ui.net.file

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
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.SimpleSendFileActivityBinding
import cn.wandersnail.universaldebugging.helper.MyFileSelector
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolderMgr
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File

class SendFileActivity : DataBindingActivity<SendFileViewModel, SimpleSendFileActivityBinding>() {
    override fun getViewModelClass() = SendFileViewModel::class.java

    override fun getViewBindingClass() = SimpleSendFileActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.setTitle("发送文件")
        // The top bar's back button and the system back gesture both go through handleBackPressed,
        // so either one confirms before an active send is abandoned.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        // The caller must put the connection under the "net_connection" key. If it is missing, the
        // !! throws.
        val connection = intent.getParcelableExtra<NetConnection>("net_connection")!!
        val holder = ConnectionHolderMgr.get(connection.id)
        if (holder == null) {
            finish()
            return
        }
        val selector = MyFileSelector(this)
        binding.btnSelectFile.setOnClickListener {
            selector.select()
        }
        // fileUri is shared by the send and select handlers and stays null until a non-empty file
        // is chosen.
        var fileUri: Uri? = null
        binding.btnSend.setOnClickListener {
            val os = holder.outputStream()
            if (os == null) {
                ToastUtils.show("发送出错，可能连接已断开")
                return@setOnClickListener
            }
            // Turns off the holder's loop writing and empties its queue before the file bytes go
            // out on the same output stream.
            holder.loopWrite.value = false
            holder.clearQueue()
            try {
                // If no non-empty file was picked, fileUri!! throws. The catch turns that into the
                // same toast as an open failure.
                val input = contentResolver.openInputStream(fileUri!!)
                // openInputStream can return null, and in that case nothing is sent.
                if (input != null) {
                    viewModel.send(input, os)
                }
            } catch (t: Throwable) {
                ToastUtils.show("文件打开失败")
            }
        }
        selector.setCallback(object : MyFileSelector.Callback {
            override fun onFileSelect(uris: List<String>) {
                super.onFileSelect(uris)
            }

            override fun onFileSelect(uri: Uri?, file: File?) {
                if (uri != null) {
                    val doc = DocumentFile.fromSingleUri(this@SendFileActivity, uri)
                    if (doc == null) {
                        return
                    }
                    if (!doc.exists()) {
                        ToastUtils.show("文件不存在")
                        return
                    }
                    // An empty document does not clear fileUri. A previous non-empty selection
                    // stays the one that would be sent, while onFileSelected rejects the new one
                    // with a toast.
                    if (doc.length() > 0) fileUri = uri
                    if (doc.name != null) {
                        onFileSelected(doc.name!!, doc.length())
                    } else {
                        // No display name: derive it from the resolved path, or the uri itself
                        val path = FileUtils.getFilePath(this@SendFileActivity, uri) ?: uri.toString()
                        onFileSelected(FileUtils.getFileName(path), doc.length())
                    }
                } else {
                    // When the uri is null, the selector must supply a File, or the !! throws.
                    if (!file!!.exists()) {
                        ToastUtils.show("文件不存在")
                        return
                    }
                    if (file.length() > 0) fileUri = Uri.fromFile(file)
                    onFileSelected(file.name, file.length())
                }
            }
        })
        binding.layoutPackSize.visibility = View.GONE
        binding.layoutDelay.visibility = View.GONE

    }

    /**
     * Rejects empty files. Otherwise it resets sentLength to 0 and clears the state text, so the
     * progress restarts from zero for the new file.
     */
    private fun onFileSelected(fileName: String, length: Long) {
        if (length <= 0) {
            ToastUtils.show("文件不能为空")
            return
        }
        viewModel.fileSelected.value = true
        viewModel.name.value = fileName
        viewModel.totalLength = length
        viewModel.sentLength = 0
        viewModel.state.value = ""
        viewModel.updateProgress()
    }

    private fun handleBackPressed() {
        // Setting sending to false makes the background copy loop in SendFileViewModel stop before
        // its next chunk is written.
        if (viewModel.sending.value!!) {
            DefaultAlertDialog(this@SendFileActivity).apply {
                setMessage(R.string.stop_sending_and_exit)
                setNegativeButton(R.string.cancel, null)
                setPositiveButton(R.string.ok) {
                    viewModel.sending.value = false
                    viewModel.queue.clear()
                    finish()
                }
            }.show()
        } else {
            finish()
        }
    }
}
