package cn.wandersnail.universaldebugging

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What a user does on a screen, for the job tests: click texts, type into dialogs, answer permission requests. */
object Screen {
    /** Runs the main looper with its clock moving on, while background threads work, for [ms] of real time. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Moves the main looper's clock on by [ms] at once, running what falls due. */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun until(timeoutMillis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            settle(50)
            if (done()) return true
        }
        return done()
    }

    private fun roots(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView

    private fun findText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view showing [text] (or its nearest clickable parent) in the newest dialog holding it, else in [activity]. */
    fun clickText(activity: Activity, text: String) {
        var view: View? = roots(activity).firstNotNullOfOrNull { findText(it, text) } ?: error("no \"$text\" on screen")
        while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle(100)
    }

    /** Types [text] into the input box of the newest dialog that has one. */
    fun typeInDialog(text: String) {
        fun edit(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOf { edit(it.window!!.decorView) }.setText(text)
    }

    /** Clicks [view] and builds the activity it starts, returning its controller. */
    fun <T : Activity> clickToStart(from: Activity, view: View): ActivityController<T> {
        view.performClick()
        until(5000) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        settle(200)
        return controller
    }

    /** Clicks the item showing [text] and builds the activity it starts. */
    fun <T : Activity> clickTextToStart(from: Activity, text: String): ActivityController<T> {
        var view: View? = findText(from.window.decorView, text) ?: error("no \"$text\" on screen")
        while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
        return clickToStart(from, view!!)
    }

    /** The user allows what the app asked for last: the system grants it and reports back. */
    fun allowRequestedPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: error("no permission asked")
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        settle(100)
    }

    fun texts(activity: Activity): List<String> = roots(activity).flatMap { TestHost.texts(it) }
}
