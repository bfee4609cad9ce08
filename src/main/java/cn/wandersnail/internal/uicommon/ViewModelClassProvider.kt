package cn.wandersnail.internal.uicommon

/**
 * Names the view model class that a page gets from its ViewModelProvider.
 */
interface ViewModelClassProvider<VM : BaseViewModel> {
    fun getViewModelClass(): Class<VM>
}
