/*
 * One screen serves both email registration and password reset, chosen by EXTRA_TYPE in the
 * launching intent. onCreate sets the view model's title, button and hint texts for that mode,
 * binds them and the loading state to views, and pushes each edited field into the view model. The
 * action button calls register or resetPassword according to the mode. When actionSuccess fires,
 * the activity returns RESULT_OK with the entered email under EXTRA_EMAIL and finishes.
 */
package cn.wandersnail.internal.uicommon.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.InternalViewBindingActivity
import cn.wandersnail.internal.uicommon.databinding.RegisterResetEmailActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog

/**
 * 邮箱注册、重置密码界面
 */
class RegisterResetEmailActivity : InternalViewBindingActivity<RegisterResetEmailActivityBinding>() {
    private lateinit var viewModel: RegisterResetEmailViewModel
    /**
     * The dialog is created on first use, whether that is a show or a dismiss.
     */
    private val loadDialog by lazy { LoadDialog(this) }

    override fun getViewBindingClass(): Class<RegisterResetEmailActivityBinding> {
        return RegisterResetEmailActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RegisterResetEmailViewModel::class.java]
        viewModel.bindLifecycle(lifecycle)
        viewModel.context = this
        // A missing extra defaults to registration. Any value other than TYPE_REGISTER is treated
        // as reset.
        viewModel.type = intent.getIntExtra(EXTRA_TYPE, TYPE_REGISTER)
        // The texts are written before the observers below attach. LiveData delivers the current
        // value when observe is called, so the views still receive them.
        if (viewModel.type == TYPE_REGISTER) {
            viewModel.title.value = "邮箱注册"
            viewModel.actionStr.value = "注册"
            viewModel.passwordHint.value = "请设置密码"
        } else {
            viewModel.title.value = "重置密码"
            viewModel.actionStr.value = "重置密码"
            viewModel.passwordHint.value = "请设置新密码"
        }
        viewModel.title.observe(this) { binding.tvTitle.text = it }
        viewModel.actionStr.observe(this) { binding.btnAction.text = it }
        viewModel.passwordHint.observe(this) { binding.etPassword.hint = it }
        viewModel.sendText.observe(this) { binding.tvSendCode.text = it }
        viewModel.loading.observe(this) {
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        }
        viewModel.actionSuccess.observe(this, EventObserver {
            // The toast uses the same mode check as the action button.
            ToastUtils.show(if (viewModel.type == TYPE_REGISTER) "注册成功" else "密码重置成功")
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_EMAIL, viewModel.email.value))
            finish()
        })
        // Email and code are trimmed, but the password is stored as typed, so leading or trailing
        // spaces count.
        binding.etEmail.doAfterTextChanged { viewModel.email.value = it?.toString()?.trim() }
        binding.etCode.doAfterTextChanged { viewModel.code.value = it?.toString()?.trim() }
        binding.etPassword.doAfterTextChanged { viewModel.password.value = it?.toString() }
        binding.tvSendCode.setOnClickListener { viewModel.sendCode() }
        binding.btnAction.setOnClickListener {
            if (viewModel.type == TYPE_REGISTER) viewModel.register() else viewModel.resetPassword()
        }
        binding.close.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The load dialog is dismissed so it does not stay open after the activity is destroyed.
        loadDialog.dismiss()
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_EMAIL = "email"
        const val TYPE_REGISTER = 0
        const val TYPE_RESET_PASSWORD = 1

        /**
         * type is meant to be TYPE_REGISTER or TYPE_RESET_PASSWORD. Any other value opens the
         * reset mode.
         */
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, RegisterResetEmailActivity::class.java).putExtra(EXTRA_TYPE, type)
        }
    }
}
