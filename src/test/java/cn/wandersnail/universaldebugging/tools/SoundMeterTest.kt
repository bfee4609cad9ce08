package cn.wandersnail.universaldebugging.tools

import android.Manifest
import android.media.MediaRecorder
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.soundmeter.SoundDiscView
import cn.wandersnail.universaldebugging.ui.tools.soundmeter.SoundMeterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

/** The microphone: the recorder reports the amplitude the test sets. */
@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    companion object {
        @Volatile
        var amplitude = 0
    }

    @Implementation
    protected fun getMaxAmplitude(): Int = amplitude
}

/** T8: the sound meter shows the decibels of what the microphone hears. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Microphone::class])
class SoundMeterTest {
    private fun hear(dial: SoundDiscView, amplitude: Int): Float {
        Microphone.amplitude = amplitude
        Screen.advance(5000) // 50 readings, 100 ms apart
        return dial.dbLevel
    }

    @Test
    fun meterShowsDecibelsOfTheMicrophoneAfterPermission() {
        val main = TestHost.mainScreen()
        val meter = Screen.clickTextToStart<SoundMeterActivity>(main, "分贝仪").get()
        Screen.clickText(meter, "立即授权")
        Screen.allowRequestedPermissions(meter)
        val dial = meter.binding.soundDiscView
        assertEquals(60f, hear(dial, 1000), 0.2f)
        assertEquals(80f, hear(dial, 10000), 0.2f)
        assertEquals(80f, hear(dial, 0), 0.2f) // silence (or a recorder error) reads 0 and is skipped
    }

    /** The rule: dB = 20·log10(amplitude) for amplitudes above 0 and below 1,000,000; the dial moves a fifth of the way each reading. */
    @Test
    fun decibelsAreTwentyLog10OfTheAmplitudeApproachedInFifths() {
        TestHost.start()
        if (!MyApp.instance.policyAgreed) MyApp.instance.onPolicyAgreed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(SoundMeterActivity::class.java).setup()
        val dial = controller.get().binding.soundDiscView
        hear(dial, 0)
        Microphone.amplitude = 100000 // 100 dB
        Screen.advance(100)
        assertEquals(40f + (100f - 40f) / 5, dial.dbLevel, 0.01f) // from its 40 dB start, one fifth of the way
        assertEquals(100f, hear(dial, 100000), 0.2f)
        assertEquals(100f, hear(dial, 1000000), 0.2f) // 120 dB and over is out of range and skipped
        assertEquals(20f, hear(dial, 10), 0.2f)
        controller.pause().stop().destroy()
    }
}
