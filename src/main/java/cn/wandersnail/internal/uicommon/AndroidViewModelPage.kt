package cn.wandersnail.internal.uicommon

/**
 * A page whose view model is an [BaseAndroidViewModel], created with the application factory.
 */
interface AndroidViewModelPage<VM : BaseAndroidViewModel> {
    fun getViewModelClass(): Class<VM>
}
