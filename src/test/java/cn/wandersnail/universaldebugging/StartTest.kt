/*
 * Drives a cold start under Robolectric: the splash screen shows the consent dialog, the agree
 * button is clicked, and the test follows the intent the splash started into MainActivity, built
 * with that same intent. TestHost.runUntil pumps the main looper between steps, so each assertion
 * sees work posted by the step before it. After checking the tabs, the pager, the texts and the
 * started CommDebugService, it selects the third tab and presses back, expecting a dialog rather
 * than a finishing activity.
 */
package cn.wandersnail.universaldebugging

import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.wandersnail.universaldebugging.service.CommDebugService
import cn.wandersnail.universaldebugging.ui.main.MainActivity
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
class StartTest {
    @Test
    fun agreeingReachesTheMainScreenWithItsThreeTabs() {
        // launchToConsent has already asserted that a dialog is showing, so latestDialog() here is
        // non-null unless that dialog closed in between.
        val splash = TestHost.launchToConsent()
        TestHost.latestDialog()!!.findViewById<View>(ResourceIds.Id.btnAgree).performClick()
        assertTrue(MyApp.instance.policyAgreed)
        // peek leaves the intent queued, so nextStartedActivity on the next line still returns it.
        assertTrue(TestHost.runUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Building with the started intent keeps whatever extras the splash put on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A condition that never holds turns runUntil into a fixed two-second wait, which lets the
        // pager and its fragments lay out before counting.
        TestHost.runUntil(2000) { false }
        assertEquals(3, main.findViewById<QMUITabSegment>(ResourceIds.Id.tabs).tabCount)
        assertEquals(3, main.findViewById<ViewPager>(ResourceIds.Id.viewPager).adapter!!.count)
        val texts = TestHost.screenTexts(main)
        // The texts themselves are the failure message, so a mismatch shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("BLE", "经典蓝牙SPP", "MQTT", "USB串口", "指南针")))
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(CommDebugService::class.java.name, service.component!!.className)
        // The app's start-up config came from the backend: the settings tab lists the user agreement.
        main.findViewById<QMUITabSegment>(ResourceIds.Id.tabs).selectTab(2)
        assertTrue(TestHost.runUntil(2000) { TestHost.screenTexts(main).contains("用户协议") })
        // Back on the main screen must not finish it; after a two-second wait a dialog has to be
        // showing instead.
        main.onBackPressedDispatcher.onBackPressed()
        TestHost.runUntil(2000) { false }
        assertNotNull(TestHost.latestDialog())
        assertFalse(main.isFinishing)
    }
}
