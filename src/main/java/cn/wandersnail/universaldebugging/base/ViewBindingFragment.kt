/*
 * Inflates the fragment's layout from the binding class named by getViewBindingClass through
 * reflection and returns its root as the fragment view.
 */
package cn.wandersnail.universaldebugging.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.wandersnail.internal.uicommon.ViewBindingClassProvider

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment(), ViewBindingClassProvider<VB> {
    lateinit var binding: VB
        protected set
    /**
     * Lets callers check binding before onCreateView runs, since reading an uninitialised lateinit
     * throws.
     */
    val isBindingInflated: Boolean get() = this::binding.isInitialized

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This uses the three-argument static inflate with attachToParent false, because the
        // fragment manager attaches the returned root itself.
        binding = getViewBindingClass().getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }
}
