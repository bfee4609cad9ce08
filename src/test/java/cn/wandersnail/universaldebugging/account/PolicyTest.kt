/*
 * Drives the account tab's policy pages, permissions page and update check while signed out, then
 * the contact and feedback entries after signing in. Each step is checked against the test server
 * or Robolectric's shadows. The two policy rows run through one loop, and every screen a row opens
 * is closed before the next row is clicked, so `Account.started` always returns the screen of the
 * latest click.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.feedback.FeedbackActivity
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import host.registerUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    /**
     * Reads the started activity straight after the click, so it returns the screen that this row
     * opened.
     */
    private fun openRow(main: MainActivity, title: String): Activity {
        Account.clickRow(main, title)
        return Account.started(main)
    }

    @Test
    fun a8PolicyPagesPermissionsContactAndUpdateCheck() {
        val server = TestHost.start()
        server.registerUser("hank@example.com", "pass-pol1")
        val main = TestHost.mainScreen()
        Account.openTab(main, 2)
        // Both policy rows open the same kind of page; they differ only in the title extra and in
        // the page file under the server's /policy path.
        for ((title, page) in listOf("隐私政策" to "privacy.html", "用户协议" to "agreement.html")) {
            val web = openRow(main, title)
            assertEquals(title, web.intent.getStringExtra("title"))
            // `single()` fails the test if the page holds no WebView or more than one.
            val view = Account.all(web.window.decorView).filterIsInstance<WebView>().single()
            // For the second row the expected URL is baseUrl + "/policy/agreement.html".
            assertEquals("${server.baseUrl}/policy/$page", shadowOf(view).lastLoadedUrl)
            Account.close(web)
        }
        val permissions = openRow(main, "应用权限")
        assertTrue(Account.texts(permissions).containsAll(listOf("系统权限", "存储权限", "定位权限")))
        Account.close(permissions)
        // The version row gives a toast instead of opening a screen when nothing newer is offered.
        Account.clickRow(main, "版本")
        assertEquals("当前已是最新版本", Account.toast())

        Account.signIn(main, "hank@example.com", "pass-pol1")
        Account.clickRow(main, "联系我们")
        Account.click(main, "复制")
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the service mail address into the clipboard's first item.
        assertEquals("service@mail.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        Account.click(main, "意见反馈")
        // `nextStartedActivity` takes the intent off the shadow's queue, so a second read would
        // not return the feedback screen.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
