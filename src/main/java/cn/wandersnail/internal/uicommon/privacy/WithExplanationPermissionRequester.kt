package cn.wandersnail.internal.uicommon.privacy

import androidx.fragment.app.FragmentActivity
import cn.wandersnail.commons.helper.PermissionsRequester

/**
 * 申请权限时先显示权限用途说明，系统授权结果返回后关闭说明。
 * The callback gets the permissions still not granted; an empty list means all were granted.
 */
class WithExplanationPermissionRequester(activity: FragmentActivity) : PermissionsRequester(activity) {
    private val dialogLazy = lazy { PermissionUsageExplanationDialog(activity) }
    val explanationDialog: PermissionUsageExplanationDialog by dialogLazy
    private var userCallback: ((List<String>) -> Unit)? = null

    init {
        // The base class calls this one; it closes the explanation before the caller sees the
        // result.
        super.setCallback { refused ->
            if (dialogLazy.isInitialized() && explanationDialog.isShowing) {
                explanationDialog.dismiss()
            }
            userCallback?.invoke(refused)
            Unit
        }
    }

    override fun getCallback(): ((List<String>) -> Unit)? = userCallback

    override fun setCallback(callback: ((List<String>) -> Unit)?) {
        userCallback = callback
    }

    /**
     * The explanation shows only while something is still to be asked and its text is set.
     */
    override fun checkAndRequest(permissions: List<String>) {
        if (!hasPermissions(permissions) && explanationDialog.explanationText.isNotEmpty() && !activity.isFinishing) {
            explanationDialog.show()
        }
        super.checkAndRequest(permissions)
    }
}
