package cn.wandersnail.universaldebugging.spp

import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The write rules of the SPP connection screen: hex input, loop interval floor (5 ms). */
@RunWith(RobolectricTestRunner::class)
class SppWriteRulesTest {
    @Test
    fun badHexCharacterIsAFormatErrorAndLoopingNeedsAtLeastFiveMs() {
        val conn = SppHost.connectFromLauncher()
        val binding = SppHost.binding(conn)
        val sink = shadowOf(SppHost.socket()).outputStreamSink

        binding.etHexValue.setText("4G")
        binding.btnWrite.performClick()
        SppHost.runFor(500)
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast())
        assertEquals(0, sink.available())

        binding.etDelay.setText("3")
        binding.chkLoop.performClick()
        SppHost.runFor(300)
        assertFalse(binding.chkLoop.isChecked)
        assertTrue(TestHost.screenTexts(conn).contains("循环发送时，间隔不能小于5ms"))
        SppHost.clickText(conn, "确定")

        // At the floor the bytes go out again and again until looping is switched off.
        binding.etDelay.setText("5")
        binding.etHexValue.setText("AA")
        binding.chkLoop.performClick()
        binding.btnWrite.performClick()
        assertTrue(SppHost.runFor(3000) { sink.available() >= 3 })
        binding.chkLoop.performClick()
        SppHost.runFor(500)
        val sent = ByteArray(sink.available()).also { sink.read(it) }
        assertTrue(sent.all { it == 0xAA.toByte() })
        SppHost.runFor(500)
        assertEquals(0, sink.available())

        // Turning the screen shows neither the format error nor the loop dialog again.
        val toasts = ShadowToast.shownToastCount()
        val turned = SppHost.controllers.remove(conn)!!.recreate().get()
        SppHost.runFor(500)
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertFalse(TestHost.screenTexts(turned).contains("循环发送时，间隔不能小于5ms"))
    }
}
