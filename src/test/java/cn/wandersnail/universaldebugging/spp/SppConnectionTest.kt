/*
 * Connects to the shadow HC-05 through the launcher flow and sends hex 48 69 21, which the
 * socket's output sink reads back as "Hi!". It then feeds two bytes into the socket's input and
 * checks the received and sent counters and the log. The sink and feeder used here belong to the
 * socket the screen connected, because the shadow device returns one socket to every caller.
 */
package cn.wandersnail.universaldebugging.spp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P3: connect to the device from the launcher, send to it, receive from it, counters and log. */
@RunWith(RobolectricTestRunner::class)
class SppConnectionTest {
    @Test
    fun deviceGetsWhatIsSentAndWhatItSendsIsLoggedAndCounted() {
        val conn = SppHost.connectFromLauncher()
        val binding = SppHost.binding(conn)
        val socket = SppHost.socket()
        binding.etHexValue.setText("48 69 21")
        binding.btnWrite.performClick()
        val sink = shadowOf(socket).outputStreamSink
        // The write happens after the click returns, so the test waits until all 3 bytes are in
        // the sink.
        assertTrue(SppHost.runFor(3000) { sink.available() >= 3 })
        assertEquals("Hi!", String(ByteArray(sink.available()).also { sink.read(it) }))

        shadowOf(socket).inputStreamFeeder.apply { write(byteArrayOf(0x4F, 0x4B)); flush() }
        // 2 bytes received; the success counter still shows the 3 bytes sent earlier.
        assertTrue(SppHost.runFor(3000) { binding.tvReceiveData.text.toString() == "2" })
        assertEquals("成功：3字节", binding.tvSuccessCount.text.toString())
        val log = SppHost.log(conn)
        assertTrue(log.toString(), log.containsAll(listOf("已连接", "48 69 21", "4F 4B")))
    }
}
