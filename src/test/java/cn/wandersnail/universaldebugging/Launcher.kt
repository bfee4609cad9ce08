package cn.wandersnail.universaldebugging

import android.app.Activity
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program: the launcher activity of the manifest with its Application class, against
 * the backend replacement and NTP responder on this machine (HostStarter starts them before the
 * Application is created). Prints what the screen shows, agrees to the privacy notice and prints
 * the main screen. Run with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, intent).setup().get()
        TestHost.runUntil { TestHost.latestDialog() != null || splash.isFinishing }
        println("== ${cls.simpleName}")
        TestHost.screenTexts(splash).forEach { println(it) }
        val agree = TestHost.latestDialog()?.findViewById<android.view.View>(ResourceIds.Id.btnAgree) ?: return
        agree.performClick()
        TestHost.runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val mainCls = Class.forName(next.component!!.className) as Class<Activity>
        val main = Robolectric.buildActivity(mainCls, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${mainCls.simpleName}")
        TestHost.screenTexts(main).forEach { println(it) }
    }
}
