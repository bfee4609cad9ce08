package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.util.Utils
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyVipTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a3BuyingVipStaysUnpaid() {
        val server = TestHost.start()
        server.registerUser("bob@example.com", "pass-buy1")
        val main = TestHost.mainScreen()
        assertNull(Account.signIn(main, "bob@example.com", "pass-buy1"))
        shadowOf(main).nextStartedActivity?.let { println("AUTO " + it) }
        Account.clickRow(main, "开通VIP")
        val vip = Account.started<Activity>(main)
        Account.settle(1500)
        println("VIP " + TestHost.screenTexts(vip))
        Account.click(vip, "立即开通")
        println("TOAST " + Account.toast())
        Account.click(vip, "支付宝")
        Account.click(vip, "立即开通")
        Account.settle(1500)
        println("STARTED " + shadowOf(vip).nextStartedActivity + " orders " + server.getOrderIds("bob@example.com"))
        Account.comeBack(vip)
        println("DIALOG " + TestHost.screenTexts(vip))
        Account.click(vip, "已完成")
        Account.await(16000) { TestHost.screenTexts(vip).any { it.startsWith("订单状态查询失败") } }
        println("DIALOG " + TestHost.screenTexts(vip))
        println("STATUS " + server.getOrderIds("bob@example.com").map { server.getOrderStatus(it) } + " vip=" + Utils.isVip())
    }
}
