package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a6SubmitTwoFeedbacksAndSeeThemWithTheReply() {
        val server = TestHost.start()
        server.registerUser("dave@example.com", "pass-fb1")
        val main = TestHost.mainScreen()
        assertNull(Account.signIn(main, "dave@example.com", "pass-fb1"))
        org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        Account.clickRow(main, "建议和反馈")
        val form = Account.started<Activity>(main)
        println("FORM " + TestHost.screenTexts(form))
        Account.click(form, "提交")
        println("TOAST " + Account.toast())
        Account.type(form, 0, "扫描列表偶尔不刷新，请看看。")
        Account.click(form, "提交")
        println("TOAST " + Account.awaitToast("提交成功"))
        val mine = Account.started<Activity>(form)
        Account.close(mine)
        Account.type(form, 0, "希望日志能按设备筛选导出。")
        Account.click(form, "提交")
        println("TOAST " + Account.awaitToast("提交成功"))
        Account.close(Account.started<Activity>(form))
        val ids = server.getFeedbackIds("dave@example.com")
        server.addFeedbackReply(ids[0], "已修复，请更新后再试。")
        Account.click(form, "我的反馈")
        val list = Account.started<Activity>(form)
        Account.settle(1500)
        println("MINE " + TestHost.screenTexts(list))
    }
}
