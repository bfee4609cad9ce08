package cn.wandersnail.universaldebugging.account

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.util.Utils
import host.registerUser
import host.setVipExpireTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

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
    fun a2UserAndVipStateAndNoAdsUntilTheVipExpires() {
        val server = TestHost.start()
        server.registerUser("vera@example.com", "pass-vip1")
        val main = TestHost.mainScreen()
        assertTrue(MyApp.instance.canShowAd())
        val expiry = System.currentTimeMillis() + 40000
        server.setVipExpireTime("vera@example.com", expiry)
        Account.signIn(main, "vera@example.com", "pass-vip1")
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(expiry)
        val shown = Account.await { Account.settingsTexts(main).containsAll(listOf("vera", "VIP于${date}到期")) }
        assertTrue(Account.settingsTexts(main).toString(), shown)
        // The rows are built from the user info cached before the tab's request returns, so
        // renewal is offered once the tab shows again.
        Account.comeBack(main)
        assertTrue(Account.settingsTexts(main).toString(), Account.settingsTexts(main).contains("续费VIP"))
        assertFalse(MyApp.instance.canShowAd())

        // The expiry passes while the app is open: the VIP check fails and ads may show again.
        assertTrue(Account.await(45000) { !Utils.isVip() })
        Account.comeBack(main)
        assertTrue(Account.settingsTexts(main).containsAll(listOf("开通VIP可去广告", "开通VIP")))
        assertTrue(MyApp.instance.canShowAd())
    }
}
