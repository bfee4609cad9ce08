package cn.wandersnail.universaldebugging.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.internal.uicommon.AndroidViewModelPage
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

abstract class DataBindingFragment<VM : BaseAndroidViewModel, VB : ViewDataBinding> : ViewBindingFragment<VB>(), AndroidViewModelPage<VM> {
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        // Scoped to this fragment, so the view model is ready before onViewCreated and outlives
        // its views.
        viewModel = ViewModelProvider(this, factory)[getViewModelClass()]
        viewModel.bindLifecycle(lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view's lifecycle, not the fragment's, so LiveData stops updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }
}
