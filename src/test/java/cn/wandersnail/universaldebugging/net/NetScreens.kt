package cn.wandersnail.universaldebugging.net

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnActivity
import cn.wandersnail.universaldebugging.ui.net.NetConnectionsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.io.ByteArrayInputStream
import java.time.Duration

/** What the network tests click through: the connection list, the add screen, dialogs, files. */
object NetScreens {
    /**
     * Like TestHost.runUntil, but the main looper's clock moves on with the time that passes, so
     * the screens' timers (the holders' counter refresh every 300 ms) and delayed posts run.
     */
    fun runUntil(timeoutMillis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            if (System.currentTimeMillis() >= end) return false
            Thread.sleep(50)
        }
    }

    /** Runs [click] in [from] and builds the screen it starts; its controller can close it as the system does after finish(). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(from: Activity, click: () -> Unit): ActivityController<T> {
        click()
        check(runUntil(5000) { shadowOf(from).peekNextStartedActivity() != null }) { "nothing started" }
        val intent = shadowOf(from).nextStartedActivity
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        runUntil(300) { false }
        return controller
    }

    /** The connection list of one type, opened from its item on the communication tab. */
    fun list(main: MainActivity, itemId: Int): ActivityController<NetConnectionsActivity> =
        open(main) { main.findViewById<View>(itemId).performClick() }

    /** Adds a connection the way a user does: the add button, three fields, save; the list gets the result. */
    fun addConnection(list: NetConnectionsActivity, host: String, port: String, name: String) {
        val add = open<AddOrUpdateConnActivity>(list) { list.binding.fabAdd.performClick() }
        fill(add.get(), host, port, name)
        add.get().binding.saveButton.performClick()
        check(runUntil { add.get().isFinishing }) { "not saved" }
        returnResult(list, add)
    }

    fun fill(screen: AddOrUpdateConnActivity, host: String, port: String, name: String) {
        screen.binding.hostEditText.setText(host)
        screen.binding.portEditText.setText(port)
        screen.binding.nameEditText.setText(name)
        runUntil(200) { false }
    }

    /** Hands the result of a finished screen back to the one that launched it, and closes it. */
    fun returnResult(caller: Activity, finished: ActivityController<out Activity>) {
        val shadow = shadowOf(finished.get())
        val request = finished.intent
        shadowOf(caller).receiveResult(request, shadow.resultCode, shadow.resultIntent)
        finished.pause().stop().destroy()
        runUntil(500) { false }
    }

    fun rows(list: NetConnectionsActivity): RecyclerView = list.binding.recyclerView

    /** Lays the list out and clicks a row. */
    fun <T : Activity> openRow(list: NetConnectionsActivity, position: Int): ActivityController<T> = open(list) {
        row(list, position).performClick()
    }

    fun row(list: NetConnectionsActivity, position: Int): View = holderAt(rows(list), position).itemView

    /** The row holder at [position], laying the list out tall enough when the screen is too short to show it. */
    fun holderAt(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        runUntil(100) { false }
        rv.findViewHolderForAdapterPosition(position)?.let { return it }
        val width = if (rv.width > 0) rv.width else 1080
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, width, 5000)
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    fun find(root: View?, match: (View) -> Boolean): View? {
        if (root == null) return null
        if (root.visibility == View.VISIBLE && match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Clicks the visible text [text] under [root] (or in the latest dialog) as a finger would: the nearest clickable part of it. */
    fun clickText(root: View?, text: String) {
        val locate = {
            find(root) { it is TextView && it.text.toString() == text }
                ?: find(TestHost.latestDialog()?.window?.decorView) { it is TextView && it.text.toString() == text }
        }
        runUntil(3000) { locate() != null }
        val view = locate() ?: error("no '$text' in ${TestHost.texts(root)} / ${TestHost.texts(TestHost.latestDialog()?.window?.decorView)}")
        var cur: View = view
        while (true) {
            val parent = cur.parent
            if (parent is AdapterView<*>) {
                parent.performItemClick(cur, parent.getPositionForView(cur), 0)
                break
            }
            if (cur.hasOnClickListeners() || cur.isClickable || parent !is View) {
                cur.performClick()
                break
            }
            cur = parent
        }
        runUntil(300) { false }
    }

    /** Clicks [text] in the latest dialog. */
    fun clickInDialog(text: String) = clickText(TestHost.latestDialog()?.window?.decorView, text)

    /**
     * Where the next export of [screen] (Download/<app>/...) lands: the stream behind the next
     * MediaStore row. Robolectric's media provider keeps the row; the bytes are kept here, since
     * its file streams cannot be closed on this JVM without opening java.io.
     */
    fun nextExport(screen: Activity): ByteArrayOutputStream {
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val last = screen.contentResolver.query(downloads, arrayOf("_id"), null, null, "_id desc")!!.use { if (it.moveToFirst()) it.getLong(0) else 0L }
        val out = ByteArrayOutputStream()
        shadowOf(screen.contentResolver).registerOutputStream(ContentUris.withAppendedId(downloads, last + 1), out)
        return out
    }

    /**
     * A document the system picker would hand back: its name and size answer through a content
     * provider, its bytes through the resolver (Robolectric cannot close provider file streams on
     * this JVM without opening java.io).
     */
    fun document(screen: Activity, name: String, content: ByteArray): Uri {
        Documents.files[name] = content
        Robolectric.setupContentProvider(Documents::class.java, Documents.AUTHORITY)
        val uri = DocumentsContract.buildDocumentUri(Documents.AUTHORITY, name)
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(content) }
        return uri
    }

    /** Answers what the screens ask about a picked document: whether it exists, its name and size. */
    class Documents : ContentProvider() {
        companion object {
            const val AUTHORITY = "host.picked.documents"
            val files = HashMap<String, ByteArray>()
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val name = DocumentsContract.getDocumentId(uri)
            val columns = projection ?: arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            val cursor = MatrixCursor(columns)
            val content = files[name] ?: return cursor
            cursor.addRow(columns.map {
                when (it) {
                    OpenableColumns.SIZE -> content.size.toLong()
                    DocumentsContract.Document.COLUMN_MIME_TYPE -> "application/octet-stream"
                    else -> name
                }
            }.toTypedArray())
            return cursor
        }

        override fun getType(uri: Uri) = "application/octet-stream"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Hands [uri] to the picker that [screen] opened last. */
    fun pick(screen: Activity, uri: Uri) {
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        runUntil(500) { false }
    }
}
