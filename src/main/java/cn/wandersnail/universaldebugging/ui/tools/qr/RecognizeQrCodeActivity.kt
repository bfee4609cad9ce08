/*
 * Lets the user read a QR code either by scanning with the camera or by picking an image from the
 * gallery, and shows the decoded text in the result field. Both paths use activity-result
 * launchers, which must be registered in onCreate before any click can launch them. Camera
 * scanning is gated by a camera-permission flow: a shared MMKV timestamp records the last denial,
 * and that timestamp suppresses new requests for five days. Gallery images are decoded on the
 * app's shared executor while a loading dialog is shown. The result is posted back to the UI
 * thread.
 */
package cn.wandersnail.universaldebugging.ui.tools.qr

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.RecognizeQrCodeActivityBinding
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.king.zxing.CaptureActivity
import com.king.zxing.CameraScan
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import qrcode.QrCodeDecoder

class RecognizeQrCodeActivity : ViewBindingActivity<RecognizeQrCodeActivityBinding>() {
    /**
     * Its callback, set in onCreate, receives the permissions still denied after a request, so an
     * empty list means the camera was granted.
     */
    private val permissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    private lateinit var scanQrCodeLauncher: ActivityResultLauncher<Intent>
    private lateinit var selectImageLauncher: ActivityResultLauncher<Intent>

    /**
     * Shown only while a picked image is decoded; both the success and the exception paths dismiss
     * it on the UI thread.
     */
    private val loadDialog by lazy {
        QMUITipDialog.Builder(this)
                .setIconType(1)
                .create(false)
    }

    override fun getViewBindingClass(): Class<RecognizeQrCodeActivityBinding> = RecognizeQrCodeActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.setTitle("识别二维码")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // A result other than RESULT_OK, for example when the user backs out of the scanner, is
        // ignored without any message.
        scanQrCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data == null) {
                    ToastUtils.show("二维码识别失败")
                } else {
                    val text = CameraScan.parseScanResult(data)
                    // A null or empty parse result counts as a failed scan, the same as missing
                    // result data.
                    if (text != null && text.isNotEmpty()) {
                        binding.tvQrResult.setText(text)
                    } else {
                        ToastUtils.show("二维码识别失败")
                    }
                }
            }
        }
        selectImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result.data?.data != null) {
                    loadDialog.show()
                    // Stream opening and decoding run off the main thread; every view change is
                    // sent back through runOnUiThread.
                    MyApp.instance.executor.execute {
                        try {
                            //从相册选取图片进行识别
                            val inputStream = contentResolver.openInputStream(result.data!!.data!!)
                            // use closes the stream as soon as the bitmap is built, whether or not
                            // decoding succeeds.
                            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                            val text = QrCodeDecoder.decode(bitmap)
                            // Only the decoded text is kept, so the bitmap is released right away.
                            bitmap.recycle()
                            runOnUiThread {
                                loadDialog.dismiss()
                                if (text != null && text.isNotEmpty()) {
                                    binding.tvQrResult.setText(text)
                                } else {
                                    ToastUtils.show("二维码识别失败")
                                }
                            }
                        } catch (e: Throwable) {
                            ToastUtils.show("二维码识别失败")
                            runOnUiThread {
                                loadDialog.dismiss()
                            }
                        }
                    }
                } else {
                    ToastUtils.show("二维码识别失败")
                }
            }
        }
        // On a grant, the old result is cleared and the scanner opens. On a denial, the time is
        // stored so the scan button stops asking for five days.
        permissionRequester.setCallback { requestedPermissions ->
            if (requestedPermissions.isEmpty()) {
                binding.tvQrResult.setText("")
                scanQrCodeLauncher.launch(Intent(this@RecognizeQrCodeActivity, CaptureActivity::class.java))
            } else {
                MyApp.MMKV.encode("deny_camera_permission_time", System.currentTimeMillis())
            }
        }
        binding.btnScan.setOnClickListener {
            val permissions = arrayListOf(Manifest.permission.CAMERA)
            if (permissionRequester.hasPermissions(permissions)) {
                binding.tvQrResult.setText("")
                scanQrCodeLauncher.launch(Intent(this@RecognizeQrCodeActivity, CaptureActivity::class.java))
            } else {
                val denyTime = MyApp.MMKV.decodeLong("deny_camera_permission_time")
                // A denial stored less than five days ago gets only a toast pointing to settings.
                // Otherwise the explanation dialog runs again.
                if (TimeIntervalUtils.isWithinDays(5, System.currentTimeMillis(), denyTime)) {
                    ToastUtils.show("没有访问摄像头权限，请前往设置中开启")
                } else {
                    // The explanation is set before checkAndRequest so the requester has it ready
                    // when it asks for the permission.
                    permissionRequester.explanationDialog.setExplanation("相机（摄像头）权限用于扫描二维码")
                    DefaultAlertDialog(this).setTitle("权限申请")
                            .setMessage("应用需要开启摄像头扫描二维码，请先授予访问摄像头的权限")
                            .setNegativeButton("拒绝") {
                                // Refusing in this dialog counts as a denial and starts the same
                                // five-day quiet period as a system denial.
                                MyApp.MMKV.encode("deny_camera_permission_time", System.currentTimeMillis())
                                ToastUtils.show("没有访问摄像头权限，请前往设置中开启")
                            }
                            .setPositiveButton("立即授权") {
                                permissionRequester.checkAndRequest(permissions)
                            }
                            .setCancelable(false)
                            .show()
                }
            }
        }
        binding.btnSelectPic.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*";
            selectImageLauncher.launch(intent)
        }
    }
}
