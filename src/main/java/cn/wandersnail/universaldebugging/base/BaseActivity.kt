package cn.wandersnail.universaldebugging.base

import androidx.appcompat.app.AppCompatActivity
import cn.wandersnail.internal.uicommon.utils.UIUtil

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Hides the status and navigation bars and lets the content draw under them.
     */
    fun applyFullScreen() {
        UIUtil.applyFullScreen(window)
    }
}
