/*
 * Walks the VIP purchase screen while signed in. WeChat pay is refused with a toast, Alipay
 * creates one order on the backend and starts an H5 pay URL carrying its id. Claiming completion
 * after coming back leaves the order UNPAID, Utils.isVip() false and the server expiry at zero.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.util.Utils
import host.getOrderIds
import host.getOrderStatus
import host.getVipExpireTime
import host.registerUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    fun a3BuyingVipStaysUnpaidAndGivesNoVip() {
        val server = TestHost.start()
        server.registerUser("bob@example.com", "pass-buy1")
        val main = TestHost.mainScreen()
        Account.signIn(main, "bob@example.com", "pass-buy1")
        Account.clickRow(main, "开通VIP")
        val vip = Account.started<Activity>(main)
        assertTrue(Account.await { Account.texts(vip).containsAll(listOf("VIP月卡", "VIP季卡", "¥15", "VIP年卡", "微信", "支付宝")) })
        Account.click(vip, "立即开通")
        // Read without awaiting: the 300 ms settle inside click must be enough for this toast.
        assertEquals("手机未安装微信，请选择其他支付方式", Account.toast())
        Account.click(vip, "支付宝")
        Account.click(vip, "立即开通")
        // single() fails unless exactly one order exists, so the refused WeChat attempt must have
        // made none.
        val orderId = server.getOrderIds("bob@example.com").single()
        assertTrue(Account.await { shadowOf(vip).peekNextStartedActivity() != null })
        // The started intent's data must be exactly the backend base URL, the pay path and this
        // order id.
        assertEquals("${server.baseUrl}/pay/h5?orderId=$orderId", shadowOf(vip).nextStartedActivity.dataString)

        // Back from the pay page the user says it is paid; the order stays unpaid.
        Account.comeBack(vip)
        // comeBack has already paused and resumed the screen, as on return from the pay page.
        Account.click(vip, "已完成")
        // The long timeout and the prefix match leave room for however long the status check takes
        // and whatever detail follows the failure text.
        assertTrue(Account.await(40000) { Account.texts(vip).any { it.startsWith("订单状态查询失败") } })
        assertEquals("UNPAID", server.getOrderStatus(orderId))
        assertFalse(Utils.isVip())
        assertEquals(0L, server.getVipExpireTime("bob@example.com"))
    }
}
