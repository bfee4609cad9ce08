/*
 * Shows the user's past feedback. MyFeedbackViewModel loads the list, and each new value replaces
 * the RecyclerView's adapter with a fresh FeedbackAdapter. The top bar offers only a title and a
 * back button.
 */
package cn.wandersnail.universaldebugging.ui.feedback

import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.MyFeedbackActivityBinding

class MyFeedbackActivity : DataBindingActivity<MyFeedbackViewModel, MyFeedbackActivityBinding>() {

    override fun getViewBindingClass(): Class<MyFeedbackActivityBinding> = MyFeedbackActivityBinding::class.java

    override fun getViewModelClass(): Class<MyFeedbackViewModel> = MyFeedbackViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Until the view model posts a list, the RecyclerView has no adapter and shows nothing.
        viewModel.list.observe(this) {
            binding.recyclerView.adapter = FeedbackAdapter(it)
        }
        binding.topBar.setTitle("我的反馈")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }
}
