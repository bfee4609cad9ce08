/*
 * Sends a chosen file over an existing SPP connection, found by the "address" intent extra and
 * given to SendFileViewModel as its page. The file selector callback checks the choice, stores its
 * Uri in a local that the send button reads, and resets progress through onFileSelected. The
 * toolbar back button and system back both go through handleBackPressed, which asks before leaving
 * during a send.
 */
package cn.wandersnail.universaldebugging.ui.spp.file

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.SimpleSendFileActivityBinding
import cn.wandersnail.universaldebugging.helper.MyFileSelector
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPageHolder
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File

class SendFileActivity : DataBindingActivity<SendFileViewModel, SimpleSendFileActivityBinding>() {
    override fun getViewBindingClass(): Class<SimpleSendFileActivityBinding> = SimpleSendFileActivityBinding::class.java
    
    override fun getViewModelClass(): Class<SendFileViewModel> = SendFileViewModel::class.java
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { handleBackPressed() }
        // Routing system back through the dispatcher gives it the same confirmation as the toolbar
        // button.
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.setTitle("\u53d1\u9001\u6587\u4ef6")
        // The extra is required, so a missing address throws here.
        val address = intent.getStringExtra("address")!!
        val page = ConnectionPageHolder.getPage(address)
        viewModel.page = page
        // This is set only for a non-empty file. If it is still null at send time, fileUri!!
        // throws and the catch shows the open-failure toast.
        var fileUri: Uri? = null
        binding.btnSend.setOnClickListener {
            // Loop writing is turned off and the page's queue is cleared before the file stream is
            // passed on.
            page.loopWrite.value = false
            page.clearQueue()
            // A null stream from the resolver also lands in this catch through the !!, so it only
            // shows a toast.
            try {
                viewModel.send(contentResolver.openInputStream(fileUri!!)!!)
            } catch (e: Throwable) {
                ToastUtils.show("\u6587\u4ef6\u6253\u5f00\u5931\u8d25")
            }
        }
        val selector = MyFileSelector(this)
        binding.btnSelectFile.setOnClickListener { selector.select() }
        selector.setCallback(object : MyFileSelector.Callback {
            override fun onFileSelect(elements: List<String>) {
                super.onFileSelect(elements)
            }

            override fun onFileSelect(element: Uri?, file: File?) {
                // A Uri result is checked through DocumentFile. When the provider reports no name,
                // the name comes from a resolved path or, failing that, from the Uri string.
                if (element != null) {
                    val documentFile = DocumentFile.fromSingleUri(this@SendFileActivity, element)
                    documentFile?.apply {
                        if (!exists()) {
                            ToastUtils.show("\u6587\u4ef6\u4e0d\u5b58\u5728")
                            return
                        }
                        if (length() > 0) fileUri = element
                        if (name != null) {
                            onFileSelected(name!!, length())
                        } else {
                            val path = FileUtils.getFilePath(this@SendFileActivity, element) ?: element.toString()
                            onFileSelected(FileUtils.getFileName(path), length())
                        }
                    }
                } else if (file!!.exists()) {
                    if (file.length() > 0) fileUri = file.toUri()
                    onFileSelected(file.name, file.length())
                } else {
                    ToastUtils.show("\u6587\u4ef6\u4e0d\u5b58\u5728")
                }
            }
        })
    }
    
    /**
     * Rejects empty files, then resets progress for the new file. For example, a 2048-byte file
     * gives totalLength 2048 and sentLength 0.
     */
    private fun onFileSelected(name: String, size: Long) {
        if (size <= 0) {
            ToastUtils.show("\u6587\u4ef6\u4e0d\u80fd\u4e3a\u7a7a")
            return
        }
        viewModel.apply {
            fileSelected.value = true
            this.name.value = name
            totalLength = size
            sentLength = 0
            state.value = ""
            updateProgress()
        }
    }
    
    private fun handleBackPressed() {
        // Confirming the dialog sets sending to false, which makes onWrite ignore later callbacks,
        // and clears the queue before finishing.
        if (viewModel.sending.value!!) {
            DefaultAlertDialog(this).setMessage(ResourceIds.Strings.stop_sending_and_exit)
                .setNegativeButton(ResourceIds.Strings.cancel, null)
                .setPositiveButton(ResourceIds.Strings.ok) {
                    viewModel.apply {
                        sending.value = false
                        // 退出时清空发送队列
                        queue.clear()
                        finish()
                    }
                }.show()
        } else {
            finish()
        }
    }
}
