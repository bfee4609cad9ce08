package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        assertNull(Account.signIn(main, "fred@example.com", "pass-inv1"))
        val invite = Account.started<Activity>(main)
        Account.settle(1000)
        println("INVITE " + TestHost.screenTexts(invite))
        Account.close(invite)
        Account.click(main.findViewById(R.id.loginView))
        Account.click(main, "退出登录")
        assertNull(Account.signIn(main, "gina@example.com", "pass-inv2"))
        shadowOf(main).nextStartedActivity
        Account.clickRow(main, "提交邀请码")
        val input = Account.started<Activity>(main)
        println("INPUT " + TestHost.screenTexts(input))
        Account.type(input, 0, "ZZZZZZ")
        Account.click(input, "提交")
        println("TOAST " + Account.awaitToast("邀请码不存在"))
    }
}
