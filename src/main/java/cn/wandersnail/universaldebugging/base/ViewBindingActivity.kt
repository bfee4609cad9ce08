/*
 * Inflates the binding class named by getViewBindingClass through reflection and makes its root
 * the content view.
 */
package cn.wandersnail.universaldebugging.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cn.wandersnail.internal.uicommon.ViewBindingClassProvider

abstract class ViewBindingActivity<VB : ViewBinding> : BaseActivity(), ViewBindingClassProvider<VB> {
    lateinit var binding: VB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This calls the generated static inflate(LayoutInflater), so the receiver is null. A
        // class without that method throws NoSuchMethodException.
        binding = getViewBindingClass().getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }
}
