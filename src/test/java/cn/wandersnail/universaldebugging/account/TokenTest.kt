/*
 * Shows that a sign-in whose token expires within the hour leaves the app signed out. The server's
 * token lifetime is set to thirty minutes before signing in, and afterwards both `API.inst()` and
 * the account tab report no signed-in user.
 */
package cn.wandersnail.universaldebugging.account

import cn.wandersnail.internal.api.API
import cn.wandersnail.universaldebugging.TestHost
import host.registerUser
import host.setTokenTtlMillis
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun aTokenEndingWithinTheHourCountsAsSignedOut() {
        val server = TestHost.start()
        server.registerUser("jack@example.com", "pass-tok1")
        // 30 * 60 * 1000 = 1,800,000 ms, half an hour, which is under the hour. It is set before
        // `signIn` so that the token issued at sign-in has this lifetime.
        server.setTokenTtlMillis(30 * 60 * 1000L)
        val main = TestHost.mainScreen()
        Account.signIn(main, "jack@example.com", "pass-tok1")
        assertTrue(API.inst().isLoginRequired())
        assertTrue(Account.settingsTexts(main).contains("点击登录"))
        assertFalse(Account.settingsTexts(main).contains("jack"))
    }
}
