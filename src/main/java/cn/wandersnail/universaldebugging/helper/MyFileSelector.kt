/*
 * Wraps the system document picker for an activity or a fragment. A constructor registers a
 * StartActivityForResult launcher. select fires an ACTION_OPEN_DOCUMENT intent filtered by MIME
 * type, and the URI from a successful result goes to the callback. The launcher is registered only
 * when the app targets SDK 29 or higher, so select only opens the picker in that case.
 */
package cn.wandersnail.universaldebugging.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.wandersnail.universaldebugging.util.Utils
import java.io.File

class MyFileSelector {
    private lateinit var openFileLauncher: ActivityResultLauncher<Intent>
    private var callback: Callback? = null

    /**
     * Drops cancelled results and results without a URI; the file argument passed on is always
     * null.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    callback?.onFileSelect(uri, null)
                }
            }
        }
    }

    private fun init(activity: AppCompatActivity?, fragment: Fragment?) {
        // Without an activity, the fragment must already be attached, because requireContext
        // throws otherwise.
        val context: Context = activity ?: fragment!!.requireContext()
        //Android 10开始需要使用系统的方式打开文件
        if (context.applicationInfo.targetSdkVersion >= 29) {
            if (activity != null) {
                openFileLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    handleResult(it)
                }
            } else {
                openFileLauncher = fragment!!.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    handleResult(it)
                }
            }
        }
    }

    fun select(suffix: String = "") {
        //使用系统方式打开文件
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // An empty suffix allows any file type; otherwise Utils.getMimeType maps the suffix to
            // the filter type.
            intent.type = if (suffix.isEmpty()) "*/*" else Utils.getMimeType(suffix)
            // Any exception from building or launching the intent is dropped without notice,
            // including a launcher that was never initialized.
            openFileLauncher.launch(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The result handler reads this field when a result arrives, so a replacement takes effect for
     * a pending pick; null stops delivery.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onFileSelect(uri: Uri?, file: File?)
        fun onFileSelect(paths: List<String>) {}
    }

    /**
     * Must run before the activity reaches STARTED, since registerForActivityResult throws after
     * that.
     */
    constructor(activity: AppCompatActivity) {
        init(activity, null)
    }

    constructor(fragment: Fragment) {
        init(null, fragment)
    }
}
