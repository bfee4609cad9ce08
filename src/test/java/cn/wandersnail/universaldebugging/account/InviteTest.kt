/*
 * Two users go through the invite flow. Fred's first sign-in returns the invite page's intent, but
 * he logs out before it is built, so copying leaves the clipboard empty. His second sign-in
 * returns it again and the copied code matches one shown on the page. Gina enters an unknown code,
 * then Fred's, and both accounts' VIP expiry on the backend ends about three days after that
 * submit.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import cn.wandersnail.universaldebugging.TestHost
import host.getVipExpireTime
import host.registerUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a5InviteAFriendWhoEntersTheCode() {
        val server = TestHost.start()
        server.registerUser("fred@example.com", "pass-inv1")
        server.registerUser("gina@example.com", "pass-inv2")
        val main = TestHost.mainScreen()
        // Signed out before the invite page opens, its info fails to load and copying copies nothing.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // signIn returns what the settings tab started after the sign-in; !! fails the test if
        // nothing was started.
        val early = Account.signIn(main, "fred@example.com", "pass-inv1")!!
        Account.logOut(main)
        // Building the stale intent after logout shows the page while signed out.
        val noInfo = Account.build<Activity>(early)
        Account.click(noInfo, "复制邀请码")
        assertNull(clipboard.primaryClip)
        Account.close(noInfo)
        // Fred's next sign-in opens the invite page with his code; he copies it.
        val invite = Account.build<Activity>(Account.signIn(main, "fred@example.com", "pass-inv1")!!)
        assertTrue(Account.await { Account.texts(invite).contains("复制邀请码") })
        Account.click(invite, "复制邀请码")
        val code = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied code must also be among the page's texts.
        assertTrue(Account.texts(invite).contains(code))
        Account.close(invite)
        Account.logOut(main)

        Account.signIn(main, "gina@example.com", "pass-inv2")
        Account.clickRow(main, "提交邀请码")
        val input = Account.started<Activity>(main)
        // A code with no account behind it is tried first and refused by toast.
        Account.type(input, 0, "ZZZZZZ")
        Account.click(input, "提交")
        assertTrue(Account.awaitToast("邀请码不存在"))
        // before is taken ahead of Gina's valid submit; the 0.01-day tolerance below is 864
        // seconds.
        val before = System.currentTimeMillis()
        Account.type(input, 0, code)
        Account.click(input, "提交")
        assertTrue(Account.awaitToast("提交成功"))
        // A successful submit finishes the input screen.
        assertTrue(input.isFinishing)
        // Both get the invitation's 3 VIP days.
        for (email in listOf("gina@example.com", "fred@example.com")) {
            assertEquals(3.0, (server.getVipExpireTime(email) - before) / (24 * 3600 * 1000.0), 0.01)
        }
    }
}
