/*
 * Dave's personal QR code is decoded from the bitmap in his account sheet's dialog. Erin, who
 * holds a seeded package, then gives it away by scanning; the scanner is never run, its request is
 * answered with a result intent. A non-personal code is refused with a toast, while Dave's code
 * puts "dave" on screen, the transfer is confirmed, and the package leaves Erin's list and shows
 * in Dave's after he signs in again.
 */
package cn.wandersnail.universaldebugging.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import com.king.zxing.CameraScan
import host.addBenefitPackage
import host.registerUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PersonalQrCodeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host()
        }
    }

    /** Answers the scanner that [activity] started last with [text]. */
    private fun scan(activity: Activity, text: String) {
        // Waits for the scan request, then delivers RESULT_OK with the text under
        // CameraScan.SCAN_RESULT, and settles so the activity handles it.
        assertTrue(Account.await(5000) { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
        Account.settle()
    }

    @Test
    fun a4APackageIsGivenToTheUserWhosePersonalQrCodeIsScanned() {
        val server = TestHost.start()
        server.registerUser("dave@example.com", "pass-qr1")
        server.registerUser("erin@example.com", "pass-qr2")
        server.addBenefitPackage("erin@example.com", "新人礼包", 7f, true)
        val main = TestHost.mainScreen()
        Account.signIn(main, "dave@example.com", "pass-qr1")
        Account.click(main.findViewById(R.id.loginView))
        Account.click(main, "我的二维码")
        // Holds until the image view has a BitmapDrawable, that is, until the code has been drawn.
        assertTrue(Account.await { TestHost.latestDialog()?.findViewById<android.widget.ImageView>(R.id.ivQrCode)?.drawable is BitmapDrawable })
        // The decoded text is what the second scan hands back later.
        val code = qrcode.QrCodeDecoder.decode((TestHost.latestDialog()!!.findViewById<android.widget.ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap)
        // Every shown dialog is dismissed so that later text lookups and latestDialog no longer
        // see this one.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        Account.settle()
        Account.logOut(main)

        Account.signIn(main, "erin@example.com", "pass-qr2")
        assertTrue(Account.await { Account.texts(main).contains("您有权益包待使用，为避免过期请尽快使用") })
        Account.click(main, "查看")
        val packages = Account.started<Activity>(main)
        assertTrue(Account.await { Account.texts(packages).contains("新人礼包") })
        Account.click(packages, "赠送")
        Account.click(packages, "扫一扫")
        // a harmless mistake: a QR code that is not a personal one is refused
        scan(packages, "https://example.com")
        // Read right after the settle inside scan, without awaiting.
        assertEquals("无效的二维码", Account.toast())
        Account.click(packages, "赠送")
        Account.click(packages, "扫一扫")
        scan(packages, code)
        // The failure message lists the screen's texts.
        assertTrue(Account.texts(packages).toString(), Account.texts(packages).contains("dave"))
        Account.click(packages, "确认转让")
        assertTrue(Account.awaitToast("赠送成功"))
        assertTrue(Account.await { !Account.texts(packages).contains("新人礼包") })
        // Closing the package screen leaves main on top for the logout.
        Account.close(packages)

        Account.logOut(main)
        Account.signIn(main, "dave@example.com", "pass-qr1")
        Account.click(main.findViewById(R.id.loginView))
        // Dave reaches his package list from the account sheet instead of the sign-in prompt.
        Account.click(main, "权益包")
        val received = Account.started<Activity>(main)
        assertTrue(Account.await { Account.texts(received).contains("新人礼包") })
    }
}
