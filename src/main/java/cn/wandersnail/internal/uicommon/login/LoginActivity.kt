/*
 * Runs the sign-in screen: it reads per-platform app keys from the cached AppUniversal to decide
 * which third-party buttons are offered, and requires the agreement flag before any login starts.
 * A button click builds or reuses the single AbstractLogin held in the login field, which reports
 * back through the ThirdPartyLoginListener callbacks. Each success callback sends its platform
 * request to the API with a callback from getLoginCallback, which caches the LoginVO, optionally
 * queries invite registration, and finishes with RESULT_OK. A 20-second timeout runnable on the
 * main-thread handler is armed in onResume while the load dialog shows, and the success, failure,
 * error and cancel paths remove it.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.uicommon.InternalDataBindingActivity
import cn.wandersnail.internal.uicommon.databinding.LoginActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 登录界面
 */
class LoginActivity : InternalDataBindingActivity<LoginViewModel, LoginActivityBinding>(), ThirdPartyLoginListener {
    /**
     * Only one platform login is kept at a time; switching platforms destroys the previous one
     * before replacing it, and onDestroy releases the last one.
     */
    private var login: AbstractLogin? = null
    /**
     * Lazy, so the dialog is created on first use, after the activity exists.
     */
    private val loadDialog by lazy { LoadDialog(this) }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs only if no result callback removed it first; it hides the dialog and reports a timeout
     * but does not stop the platform login itself.
     */
    private val timeoutRunnable = Runnable {
        loadDialog.dismiss()
        ToastUtils.show("登录超时")
    }

    /**
     * Returns the appKey of the first openPlatformApps entry whose platform matches, or null when
     * AppUniversal is not cached, has no list or has no match; onCreate treats an empty key as
     * unsupported.
     */
    private fun getAppKey(platform: String): String? {
        val universal = API.cache().get(AppUniversal::class.java)
        return universal?.openPlatformApps?.find { it.platform == platform }?.appKey
    }
    
