package cn.wandersnail.universaldebugging

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.ui.splash.SplashActivity
import host.BackendServer
import host.NtpResponder
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the program needs around it here: the backend replacement and an NTP responder on this
 * machine, and ways to let the main looper run while background work finishes.
 */
object TestHost {
    private var backend: BackendServer? = null
    private var ntp: NtpResponder? = null

    /**
     * Starts the backend on the port the app's default base URL names, and an NTP responder, and
     * points the network check at the backend. HostStarter calls it before the app is created.
     */
    fun start(ntpOffsetMillis: Long = 0): BackendServer {
        val server = backend ?: BackendServer(18080).also {
            it.start()
            backend = it
            System.setProperty("net.check.urls", it.baseUrl)
        }
        ntp?.close()
        ntp = NtpResponder(0, ntpOffsetMillis).also { System.setProperty("ntp.servers", "127.0.0.1:${it.port}") }
        return server
    }

    /** Runs the main looper until [done] holds or [timeoutMillis] passes. */
    fun runUntil(timeoutMillis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        view?.let { walk(it) }
        return out
    }

    fun screenTexts(activity: Activity): List<String> =
        texts(activity.window.decorView) + texts(latestDialog()?.window?.decorView)

    /**
     * The main screen as a user reaches it from the launcher after agreeing to the privacy notice
     * (the consent itself is tested by ConsentTest and StartTest).
     */
    fun mainScreen(): MainActivity {
        if (!MyApp.instance.policyAgreed) MyApp.instance.onPolicyAgreed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(1000) { false }
        return main
    }

    /** The launcher's splash screen as the app starts, up to the privacy notice that it shows. */
    fun launchToConsent(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(runUntil { latestDialog() != null })
        return splash
    }

    /** Clicks the view with [id] in [from] (or in the latest dialog) and builds the activity it starts. */
    fun <T : Activity> clickToStart(from: Activity, id: Int): T {
        val view = from.findViewById<View>(id) ?: latestDialog()!!.findViewById(id)
        view.performClick()
        runUntil(5000) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        runUntil(500) { false }
        return activity
    }
}
