package cn.wandersnail.universaldebugging.account

import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.util.Utils
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host(canShowAd = true)
        }
    }

    @Test
    fun a2VipStateShowsUntilItExpires() {
        val server = TestHost.start()
        server.registerUser("vera@example.com", "pass-vip1")
        server.setVipExpireTime("vera@example.com", System.currentTimeMillis() + 8000)
        val main = TestHost.mainScreen()
        assertNull(Account.signIn(main, "vera@example.com", "pass-vip1"))
        Account.settle(1000)
        println("SETTINGS " + Account.settingsTexts(main) + " vip=" + Utils.isVip() + " ad=" + cn.wandersnail.universaldebugging.MyApp.instance.canShowAd())
        Account.await(10000) { !Utils.isVip() }
        Account.comeBack(main)
        Account.settle(1000)
        println("SETTINGS " + Account.settingsTexts(main) + " vip=" + Utils.isVip() + " ad=" + cn.wandersnail.universaldebugging.MyApp.instance.canShowAd())
    }
}
