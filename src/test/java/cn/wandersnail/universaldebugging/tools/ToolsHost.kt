package cn.wandersnail.universaldebugging.tools

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.TestHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** What the tools' tests need around the app: the tools grid, answers to system pickers, a media store. */
object ToolsHost {
    /** Clicks the cell titled [title] in the main screen's tools grid and builds the screen it starts. */
    fun <T : Activity> openTool(main: Activity, title: String): T {
        findCell(main.window.decorView, title)!!.performClick()
        return started(main)
    }

    /** Builds the screen that [from] started last. */
    fun <T : Activity> started(from: Activity): T {
        TestHost.runUntil(5000) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get().also { TestHost.runUntil(500) { false } }
    }

    private fun findCell(v: View, title: String): View? {
        if (v is RecyclerView) (0 until v.childCount).map { v.getChildAt(it) }.firstOrNull { title in TestHost.texts(it) }?.let { return it }
        if (v is ViewGroup) for (i in 0 until v.childCount) findCell(v.getChildAt(i), title)?.let { return it }
        return null
    }

    /** Clicks the visible text view that shows [text] on [activity]'s screen or its dialog. */
    fun clickText(activity: Activity, text: String) {
        fun find(v: View?): View? = when {
            v == null || v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        (find(TestHost.latestDialog()?.window?.decorView) ?: find(activity.window.decorView))!!.performClick()
        TestHost.runUntil(300) { false }
    }

    /** Answers the picker or scanner that [activity] started last for a result; returns its request. */
    fun answer(activity: Activity, data: Intent?, resultCode: Int = Activity.RESULT_OK): Intent {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        TestHost.runUntil(300) { false }
        return request.intent
    }

    /** A real file for the user to pick: written to the app's cache and shared by the app's FileProvider. */
    fun pickableFile(name: String, bytes: ByteArray): Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        return FileProvider.getUriForFile(app, "cn.wandersnail.universaldebugging.MyFileProvider", file).also {
            // Read as a plain file stream: closing the framework's file-descriptor streams fails here on Java 17
            shadowOf(app.contentResolver).registerInputStreamSupplier(it) { FileInputStream(file) }
        }
    }

    fun installMediaStore(): MediaStoreHost = Robolectric.setupContentProvider(MediaStoreHost::class.java, MediaStore.AUTHORITY)

    /** Stands in for the system's media store: each inserted item is a real file under its RELATIVE_PATH. */
    class MediaStoreHost : ContentProvider() {
        val files = LinkedHashMap<Uri, File>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            dir.mkdirs()
            val item = ContentUris.withAppendedId(uri, files.size + 1L)
            val file = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            files[item] = file
            // Plain file streams: closing the framework's file-descriptor streams fails here on Java 17
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { FileOutputStream(file) }
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(item) { FileInputStream(file) }
            return item
        }

        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }
}
