/*
 * Walks the sign-in chain from the account tab: the login screen, email sign-in, and a password
 * reset by emailed code, then logging out, signing in again and cancelling the account. Each
 * screen is started for result by the one below it. `Account.startedForResult` returns the screen
 * and its request, and `Account.returnResult` later hands each result back in reverse order of
 * opening: reset to email, email to login, login to main. The server supplies the emailed code and
 * confirms at the end that the user is gone.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import host.getLastEmailCode
import host.getUserId
import host.registerUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    @Test
    fun a1ResetThePasswordByEmailCodeSignInLogOutAndCancelTheAccount() {
        val server = TestHost.start()
        server.registerUser("alice@example.com", "old-pass1")
        val main = TestHost.mainScreen()
        Account.openTab(main, 2)
        Account.click(main.findViewById(R.id.loginView))
        val (login, loginRequest) = Account.startedForResult<Activity>(main)
        // Until the privacy agreement is accepted, a sign-in button only shows this toast.
        Account.click(login, "QQ登录")
        assertEquals("请先阅读并同意我们的隐私政策", Account.toast())
        Account.click(login, "我已阅读并同意")
        // Third-party sign-in does not complete here.
        Account.click(login, "QQ登录")
        assertEquals("QQ未安装", Account.toast())
        Account.click(login, "微信登录")
        assertEquals("微信未安装", Account.toast())
        Account.click(login, "邮箱登录")
        val (email, emailRequest) = Account.startedForResult<Activity>(login)
        Account.click(email, "忘记密码")
        val (reset, resetRequest) = Account.startedForResult<Activity>(email)
        Account.type(reset, 0, "alice@example.com")
        Account.click(reset, "获取验证码")
        assertTrue(Account.awaitToast("验证码发送成功"))
        // The reset form's fields are addressed by index: 0 the email, 1 the code read from the
        // server's last mail, 2 the new password.
        Account.type(reset, 1, server.getLastEmailCode("alice@example.com")!!)
        Account.type(reset, 2, "new-pass2")
        Account.click(reset, "重置密码")
        assertTrue(Account.awaitToast("密码重置成功"))
        // Once the reset result reaches the email screen, the email screen shows the address.
        Account.returnResult(email, resetRequest, reset)
        assertTrue(Account.texts(email).contains("alice@example.com"))
        // After the reset the old password must be refused.
        Account.type(email, 1, "old-pass1")
        Account.click(email, "登录")
        assertTrue(Account.awaitToast("邮箱或密码错误"))
        Account.type(email, 1, "new-pass2")
        Account.click(email, "登录")
        Account.returnResult(login, emailRequest, email)
        Account.returnResult(main, loginRequest, login)
        // After the login result has reached main, `comeBack` lets the tab show the signed-in
        // user's rows.
        Account.comeBack(main)
        assertTrue(Account.settingsTexts(main).containsAll(listOf("alice", "邮箱登录", "建议和反馈")))

        Account.logOut(main)
        Account.signIn(main, "alice@example.com", "new-pass2")
        Account.click(main.findViewById(R.id.loginView))
        Account.click(main, "注销账号")
        Account.click(main, "注销")
        Account.click(main, "确认注销")
        assertTrue(Account.awaitToast("账号注销成功"))
        // The account is removed on the server as well, not only signed out locally.
        assertNull(server.getUserId("alice@example.com"))
        assertTrue(Account.settingsTexts(main).contains("点击登录"))
    }
}
