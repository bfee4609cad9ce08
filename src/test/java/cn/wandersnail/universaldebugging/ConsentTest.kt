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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            TestHost.start()
        }
    }

    private fun launchToConsent(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(TestHost.runUntil { TestHost.latestDialog() != null })
        return splash
    }

    @Test
    fun refusingThePrivacyNoticeEndsTheApp() {
        val splash = launchToConsent()
        val dialog = TestHost.latestDialog()!!
        assertTrue(TestHost.texts(dialog.window!!.decorView).any { it.contains("隐私政策") })
        dialog.findViewById<View>(ResourceIds.Id.btnRefuse).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(MyApp.instance.policyAgreed)
    }
}
