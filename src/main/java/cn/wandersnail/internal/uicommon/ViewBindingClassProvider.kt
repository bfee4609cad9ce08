package cn.wandersnail.internal.uicommon

import androidx.viewbinding.ViewBinding

/**
 * Names the binding class that a page inflates by reflection (its static inflate methods).
 */
interface ViewBindingClassProvider<VB : ViewBinding> {
    fun getViewBindingClass(): Class<VB>
}