    override fun getViewBindingClass(): Class<LoginActivityBinding> {
        return LoginActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    /**
     * A new callback is built per request and used by all five platform success paths, so
     * post-login handling is identical for each platform.
     */
    private fun getLoginCallback(): RespDataCallback<LoginVO> {
        return object : RespDataCallback<LoginVO> {
            override fun onResponse(success: Boolean, code: Int, msg: String, vo: LoginVO?) {
                if (success) {
                    vo?.let { 
                        // The VO is cached at once so the login state is stored before the
                        // optional invite query below.
                        API.cache().cache(it)
                    }
                    //获取AppUniversal查看是否开启了邀请码处理，是的话就查一下是否通过邀请注册
                    val universal = API.cache().get(AppUniversal::class.java)
                    // Read from the login response before the async invite query, so the value
                    // returned to the caller does not depend on that query.
                    val isNewUser = vo?.isNewUser == true
                    // With invite promotion on, finishing waits for queryRegisterIfInvited; the
                    // early return stops the plain finish below from also running.
                    if (universal?.inviteCodePromotion == true) {
                        API.inst().queryRegisterIfInvited(object : RespDataCallback<Boolean> {
                            override fun onResponse(
                                success: Boolean,
                                code: Int,
                                msg: String,
                                b: Boolean?
                            ) {
                                loadDialog.dismiss()
                                handler.removeCallbacks(timeoutRunnable)
                                // Only an explicit false marks the user as not invited: b = true
                                // gives true, and b = null also gives true. The VO is then cached
                                // again to store this flag.
                                vo?.regInvited = b != false
                                vo?.let {
                                    API.cache().cache(it)
                                }
                                val intent = Intent()
                                // Only this path adds is_new_user; the path without invite
                                // promotion returns RESULT_OK with no data.
                                intent.putExtra("is_new_user", isNewUser)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                            override fun onOriginResponse(response: Response<ResponseBody>) {
                                super.onOriginResponse(response)
                            }
                        })
                        return
                    }
                    loadDialog.dismiss()
                    handler.removeCallbacks(timeoutRunnable)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // On failure the screen stays open so the user can retry, and the server
                    // message is shown.
                    loadDialog.dismiss()
                    handler.removeCallbacks(timeoutRunnable)
                    Logger.e("LoginActivity", "login fail：code = $code，msg = $msg")
                    ToastUtils.show(msg)
                }
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                super.onOriginResponse(response)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        val qqAppKey = getAppKey("QQ")
        val weChatAppKey = getAppKey("WeiXin")
        val weiBoAppKey = getAppKey("WeiBo")
        val douYinAppKey = getAppKey("DouYin")
        val baiDuAppKey = getAppKey("BaiDu")
        val privacyPolicyUrl = intent.getStringExtra("privacy_policy_url")
        val userAgreementUrl = intent.getStringExtra("user_agreement_url")
        // Policy and agreement links are shown only for non-empty URLs passed in the launching
        // intent.
        viewModel.showPolicy.value = privacyPolicyUrl?.isNotEmpty() == true
        viewModel.showAgreement.value = userAgreementUrl?.isNotEmpty() == true
        // Email login defaults to enabled when the extra is absent.
        viewModel.supportEmail.value = intent.getBooleanExtra(EXTRA_SUPPORT_EMAIL, true)
        // A platform counts as supported only with a non-empty key; the view model may still turn
        // it off if the platform SDK class is missing.
        viewModel.updateQQSupported(qqAppKey?.isNotEmpty() == true)
        viewModel.updateWeiBoSupported(weiBoAppKey?.isNotEmpty() == true)
        viewModel.updateWeiXinSupported(weChatAppKey?.isNotEmpty() == true)
        viewModel.updateDouYinSupported(douYinAppKey?.isNotEmpty() == true)
        viewModel.updateBaiDuSupported(baiDuAppKey?.isNotEmpty() == true)
        binding.loginQQ.setOnClickListener {
            // agree starts as false in the view model, so the !! does not fail; every third-party
            // button follows this same gate-then-login pattern.
            if (viewModel.agree.value!!) {
                loadDialog.show()
                // Repeated clicks reuse the existing QQLogin; the key !! expects the click to
                // happen only when a key was found.
                if (login !is QQLogin) {
                    login?.destroy()
                    login = QQLogin(this, qqAppKey!!)
                }
                login!!.login(this, this)
            } else {
                ToastUtils.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.loginWeiBo.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is WeiBoLogin) {
                    login?.destroy()
                    login = WeiBoLogin(this, weiBoAppKey!!)
                }
                login!!.login(this, this)
            } else {
                ToastUtils.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.loginWeiXin.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is WeiXinLogin) {
                    login?.destroy()
                    login = WeiXinLogin(this, weChatAppKey!!)
                }
                login!!.login(this, this)
            } else {
                ToastUtils.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.loginDouYin.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is DouYinLogin) {
                    login?.destroy()
                    login = DouYinLogin(this, douYinAppKey!!)
                }
                login!!.login(this, this)
            } else {
                ToastUtils.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.loginBaiDu.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is BaiDuLogin) {
                    login?.destroy()
                    login = BaiDuLogin(this, baiDuAppKey!!)
                }
                login!!.login(this, this)
            } else {
                ToastUtils.show("请先阅读并同意我们的隐私政策")
            }
        }
        // Registered during onCreate, as the activity result API requires registration before the
        // activity starts; a successful email login is relayed as this screen's own RESULT_OK.
        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        binding.loginEmail.setOnClickListener {
            if (viewModel.agree.value!!) {
                val intent = Intent(this, EmailLoginActivity::class.java)
                // Passes on the caller's email-register flag, defaulting to true.
                intent.putExtra(EXTRA_SUPPORT_EMAIL_REGISTER, getIntent().getBooleanExtra(EXTRA_SUPPORT_EMAIL_REGISTER, true))
                activityResultLauncher.launch(intent)
            } else {
                ToastUtils.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.close.setOnClickListener {
            finish()
        }
    }

    /**
     * Forwarded to the current platform login so its SDK can receive results delivered through the
     * classic activity result mechanism.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        login?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel() {
        loadDialog.dismiss()
        ToastUtils.show("登录取消")
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Each platform success only starts the server call; the dialog stays up and any timeout stays
     * armed until the getLoginCallback response arrives.
     */
    override fun onQQSuccess(req: TencentLoginReq) {
        API.inst().loginByQQ(req, getLoginCallback())
    }

    override fun onWeiXinSuccess(req: TencentLoginReq) {
        API.inst().loginByWeiXin(req, getLoginCallback())
    }

    override fun onWeiBoSuccess(req: WeiBoLoginReq) {
        API.inst().loginByWeiBo(req, getLoginCallback())
    }

    override fun onDouYinSuccess(req: DouYinLoginReq) {
        API.inst().loginByDouYin(req, getLoginCallback())
    }

    override fun onBaiDuSuccess(req: BaiDuLoginReq) {
        API.inst().loginByBaiDu(req, getLoginCallback())
    }

    override fun onError(code: Int, msg: String?) {
        loadDialog.dismiss()
        handler.removeCallbacks(timeoutRunnable)
        Logger.e("LoginActivity", "login onError：code = $code，msg = $msg")
        ToastUtils.show("登录失败")
    }

    /**
     * removeCallbacksAndMessages(null) clears any pending timeout so it cannot touch the dialog
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        login?.destroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The timeout is armed here rather than at click time, so the 20000 ms count starts when the
     * user comes back from the platform app or page, and only while the dialog is showing.
     */
    override fun onResume() {
        super.onResume()
        if (loadDialog.isShowing) {
            handler.postDelayed(timeoutRunnable, 20000)
        }
    }

    /**
     * Hides the dialog and shows the platform's message about the missing app.
     */
    override fun onAppNotInstall(msg: String) {
        loadDialog.dismiss()
        ToastUtils.show(msg)
    }

    companion object {
        /**
         * Intent extra keys read by onCreate and by the email button handler.
         */
        const val EXTRA_SUPPORT_EMAIL = "support_email"
        const val EXTRA_SUPPORT_EMAIL_REGISTER = "support_email_register"
    }
}
