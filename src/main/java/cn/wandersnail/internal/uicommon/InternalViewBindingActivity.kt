/*
 * Inflates the binding class returned by getViewBindingClass through its static
 * inflate(LayoutInflater) method via reflection and sets the binding's root as the content view.
 */
package cn.wandersnail.internal.uicommon

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class InternalViewBindingActivity<VB : ViewBinding> : InternalBaseActivity(),
    ViewBindingClassProvider<VB> {

    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NoSuchMethodException if the class lacks that single-argument inflate.
        val method = getViewBindingClass().getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }
}
