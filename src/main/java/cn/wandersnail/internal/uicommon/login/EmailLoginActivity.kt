/*
 * Runs the e-mail login screen. Typed text is copied into the ViewModel's LiveData, the login
 * button asks the ViewModel to log in, and the ViewModel's loading and success signals drive a
 * progress dialog and the screen's result. Register and reset-password open another screen through
 * an activity-result launcher. That launcher is registered in onCreate, before the activity
 * starts, as the activity-result API requires.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.InternalViewBindingActivity
import cn.wandersnail.internal.uicommon.databinding.EmailLoginActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.register.RegisterResetEmailActivity

/**
 * 邮箱登录界面
 */
class EmailLoginActivity : InternalViewBindingActivity<EmailLoginActivityBinding>() {
    private lateinit var viewModel: EmailLoginViewModel
    private val loadDialog by lazy { LoadDialog(this) }

    override fun getViewBindingClass(): Class<EmailLoginActivityBinding> {
        return EmailLoginActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the same EmailLoginViewModel across configuration changes, so
        // the values in its LiveData survive a rotation.
        viewModel = ViewModelProvider(this)[EmailLoginViewModel::class.java]
        viewModel.bindLifecycle(lifecycle)
        viewModel.context = this
        // Pushed on every edit, so login() reads the latest text without touching the views.
        binding.etEmail.doAfterTextChanged { viewModel.email.value = it?.toString() }
        binding.etPassword.doAfterTextChanged { viewModel.password.value = it?.toString() }
        viewModel.loading.observe(this) {
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        }
        viewModel.loginSuccess.observe(this, EventObserver {
            // RESULT_OK tells the screen that started this one for a result that the login
            // succeeded.
            setResult(Activity.RESULT_OK)
            finish()
        })
        // A finished register or reset fills in the e-mail it was done for.
        val registerResetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val email = it.data?.getStringExtra(RegisterResetEmailActivity.EXTRA_EMAIL)
            if (it.resultCode == Activity.RESULT_OK && !email.isNullOrEmpty()) {
                binding.etEmail.setText(email)
                // The password field is emptied, so only the filled-in e-mail carries over from
                // the other screen.
                binding.etPassword.setText("")
            }
        }
        // Shown unless the caller passes false in this extra; a missing extra keeps it visible.
        binding.tvRegister.isVisible = intent.getBooleanExtra(LoginActivity.EXTRA_SUPPORT_EMAIL_REGISTER, true)
        binding.tvRegister.setOnClickListener {
            registerResetLauncher.launch(RegisterResetEmailActivity.createIntent(this, RegisterResetEmailActivity.TYPE_REGISTER))
        }
        binding.tvForgetPassword.setOnClickListener {
            registerResetLauncher.launch(RegisterResetEmailActivity.createIntent(this, RegisterResetEmailActivity.TYPE_RESET_PASSWORD))
        }
        binding.btnLogin.setOnClickListener { viewModel.login() }
        binding.close.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog window does not outlive the activity.
        loadDialog.dismiss()
    }
}
