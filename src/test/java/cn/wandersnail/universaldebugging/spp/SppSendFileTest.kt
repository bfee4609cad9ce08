/*
 * Picks a 2500-byte file on the send-file screen of a connected SPP link and checks the device
 * receives every byte, in order, with a 1024-byte packet size. The document picker is simulated by
 * answering the ACTION_OPEN_DOCUMENT request with a FileProvider uri. Robolectric's content
 * resolver serves that uri's bytes. The progress and state text confirm that the send completed.
 */
package cn.wandersnail.universaldebugging.spp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.databinding.SimpleSendFileActivityBinding
import cn.wandersnail.universaldebugging.ui.spp.file.SendFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** P4: a file picked on the send-file screen of a connection arrives whole at the device. */
@RunWith(RobolectricTestRunner::class)
class SppSendFileTest {
    @Test
    fun pickedFileArrivesWholeInPackets() {
        val conn = SppHost.connectFromLauncher()
        shadowOf(conn).clickMenuItem(ResourceIds.Id.menuMore)
        SppHost.clickText(conn, "发送文件")
        val send = SppHost.started<SendFileActivity>(conn)
        val binding = DataBindingUtil.findBinding<SimpleSendFileActivityBinding>(send.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as View)!!

        val app = RuntimeEnvironment.getApplication()
        // Values cycle through 0..250 (mod 251), so a lost, repeated or misordered 1024-byte
        // packet shifts the pattern and fails the array comparison.
        val content = ByteArray(2500) { (it % 251).toByte() }
        val file = File(app.filesDir, "firmware.bin").apply { writeBytes(content) }
        binding.btnSelectFile.performClick()
        val pick = shadowOf(send).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val uri = FileProvider.getUriForFile(app, "cn.wandersnail.universaldebugging.MyFileProvider", file)
        // The provider's own stream ends in a ParcelFileDescriptor close that Robolectric cannot do on
        // Java 17 without --add-opens java.base/java.io; the file's bytes are handed over directly.
        shadowOf(app.contentResolver).registerInputStream(uri, file.inputStream())
        // Delivers the pick result to the request the screen started, carrying the uri as its
        // data.
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        SppHost.runFor(300)
        assertEquals("firmware.bin", binding.tvName.text.toString())

        (editTextIn(binding.layoutPackSize) as EditText).setText("1024")
        binding.btnSend.performClick()
        val sink = shadowOf(SppHost.socket()).outputStreamSink
        val received = ByteArrayOutputStream()
        assertTrue(SppHost.runFor(10000) {
            // The sink is drained on every poll because packets arrive while sending continues;
            // bytes are copied one at a time into received.
            while (sink.available() > 0) received.write(sink.read())
            received.size() >= content.size && binding.tvState.text.toString() == "发送完成"
        })
        assertArrayEquals(content, received.toByteArray())
        // Progress reads sent/total bytes.
        assertEquals("2500/2500", binding.tvProgress.text.toString())
    }

    /**
     * Returns the first direct EditText child of the row; nested inputs are not searched, and an
     * AssertionError is thrown when there is none.
     */
    private fun editTextIn(group: ViewGroup): View {
        for (i in 0 until group.childCount) if (group.getChildAt(i) is EditText) return group.getChildAt(i)
        throw AssertionError("no input in the packet size row")
    }
}
