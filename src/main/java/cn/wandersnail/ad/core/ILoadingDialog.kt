package cn.wandersnail.ad.core

/**
 * 激励视频加载期间显示的等待框
 */
interface ILoadingDialog {
    fun show()

    fun dismiss()
}
