package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a7ReadMessagesAndMarkThemRead() {
        val server = TestHost.start()
        val id = server.registerUser("erin@example.com", "pass-msg1")
        server.addMessage("版本更新", "新版本支持USB串口。", null, null)
        server.addMessage("VIP到期提醒", "您的VIP即将到期。", null, id)
        val main = TestHost.mainScreen()
        assertNull(Account.signIn(main, "erin@example.com", "pass-msg1"))
        org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        Account.click(main.findViewById(R.id.ivMsg))
        val msgs = Account.started<Activity>(main)
        Account.settle(1500)
        println("MSGS " + TestHost.screenTexts(msgs))
        Account.click(msgs, "标为已读")
        Account.settle(1000)
        println("MSGS " + TestHost.screenTexts(msgs))
    }
}
