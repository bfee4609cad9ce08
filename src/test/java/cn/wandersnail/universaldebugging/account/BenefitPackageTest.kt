/*
 * Checks that a benefit package seeded on the backend shows after sign-in, can be redeemed from
 * the package list, and moves the user's VIP expiry on the server seven days ahead before it
 * leaves the list.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.TestHost
import host.addBenefitPackage
import host.getVipExpireTime
import host.registerUser
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BenefitPackageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a4ListAndUseABenefitPackage() {
        // start reuses the server made in Account.host, so the seeded user lands on that same
        // backend; only the NTP responder is replaced.
        val server = TestHost.start()
        server.registerUser("carol@example.com", "pass-pkg1")
        server.addBenefitPackage("carol@example.com", "新人礼包", 7f, true)
        val main = TestHost.mainScreen()
        Account.signIn(main, "carol@example.com", "pass-pkg1")
        assertTrue(Account.await { Account.texts(main).contains("您有权益包待使用，为避免过期请尽快使用") })
        Account.click(main, "查看")
        val packages = Account.started<Activity>(main)
        assertTrue(Account.await { Account.texts(packages).containsAll(listOf("新人礼包", "可兑换7天VIP", "立即使用")) })
        // before is taken ahead of the redeem click, so expiry minus before is seven days plus
        // latency; at 86,400,000 ms a day, 6.99 to 7.01 allows 14.4 minutes either way.
        val before = System.currentTimeMillis()
        Account.click(packages, "立即使用")
        Account.click(packages, "确定")
        assertTrue(Account.awaitToast("使用成功"))
        val days = (server.getVipExpireTime("carol@example.com") - before) / (24 * 3600 * 1000.0)
        assertTrue("$days", days in 6.99..7.01)
        assertTrue(Account.await { !Account.texts(packages).contains("新人礼包") })
    }
}
