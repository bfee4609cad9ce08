/*
 * Switches an Activity window to immersive full screen. It uses the insets controller API where
 * available, falls back to the old systemUiVisibility flags, and on API 28 and up lets content
 * draw into the short-edge cutout area.
 */
package cn.wandersnail.internal.uicommon.utils

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.display.WindowCutoutHelper

object UIUtil {
    fun applyFullScreen(window: Window) {
        // The controller path runs only from API 30. A null controller also drops to the legacy
        // flags, so the bars are still hidden.
        if (Build.VERSION.SDK_INT >= 30) {
            // Lets content draw behind the bars, so hiding them leaves no blank gap.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = if (Build.VERSION.SDK_INT >= 33) {
                WindowCompat.getInsetsController(window, window.decorView)
            } else {
                ViewCompat.getWindowInsetsController(window.decorView)
            }
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                applyLegacyFullScreen(window)
            }
        } else {
            applyLegacyFullScreen(window)
        }
        if (Build.VERSION.SDK_INT >= 28) {
            val layoutParams = window.attributes
            WindowCutoutHelper.applyCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            // The attributes are changed on the object that was read, and they only take effect
            // once they are assigned back to the window.
            window.attributes = layoutParams
        }
    }

    fun applyLegacyFullScreen(window: Window) {
        // The LAYOUT_* flags keep the layout from jumping when bars appear, and IMMERSIVE keeps
        // the bars hidden until the user swipes.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
}
