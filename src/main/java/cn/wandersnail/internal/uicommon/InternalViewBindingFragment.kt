/*
 * Base fragment whose view is built by reflection. It calls the static inflate(LayoutInflater,
 * ViewGroup, Boolean) on the binding class the subclass supplies, keeps the result in binding and
 * returns its root.
 */
package cn.wandersnail.internal.uicommon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class InternalViewBindingFragment<VB : ViewBinding> : Fragment(), ViewBindingClassProvider<VB> {
    protected lateinit var binding: VB

    /**
     * Reading binding before onCreateView has run throws, so callers can check this first.
     */
    fun isBindingInflated() = ::binding.isInitialized

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 反射调用ViewBinding的静态inflate方法创建绑定
        val classType = getViewBindingClass()
        val method = classType.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // Passing false leaves attaching the view to the fragment framework.
        binding = method.invoke(null, inflater, container, false) as VB
        return binding.root
    }
}
