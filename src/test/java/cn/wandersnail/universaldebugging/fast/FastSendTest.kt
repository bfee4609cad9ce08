/*
 * Drives the fast-send screen against a live TCP client connected to a loopback server socket.
 * Commands are added, refused when nameless, edited, sent, exported, imported, deleted, and
 * finally copied into the client's input box. The helpers read each row's shown texts through the
 * adapter's view holders, so every check compares what the user sees. The steps share the one
 * connection and the growing command list, so they have to run in this order.
 */
package cn.wandersnail.universaldebugging.fast

import android.app.Dialog
import android.view.View
import android.widget.EditText
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.net.NetScreens
import cn.wandersnail.universaldebugging.ui.fast.FastSendActivity
import cn.wandersnail.universaldebugging.ui.fast.FastSendAdapter
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FastSendTest {
    /**
     * Set in the test once the fast-send screen is open; the helpers below use it.
     */
    private lateinit var fast: FastSendActivity

    /**
     * Gets the view holder at each adapter position, so rows scrolled out of view are read too.
     */
    private fun rows() = (0 until fast.binding.recyclerView.adapter!!.itemCount).map {
        NetScreens.holderAt(fast.binding.recyclerView, it) as FastSendAdapter.ViewHolder
    }

    /** The name, encoding and command of each row, as shown. */
    private fun shown() = rows().map { TestHost.texts(it.binding.root).dropLast(1).joinToString(" ") }

    /** Taps [view], which a user can do only where it shows. */
    private fun tap(view: View) = view.run { assertTrue(isShown); performClick() }

    /**
     * Hex is the encoding the dialog starts with, so the encoding picker is used only for other
     * encodings.
     */
    private fun fillAndSave(dialog: Dialog, name: String, encoding: String, value: String) {
        if (encoding != "hex") {
            dialog.findViewById<View>(ResourceIds.Id.tvEncoding).performClick()
            NetScreens.clickInDialog(encoding)
            NetScreens.clickInDialog("确定")
        }
        dialog.findViewById<EditText>(ResourceIds.Id.etName).setText(name)
        // The value goes into the hex field or the text field, whichever matches the encoding.
        dialog.findViewById<EditText>(if (encoding == "hex") ResourceIds.Id.etHexValue else ResourceIds.Id.etAsciiValue).setText(value)
        dialog.findViewById<View>(ResourceIds.Id.btnSave).performClick()
        // Waits up to 2 s for the dialog to close; a refused save keeps it open, and the result is
        // not checked here.
        NetScreens.runUntil(2000) { !dialog.isShowing }
    }

    private fun add(name: String, encoding: String, value: String): Dialog {
        // The add action is a text in the top bar and opens the edit dialog.
        NetScreens.clickText(fast.binding.topBar, "添加")
        return TestHost.latestDialog()!!.also { fillAndSave(it, name, encoding, value) }
    }

    @Test
    fun c1FastSendCommandsAreAddedEditedExportedImportedDeletedAndSentToTheOpenConnection() {
        // Port 0 picks a free port on loopback; the 10 s timeout stops accept from waiting
        // forever.
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        server.soTimeout = 10000
        val main = TestHost.mainScreen()
        val list = NetScreens.list(main, ResourceIds.Id.itemTcpClient).get()
        NetScreens.addConnection(list, "127.0.0.1", server.localPort.toString(), "fast")
        val client = NetScreens.openRow<TcpClientActivity>(list, 0).get()
        // Blocks until the client screen opens its connection.
        val peer = server.accept()
        assertTrue(NetScreens.runUntil { client.viewModel.connHolder.isConnected() })
        fast = NetScreens.open<FastSendActivity>(client) { client.binding.ivFastSend.performClick() }.get()

        // a harmless mistake: a command without a name is not saved
        val unnamed = add("", "hex", "01 02")
        assertTrue(unnamed.isShowing)
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast())
        // The same open dialog is filled again, this time with a name.
        fillAndSave(unnamed, "on", "hex", "01 02")
        add("greet", "utf-8", "hello")
        assertTrue(shown().toString(), NetScreens.runUntil { shown() == listOf("on hex 01 02", "greet utf-8 hello") })

        // Tapping a row opens its edit dialog; saving renames the command in place and keeps its
        // position.
        rows()[0].binding.root.performClick()
        fillAndSave(TestHost.latestDialog()!!, "power on", "hex", "01 02")
        assertTrue(shown().toString(), NetScreens.runUntil { shown() == listOf("power on hex 01 02", "greet utf-8 hello") })

        rows()[1].binding.sendButton.performClick()
        // "hello" in UTF-8 is 5 bytes, read straight from the server side of the connection.
        assertEquals("hello", String(peer.getInputStream().readNBytes(5)))
        assertTrue(NetScreens.runUntil { ShadowToast.getTextOfLatestToast() == "发送成功" })

        rows().forEach { tap(it.binding.checkBox) }
        // The export target is set up before the tap so the written bytes can be read back.
        val export = NetScreens.nextExport(fast)
        tap(fast.binding.itemExport)
        assertTrue(NetScreens.runUntil { TestHost.texts(TestHost.latestDialog()?.window?.decorView).any { it.contains("快捷发送/fast_cmds_") } })
        // Export writes one line per checked command as name,encoding,value.
        assertEquals("power on,hex,01 02\ngreet,utf-8,hello", export.toString(Charsets.UTF_8.name()))
        NetScreens.clickInDialog("确定")
        // The done text in the top bar leaves the selection mode.
        NetScreens.clickText(fast.binding.topBar, "完成")

        NetScreens.clickText(fast.binding.topBar, "导入")
        NetScreens.clickInDialog("确定")
        NetScreens.pick(fast, NetScreens.document(fast, "cmds.txt", "led,hex,0A,0B\nbeep,us-ascii,bb".toByteArray()))
        assertTrue(shown().toString(), NetScreens.runUntil { shown().size == 4 })
        // The value keeps any further commas, so "led,hex,0A,0B" becomes the command "0A,0B"; the
        // two new rows are compared as a set, so their order does not matter.
        assertEquals(setOf("led hex 0A,0B", "beep us-ascii bb"), shown().drop(2).toSet())
        NetScreens.clickText(fast.binding.topBar, "导入")
        NetScreens.clickInDialog("确定")
        NetScreens.pick(fast, NetScreens.document(fast, "bad.txt", "no fields here".toByteArray()))
        // A file without fields is refused with a toast, and the list stays at four rows.
        assertTrue(NetScreens.runUntil { ShadowToast.getTextOfLatestToast() == "导入失败，请选择正确格式的文件" })
        assertEquals(4, shown().size)

        tap(rows()[1].binding.checkBox) // greet
        tap(fast.binding.itemDelete)
        NetScreens.clickInDialog("确定")
        // Only the checked row is removed, leaving three.
        assertTrue(shown().toString(), NetScreens.runUntil { shown().size == 3 && shown().toSet() == setOf("power on hex 01 02", "led hex 0A,0B", "beep us-ascii bb") })

        // a long press puts the command into the connection's input box
        rows()[0].binding.root.performLongClick()
        // The view action closes the fast-send screen and fills the client's hex input.
        NetScreens.clickInDialog("查看")
        assertTrue(fast.isFinishing)
        assertEquals("01 02", client.binding.etHexValue.text.toString())
        client.binding.btnWrite.performClick()
        assertArrayEquals(byteArrayOf(1, 2), peer.getInputStream().readNBytes(2))
        peer.close()
        server.close()
    }
}
