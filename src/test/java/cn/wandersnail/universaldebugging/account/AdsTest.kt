package cn.wandersnail.universaldebugging.account

import android.view.View
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            Account.host(canShowAd = true)
        }
    }

    @Test
    fun a9AdFlowsFindNoAdAndTheScreensGoOn() {
        // The splash ad finds none and the main screen opens; it explains its ads once.
        val main = Account.launch()
        assertTrue(MyApp.instance.canShowAd())
        assertTrue(Account.await { TestHost.latestDialog()?.findViewById<View>(R.id.ivClose) != null })
        Account.click(TestHost.latestDialog()!!.findViewById(R.id.ivClose))
        assertTrue(MyApp.getMMKV().decodeBool("ad_explanation_prompt_shown"))
        // The feed ad finds none and its place stays hidden; signing in is offered to remove ads.
        assertEquals(View.GONE, main.findViewById<View>(R.id.adContainer).visibility)
        assertEquals(listOf("登录去广告", "去登录"), TestHost.texts(main.findViewById(R.id.tipBar)))
        // Leaving: no app to recommend, so the exit dialog asks.
        main.onBackPressedDispatcher.onBackPressed()
        Account.settle()
        assertTrue(Account.texts(main).contains("确定要退出应用吗？"))
        Account.click(main, "取消")
        assertNotNull(main)
        assertFalse(main.isFinishing)
    }
}
