/*
 * Submits feedback while signed in. An untouched form is refused with a length toast, then two
 * texts are submitted, each start of a follow-up screen being closed at once. The form is
 * recreated and must not start the history screen again. The backend then holds two feedback ids;
 * a reply goes on the first and the history screen must show both texts and the reply.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.feedback.MyFeedbackActivity
import host.addFeedbackReply
import host.getFeedbackIds
import host.registerUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        Account.signIn(main, "dave@example.com", "pass-fb1")
        Account.clickRow(main, "建议和反馈")
        var form = Account.started<Activity>(main)
        Account.click(form, "提交")
        // Submitting the empty field gives the length-rule toast.
        assertEquals("字数需在10到500之间", Account.toast())
        for (text in listOf("扫描列表偶尔不刷新，请看看。", "希望日志能按设备筛选导出。")) {
            Account.type(form, 0, text)
            Account.click(form, "提交")
            assertTrue(Account.awaitToast("提交成功"))
            // Each successful submit starts another activity from the form; closing it leaves the
            // form on top for the next round.
            Account.close(Account.started<Activity>(form))
        }
        // Turning the screen after a submit does not open the history again.
        form = Account.recreate(form)
        // peek gives null when nothing was started, and that also passes.
        assertNotEquals(MyFeedbackActivity::class.java.name, shadowOf(form).peekNextStartedActivity()?.component?.className)
        val ids = server.getFeedbackIds("dave@example.com")
        assertEquals(2, ids.size)
        // Whichever of the two ids comes first, the history check below needs the reply text.
        server.addFeedbackReply(ids[0], "已修复，请更新后再试。")
        Account.click(form, "我的反馈")
        val mine = Account.started<Activity>(form)
        assertTrue(Account.await {
            Account.texts(mine).containsAll(listOf("希望日志能按设备筛选导出。", "扫描列表偶尔不刷新，请看看。", "已修复，请更新后再试。"))
        })
    }
}
