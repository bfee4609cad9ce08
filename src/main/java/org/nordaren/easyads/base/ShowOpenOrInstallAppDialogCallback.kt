package org.nordaren.easyads.base

/**
 * 打开或安装应用弹窗的结果
 */
interface ShowOpenOrInstallAppDialogCallback {
    /**
     * @param confirmed 用户是否选择了打开或安装；弹窗未显示时为false
     */
    fun onClick(confirmed: Boolean)
}
