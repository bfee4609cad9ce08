package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertNull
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
        val server = TestHost.start()
        server.registerUser("carol@example.com", "pass-pkg1")
        server.addBenefitPackage("carol@example.com", "新人礼包", 7f, true)
        val main = TestHost.mainScreen()
        assertNull(Account.signIn(main, "carol@example.com", "pass-pkg1"))
        org.robolectric.Shadows.shadowOf(main).nextStartedActivity?.let { println("AUTO " + it) }
        Account.settle(1000)
        println("DIALOG " + TestHost.screenTexts(main).takeLast(5))
        Account.click(main, "查看")
        val pkgs = Account.started<Activity>(main)
        Account.settle(1000)
        println("PKGS " + TestHost.screenTexts(pkgs))
        Account.click(pkgs, "立即使用")
        Account.click(pkgs, "确定")
        println("TOAST " + Account.awaitToast("使用成功") + " vip " + server.getVipExpireTime("carol@example.com"))
        Account.settle(1000)
        println("PKGS " + TestHost.screenTexts(pkgs))
    }
}
