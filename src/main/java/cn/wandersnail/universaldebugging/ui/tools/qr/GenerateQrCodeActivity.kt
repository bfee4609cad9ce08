/*
 * Builds a QR code image from typed text, with an optional logo and a chosen colour, and saves it
 * as a PNG under the public Pictures folder. The state (logoBitmap, qrColor, qrBitmap) lives in
 * local variables in onCreate that the listeners capture: the image picker and the colour dialog
 * write to it, Generate reads it, and Save uses the last generated bitmap. The Save button becomes
 * visible only once a bitmap exists. Saving opens the output stream on the UI thread, compresses
 * the image on the app executor, and then reports the result on the UI thread before asking the
 * media scanner to index the file.
 */
package cn.wandersnail.universaldebugging.ui.tools.qr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.GenerateQrCodeActivityBinding
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.universaldebugging.widget.colorpicker.ColorPickerDialog
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import qrcode.QrCodeEncoder
import java.io.File

class GenerateQrCodeActivity : ViewBindingActivity<GenerateQrCodeActivityBinding>() {
    /**
     * Lazy loading dialog, created once; it is dismissed on both the success and the failure paths
     * of saving.
     */
    private val loadDialog by lazy {
        QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .create(false)
    }
    /**
     * Registered in onCreate, before the activity starts, which registerForActivityResult
     * requires.
     */
    private lateinit var selectImageLauncher: ActivityResultLauncher<Intent>

    override fun getViewBindingClass() = GenerateQrCodeActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.setTitle("生成二维码")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Captured by the picker callback and the Generate listener, so both see the latest logo.
        var logoBitmap: Bitmap? = null
        selectImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK with a Uri is handled. A null decode clears the preview but leaves
            // the ratio fields as they were, and any thrown error is ignored, keeping the previous
            // logo.
            if (it.resultCode == Activity.RESULT_OK && it.data?.data != null) {
                try {
                    logoBitmap = contentResolver.openInputStream(it.data!!.data!!)?.use { input -> BitmapFactory.decodeStream(input) }
                    binding.ivLogo.setImageBitmap(logoBitmap)
                    if (logoBitmap != null) {
                        binding.tvPercent.visibility = View.VISIBLE
                        binding.etLogoRatio.visibility = View.VISIBLE
                    }
                } catch (e: Throwable) {
                }
            }
        }
        binding.btnSelectLogo.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            selectImageLauncher.launch(intent)
        }
        // Black is both the dialog's start colour and the QR colour until the user picks another.
        var qrColor = Color.BLACK
        val cd = ColorPickerDialog.Builder(this, qrColor)
            .setCancelable(false)
            .setOnColorSelectedListener { color ->
                qrColor = color
                binding.colorView.setBackgroundColor(color)
            }
            .create()
        binding.colorView.setOnClickListener { cd.show() }
        var qrBitmap: Bitmap? = null
        binding.btnGenerate.setOnClickListener {
            val content = binding.etContent.text?.toString()
            if (content.isNullOrEmpty()) {
                ToastUtils.show("请输入用来生成二维码的文本")
            } else {
                val percent = binding.etLogoRatio.text?.toString()
                // The field holds a percentage: "25" gives 0.25, non-numeric text gives 20/100 =
                // 0.2, and an empty field keeps the default 0.2.
                var logoRatio = 0.2f
                if (!percent.isNullOrEmpty()) {
                    logoRatio = (percent.toFloatOrNull() ?: 20f) / 100
                }
                // Passes a size of 1024, the logo (which may be null), its ratio and the colour.
                qrBitmap = QrCodeEncoder.createQrCode(content, 1024, logoBitmap, logoRatio, qrColor)
                binding.ivQr.setImageBitmap(qrBitmap)
                // Save is offered only when encoding produced a bitmap.
                if (qrBitmap != null) {
                    binding.btnSave.visibility = View.VISIBLE
                } else {
                    binding.btnSave.visibility = View.GONE
                }
            }
        }
        binding.btnSave.setOnClickListener {
            loadDialog.show()
            // The millisecond timestamp keeps repeated saves from reusing a name.
            val fileName = "${System.currentTimeMillis()}.png"
            try {
                // Opened on the UI thread; if it throws, the outer catch dismisses the dialog and
                // reports a permission failure.
                val stream = Utils.openImageOutputStream(this, "二维码", fileName)
                // Written by the worker and read only in the runOnUiThread block queued after it.
                var result = false
                MyApp.instance.executor.execute {
                    try {
                        // For PNG, Bitmap.compress ignores the quality value, so 85 has no effect.
                        result = qrBitmap!!.compress(Bitmap.CompressFormat.PNG, 85, stream!!)
                        stream.flush()
                        stream.close()
                    } catch (e: Exception) {
                        result = false
                        // Any failure during compress, flush or close yields false, and the stream
                        // is closed quietly.
                        runCatching { stream?.close() }
                    }
                    // Dialogs and toasts must run on the UI thread, so the result is posted back.
                    runOnUiThread {
                        loadDialog.dismiss()
                        if (result) {
                            DefaultAlertDialog(this).setTitle("保存成功").setMessage(
                                "文件已保存到：${Environment.DIRECTORY_PICTURES}/${AppInfoUtil.getAppName()}/二维码/$fileName"
                            )
                                .setPositiveButton(R.string.ok, null).show()
                            // The scanned path is the public Pictures directory plus the app name
                            // and subfolder, so gallery apps can list the new file.
                            MediaScannerConnection.scanFile(
                                this, arrayOf(
                                    File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                        AppInfoUtil.getAppName(this) + "/二维码/$fileName"
                                    ).absolutePath
                                ), arrayOf("image/png"), null
                            )
                        } else {
                            ToastUtils.show("保存失败")
                        }
                    }
                }
            } catch (e: Throwable) {
                loadDialog.dismiss()
                ToastUtils.show("保存失败: ${getString(R.string.no_write_permission)}")
            }
        }
    }
}
