/*
 * Follows one user from a seventh daily check-in, which earns one VIP day, to a rating submitted
 * from the score page, which earns three more once the server approves it. The server's check-in
 * history, the app's first-run time and the ad config are all in place before `Account.launch`.
 * The VIP gains are measured as differences of the server's expiry time, converted to days.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import android.content.Context
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import host.getVipExpireTime
import host.registerUser
import host.reviewScore
import host.setSignIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScoreTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a5TheSeventhDailyCheckInAndARatingEarnVip() {
        val server = TestHost.start()
        server.registerUser("ivy@example.com", "pass-score1")
        // The backend holds check-ins on the six days before.
        server.setSignIns("ivy@example.com", 6, System.currentTimeMillis() - 24 * 3600 * 1000L)
        // The app has been in use for three hours, so the rating offer shows.
        val app = RuntimeEnvironment.getApplication()
        // The preference file is named after the package, and `commit()` writes synchronously, so
        // the first-run time is stored before the app is launched.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putLong("_first_run_time", System.currentTimeMillis() - 3 * 3600 * 1000L).commit()
        // The ad config (the reward video's unit) is in before the user agrees to the privacy notice.
        assertTrue(Account.await { AppConfigHelper.appConfig?.adData != null })
        val main = Account.launch()
        Account.signIn(main, "ivy@example.com", "pass-score1")
        Account.clickRow(main, "签到送VIP")
        Account.click(main, "立即签到")
        Account.click(main, "关闭") // the reward video's placeholder
        // `Account.await` polls until the reward message shows, since the check-in result arrives
        // only after the placeholder video is closed.
        assertTrue(Account.await { Account.texts(main).contains("恭喜你，你已获得VIP天数奖励，签到天数已重置。") })
        // A tolerance of 0.01 days is about 14 minutes, so the expiry must lie one day from now:
        // the reward counts from the current time.
        assertEquals(1.0, (server.getVipExpireTime("ivy@example.com") - System.currentTimeMillis()) / (24 * 3600 * 1000.0), 0.01)
        Account.click(main, "知道了")

        Account.openTab(main, 0)
        // The rating offer is inside the scoreActivity view of the first tab, which fills
        // asynchronously, hence the wait.
        assertTrue(Account.await { TestHost.texts(main.findViewById(R.id.scoreActivity)).contains("给个好评送VIP") })
        Account.click(main.findViewById(R.id.tvScoreAwardVipDetail))
        val score = Account.started<Activity>(main)
        Account.type(score, 0, "好用，BLE调试很方便。")
        Account.click(score, "提交")
        // Submitting before going to the market is refused with this toast.
        assertEquals("请先前往选择的应用市场评论再返回提交", Account.toast())
        Account.click(score, "前往评论")
        // The market button must start an intent aimed at this market package.
        assertEquals("com.huawei.appmarket", shadowOf(score).nextStartedActivity.`package`)
        // After coming back from the market, submit asks for confirmation through the "已评论，立即提交"
        // button.
        Account.comeBack(score)
        Account.click(score, "提交")
        Account.click(score, "已评论，立即提交")
        assertTrue(Account.awaitToast("提交成功"))
        assertTrue(Account.texts(score).contains("你提交的评论正在审核中，请耐心等待"))
        // The expiry is taken before the review, so the three days are counted from the previous
        // expiry, not from now.
        val before = server.getVipExpireTime("ivy@example.com")
        server.reviewScore("ivy@example.com", true)
        assertEquals(3.0, (server.getVipExpireTime("ivy@example.com") - before) / (24 * 3600 * 1000.0), 0.01)
    }
}
