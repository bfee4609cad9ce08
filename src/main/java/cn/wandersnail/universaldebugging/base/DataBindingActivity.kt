/*
 * Adds a view model to the view-binding activity. Once the parent has inflated the binding,
 * onCreate makes the activity the binding's lifecycle owner, gets the model of the class from
 * getViewModelClass, and ties the model to the activity's lifecycle.
 */
package cn.wandersnail.universaldebugging.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.internal.uicommon.AndroidViewModelPage
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

abstract class DataBindingActivity<VM : BaseAndroidViewModel, VB : ViewDataBinding> : ViewBindingActivity<VB>(), AndroidViewModelPage<VM> {
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs binding, so it must follow super.onCreate. It lets LiveData bound in the
        // layout update the views.
        binding.lifecycleOwner = this
        val factory = ViewModelProvider.AndroidViewModelFactory(this.application)
        // The provider keeps one instance per class in this activity's store, so configuration
        // changes return the same model.
        viewModel = ViewModelProvider(this, factory)[getViewModelClass()]
        viewModel.bindLifecycle(lifecycle)
    }
}
