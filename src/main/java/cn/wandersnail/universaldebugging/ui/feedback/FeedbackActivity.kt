/*
 * Hosts the feedback form: the layout binds to FeedbackViewModel, which checks and submits the
 * text. The screen shows a loading tip dialog while the view model's loading flag is set, and
 * opens MyFeedbackActivity when its success event arrives. The top bar has a title, a back button
 * and a text button that also opens MyFeedbackActivity.
 */
package cn.wandersnail.universaldebugging.ui.feedback

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.FeedbackActivityBinding
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class FeedbackActivity : DataBindingActivity<FeedbackViewModel, FeedbackActivityBinding>() {
    override fun getViewBindingClass() = FeedbackActivityBinding::class.java

    override fun getViewModelClass() = FeedbackViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.setTitle("建议和反馈")
        // Built once and reused, so every change of the loading flag shows or hides this same
        // dialog.
        val dialog = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("提交中")
            .create(false)
        viewModel.loading.observe(this) {
            // Only an explicit true shows the dialog; false or a null value dismisses it.
            if (it == true) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        viewModel.submitSuccess.observe(this, EventObserver {
            Utils.startActivity(this, Intent(this, MyFeedbackActivity::class.java))
        })
        // Unlike the success path, this one finishes the form, so going back from the list does
        // not return here.
        binding.topBar.addRightTextButton("我的反馈", R.id.rightText).setOnClickListener {
            Utils.startActivity(this, Intent(this, MyFeedbackActivity::class.java))
            finish()
        }
        binding.topBar.setTitleGravity(Gravity.START)
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }
}
