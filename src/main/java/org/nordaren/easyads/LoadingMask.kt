/*
 * A mask exposes only show and dismiss, with no arguments or results.
 */
package org.nordaren.easyads

/**
 * 广告加载期间显示的遮罩
 */
interface LoadingMask {
    fun show()

    fun dismiss()
}
