/*
 * Shows the app name and a "V"-prefixed version, then passes screen height, 3000 and two callbacks
 * to c_2.k: one stores the SplashAd it receives, the other finishes the activity. The lifecycle
 * overrides forward pause, resume, stop and destroy to that stored ad.
 */
package cn.wandersnail.universaldebugging.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import cn.wandersnail.ad.core.SplashAd
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.SplashActivityBinding
import cn.wandersnail.universaldebugging.helper.c_2

class SplashAdActivity : ViewBindingActivity<SplashActivityBinding>() {
    /**
     * Stays null until the ad callback in onCreate assigns it, so each forward below does nothing
     * before then.
     */
    private var splashAd: SplashAd? = null

    override fun getViewBindingClass(): Class<SplashActivityBinding> = SplashActivityBinding::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.d.text = AppInfoUtil.getAppName(this)
        binding.e.text = "V" + AppInfoUtil.getVersionName(this)
        c_2.k(this, binding.b, UiUtils.getDisplayScreenHeight(), false, 3000, { splashAd = it.ad }, { finish() })
    }

    override fun onDestroy() {
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes Back and Home, so Back never reaches the default handling that
        // would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        splashAd?.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }
}
