/*
 * Seeds two messages on the backend, one with a page URL and no user id, one without a page for
 * Erin's id. The message list must show both; the one with a page opens a detail screen whose
 * single WebView loaded that URL. Marking read must remove the mark buttons and leave every
 * locally stored message read.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import android.webkit.WebView
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.data.DataSourceManager
import host.addMessage
import host.registerUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
    fun a7ReadTwoMessagesAndMarkThemRead() {
        val server = TestHost.start()
        val userId = server.registerUser("erin@example.com", "pass-msg1")
        // The page is served by the backend itself, so the WebView's URL can be compared exactly.
        val page = "${server.baseUrl}/policy/vip.html"
        server.addMessage("版本更新", "新版本支持USB串口。", page, null)
        server.addMessage("VIP到期提醒", "您的VIP即将到期。", null, userId)
        val main = TestHost.mainScreen()
        Account.signIn(main, "erin@example.com", "pass-msg1")
        // The message icon sits on the communication tab, index 0.
        Account.openTab(main, 0)
        Account.click(main.findViewById(R.id.ivMsg))
        val messages = Account.started<Activity>(main)
        assertTrue(Account.await { Account.texts(messages).containsAll(listOf("版本更新", "新版本支持USB串口。", "VIP到期提醒", "您的VIP即将到期。")) })
        Account.click(messages, "新版本支持USB串口。")
        val detail = Account.started<Activity>(messages)
        // single() also requires exactly one WebView in the detail screen.
        assertEquals(page, shadowOf(Account.all(detail.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
        Account.close(detail)

        // One message is marked first, then all the rest.
        Account.click(messages, "标为已读")
        Account.click(messages, "全部已读")
        assertTrue(Account.await { !Account.texts(messages).contains("标为已读") })
        val stored = runBlocking { DataSourceManager.getLocalMessageDataSource(messages.application).loadAll() }
        // The local store must hold three rows, one more than seeded here.
        assertEquals(3, stored.size)
        // hasRead is nullable, and null counts as unread here.
        assertFalse(stored.any { it.hasRead != true })
    }
}
