/*
 * Starts the test host with ntpOffsetMillis of ten minutes, marks the privacy policy as agreed and
 * opens the splash screen. Expects a dialog that mentions system time, with the splash left open.
 */
package cn.wandersnail.universaldebugging

import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.wandersnail.universaldebugging.service.CommDebugService
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.ui.splash.SplashActivity
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClockCheckTest {
    @Test
    fun aClockThatIsOffStopsTheStartWithItsDialog() {
        TestHost.start(ntpOffsetMillis = 10 * 60 * 1000L)
        MyApp.instance.policyAgreed = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Polls for up to 20000 ms until any dialog is showing.
        assertTrue(TestHost.runUntil(20000) { TestHost.latestDialog() != null })
        val texts = TestHost.texts(TestHost.latestDialog()!!.window!!.decorView)
        // The dialog's collected texts serve as the failure message.
        assertTrue(texts.toString(), texts.any { it.contains("系统时间") })
        assertFalse(splash.isFinishing)
    }
}
