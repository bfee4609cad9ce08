package cn.wandersnail.universaldebugging.tools

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.entity.RemoteInfo
import cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver
import cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveActivity
import cn.wandersnail.universaldebugging.ui.tools.trans.TransSendActivity
import cn.wandersnail.universaldebugging.ui.tools.trans.TransState
import com.king.zxing.CameraScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.zip.CRC32

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileTransferTest {
    /**
     * Compares file contents through their CRC32.
     */
    private fun crc(bytes: ByteArray) = CRC32().apply { update(bytes) }.value

    /** T1 + T2: the sender scans the receiver's QR code, sends a file over TCP, and it arrives whole. */
    @Test
    fun fileSentToTheScannedReceiverArrivesWhole() {
        // The screens read the active network and the Wi-Fi address, so both are faked to a
        // connected Wi-Fi network at 127.0.0.1.
        val app = RuntimeEnvironment.getApplication()
        // The device is on Wi-Fi with the address 127.0.0.1
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifiInfo = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        // Stores files the app saves to the media store, so the received file can be read back.
        val media = ToolsHost.installMediaStore()
        val main = TestHost.mainScreen()

        val receive = ToolsHost.openTool<TransReceiveActivity>(main, "互传-接收")
        ToolsHost.clickText(receive, "知道了")
        // The QR code is drawn asynchronously. This waits until the image view holds a bitmap.
        assertTrue(TestHost.runUntil { receive.binding.codeIcon.drawable is BitmapDrawable })
        // Decodes the bitmap the screen actually drew, which must hold a RemoteInfo as JSON.
        val code = qrcode.QrCodeDecoder.decode((receive.binding.codeIcon.drawable as BitmapDrawable).bitmap)
        val info = MyApp.gson.fromJson(code, RemoteInfo::class.java)
        assertEquals("127.0.0.1", info.host)
        assertTrue(TestHost.screenTexts(receive).toString(), "接收端：127.0.0.1:${info.port}" in TestHost.screenTexts(receive))

        val send = ToolsHost.openTool<TransSendActivity>(main, "互传-发送")
        // Granted before the scan button is pressed, so the screen goes straight to the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A QR code that is not a receiver's is refused
        send.findViewById<android.view.View>(ResourceIds.Id.scanQrCode).performClick()
        // Scanned text that is not receiver information is refused with a toast.
        ToolsHost.answer(send, Intent().putExtra(CameraScan.SCAN_RESULT, "https://example.com"))
        assertEquals("未识别到接收端信息", ShadowToast.getTextOfLatestToast())
        send.findViewById<android.view.View>(ResourceIds.Id.scanQrCode).performClick()
        ToolsHost.answer(send, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        assertTrue("接收端：127.0.0.1:${info.port}" in TestHost.screenTexts(send))

        // 300,000 bytes, so the transfer takes more than one small write.
        val bytes = ByteArray(300_000) { (it * 31 + it / 7).toByte() }
        send.findViewById<android.view.View>(ResourceIds.Id.add).performClick()
        ToolsHost.answer(send, Intent().setData(ToolsHost.pickableFile("firmware-notes.bin", bytes)))
        ToolsHost.clickText(send, "开始发送")
        // Both sides must reach COMPLETE: the receiver's first entry and the sender's first entry.
        assertTrue(TestHost.runUntil {
            receive.viewModel.receiverList.value!!.firstOrNull()?.state == TransState.COMPLETE &&
                send.viewModel.senderList.value!![0].state == TransState.COMPLETE
        })
        val received = media.files.values.single()
        // The stored name keeps the base name and extension with a suffix added between them.
        assertTrue(received.name, received.name.startsWith("firmware-notes_") && received.name.endsWith(".bin"))
        assertEquals(crc(bytes), crc(received.readBytes()))
        // The condition is never true, so this only runs the looper for one second to let the
        // receive screen redraw.
        TestHost.runUntil(1000) { false }
        assertTrue(TestHost.screenTexts(receive).toString(), "firmware-notes.bin" in TestHost.screenTexts(receive))
    }

    /** The receiver answers no head whose CRC does not match, stores nothing and drops the connection. */
    @Test
    fun receiverRefusesAHeadWithAWrongCrc() {
        // A real loopback connection: the test writes on one end and the receiver reads the
        // accepted end.
        val server = ServerSocket(0)
        val sender = Socket("127.0.0.1", server.localPort)
        val receiver = FileReceiver(RuntimeEnvironment.getApplication(), server.accept())
        val name = "a.txt".toByteArray()
        // flag, length 5 (8 bytes, little-endian), name length (2 bytes), name, CRC (2 bytes, wrong)
        sender.getOutputStream().write(byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 5, 0, 0, 0, 0, 0, 0, 0, name.size.toByte(), 0) + name + byteArrayOf(0, 0))
        // Returns only after the receive has ended, so the state can be checked right after.
        receiver.processReceive()
        assertEquals(TransState.ABORT, receiver.state)
        // End of stream on the sender side: the receiver closed the socket without writing any
        // answer.
        assertEquals(-1, sender.getInputStream().read())
    }

    /** A connection that ends before a valid head is aborted, not left receiving. */
    @Test
    fun receiverAbortsAConnectionThatEndsBeforeAHead() {
        val server = ServerSocket(0)
        val sender = Socket("127.0.0.1", server.localPort)
        val receiver = FileReceiver(RuntimeEnvironment.getApplication(), server.accept())
        // Four bytes cannot make a head, and closing the socket ends the stream before one is
        // complete.
        sender.getOutputStream().write(byteArrayOf(0x12, 0x34, 0, 0))
        sender.close()
        receiver.processReceive()
        assertEquals(TransState.ABORT, receiver.state)
    }
}
