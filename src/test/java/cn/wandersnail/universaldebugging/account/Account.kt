package cn.wandersnail.universaldebugging.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.ui.settings.SettingsFragment
import cn.wandersnail.universaldebugging.ui.splash.SplashActivity
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import host.setCanShowAd
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import java.util.TimeZone

/** What the account jobs do as a user would: find and click views by their texts, sign in by e-mail. */
object Account {
    /**
     * For @BeforeClass: the backend replacement, started before the app so that its set-up
     * reaches it, and the time zone of the app's users (the app reads server dates as GMT+8 and
     * writes its cached dates in the device's zone).
     */
    fun host(canShowAd: Boolean = false) {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        TestHost.start().setCanShowAd(canShowAd)
    }

    /**
     * Runs the main looper until [done] holds, its clock going with the real one, so that posted
     * work, delayed work and layout passes run as they would on a device.
     */
    fun await(timeoutMillis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return true
            Thread.sleep(25)
        }
        return done()
    }

    fun settle(millis: Long = 300) {
        await(millis) { false }
    }

    fun all(root: View?): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        root?.let { walk(it) }
        return out
    }

    /** The texts of [activity] and of its dialog on top. */
    fun texts(activity: Activity): List<String> = TestHost.screenTexts(activity)

    /** Clicks the shown text, or the row or item that holds it. */
    fun click(activity: Activity, text: String) {
        val roots = listOfNotNull(activity.window.decorView, TestHost.latestDialog()?.window?.decorView)
        var v: View = roots.flatMap { all(it) }.lastOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        click(v)
    }

    fun click(view: View) {
        assertTrue(view.performClick())
        settle()
    }

    /** Types into the [index]th shown input field. */
    fun type(activity: Activity, index: Int, text: String) {
        all(activity.window.decorView).filter { it is EditText && it.isShown }.map { it as EditText }[index].setText(text)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun awaitToast(text: String): Boolean = await { toast() == text }

    /** The user taps a tab of the main screen (0 communication, 2 settings). */
    fun openTab(main: MainActivity, index: Int) {
        main.findViewById<QMUITabSegment>(R.id.tabs).selectTab(index)
        settle()
    }

    fun settings(main: MainActivity): SettingsFragment =
        main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first()

    /** The texts of the settings tab: header and the rows in view. */
    fun settingsTexts(main: MainActivity): List<String> = TestHost.texts(settings(main).requireView())

    /** Clicks the settings row titled [title], scrolling the list to it as a user does. */
    fun clickRow(main: MainActivity, title: String) {
        val list = settings(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await(5000) { list.adapter != null }
        list.scrollToPosition(0)
        settle()
        repeat(10) {
            val text = all(list).lastOrNull { it is TextView && it.isShown && it.text.toString() == title }
            if (text != null) {
                var row: View = text
                while (row.parent !== list) row = row.parent as View
                return click(row)
            }
            list.scrollBy(0, list.height / 2)
            settle()
        }
        throw AssertionError("no row \"$title\" in ${settingsTexts(main)}")
    }

    private val controllers = HashMap<Activity, ActivityController<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> build(intent: Intent): T {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        settle()
        return controller.get()
    }

    /** Builds the activity [from] started last. */
    fun <T : Activity> started(from: Activity): T {
        assertTrue(await(5000) { shadowOf(from).peekNextStartedActivity() != null })
        return build(shadowOf(from).nextStartedActivity)
    }

    /** Builds the activity [from] started for a result last; its request goes with it. */
    fun <T : Activity> startedForResult(from: Activity): Pair<T, Intent> {
        assertTrue(await(5000) { shadowOf(from).peekNextStartedActivityForResult() != null })
        val request = shadowOf(from).nextStartedActivityForResult.intent
        return build<T>(request) to request
    }

    /** The user leaves [activity]; it goes away. */
    fun close(activity: Activity) {
        if (!activity.isFinishing) activity.finish()
        controllers.remove(activity)?.pause()?.stop()?.destroy()
        settle()
    }

    /** The screen turns: [activity] is made anew and keeps its view model; returns the new one. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T {
        val controller = controllers.remove(activity)!!.recreate()
        controllers[controller.get()] = controller
        settle()
        return controller.get() as T
    }

    /** Hands [child]'s result to [parent], which started it for a result with [request]. */
    fun returnResult(parent: Activity, request: Intent, child: Activity) {
        assertTrue(await { child.isFinishing })
        close(child)
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        settle()
    }

    /** The user comes back to [activity] from a screen on top of it: it pauses and resumes. */
    fun comeBack(activity: Activity) {
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(
            Activity::class.java, activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back")
        )
        settle()
    }

    /**
     * The program as a user starts it: the launcher's splash screen, the privacy notice agreed,
     * then the main screen it opens (for the jobs that need the splash's set-up, such as ads).
     */
    fun launch(): MainActivity {
        val splash = build<SplashActivity>(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java))
        if (!MyApp.instance.policyAgreed) {
            assertTrue(await { TestHost.latestDialog() != null })
            click(TestHost.latestDialog()!!.findViewById(R.id.btnAgree))
        }
        return started(splash)
    }

    /**
     * Signs in by e-mail from the settings tab's header: the login screen, its agree box, the
     * e-mail screen, then back to the main screen, which comes to the front again. Returns what
     * the settings tab opens after a sign-in (the invite page on an account's first one), if any.
     */
    fun signIn(main: MainActivity, email: String, password: String): Intent? {
        openTab(main, 2)
        click(main.findViewById(R.id.loginView))
        val (login, loginRequest) = startedForResult<Activity>(main)
        click(login, "我已阅读并同意")
        click(login, "邮箱登录")
        val (emailScreen, emailRequest) = startedForResult<Activity>(login)
        type(emailScreen, 0, email)
        type(emailScreen, 1, password)
        click(emailScreen, "登录")
        returnResult(login, emailRequest, emailScreen)
        returnResult(main, loginRequest, login)
        val next = shadowOf(main).nextStartedActivity
        comeBack(main)
        return next
    }

    /** Logs out from the account sheet of the settings tab's header. */
    fun logOut(main: MainActivity) {
        click(main.findViewById(R.id.loginView))
        click(main, "退出登录")
        assertTrue(await { settingsTexts(main).contains("点击登录") })
    }
}
