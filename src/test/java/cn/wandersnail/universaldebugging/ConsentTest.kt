/*
 * Reaches the privacy consent dialog, checks its policy text and non-blank tip, then refuses it.
 */
package cn.wandersnail.universaldebugging

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @Test
    fun refusingThePrivacyNoticeEndsTheApp() {
        val splash = TestHost.launchToConsent()
        val dialog = TestHost.latestDialog()!!
        assertTrue(TestHost.texts(dialog.window!!.decorView).any { it.contains("隐私政策") })
        assertTrue(dialog.findViewById<TextView>(ResourceIds.Id.tvTip).text.isNotBlank())
        // After refusing, the splash must be finishing and policyAgreed must stay false.
        dialog.findViewById<View>(ResourceIds.Id.btnRefuse).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(MyApp.instance.policyAgreed)
    }
}
