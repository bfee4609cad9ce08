/*
 * After the superclass inflates the binding, makes this Activity its lifecycle owner and creates
 * the ViewModel of the class getViewModelClass returns, wiring it to this lifecycle and context.
 */
package cn.wandersnail.internal.uicommon

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class InternalDataBindingActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    InternalViewBindingActivity<VB>(), ViewModelClassProvider<VM> {
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        viewModel.bindLifecycle(lifecycle)
        viewModel.context = this
    }

}
