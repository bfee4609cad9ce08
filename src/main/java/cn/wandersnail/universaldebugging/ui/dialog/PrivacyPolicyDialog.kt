/*
 * Shows a bottom-anchored, non-cancelable privacy notice that fills the screen width, with links
 * that open WebViewActivity and agree and refuse buttons. The privacy-policy and user-agreement
 * links each build an Intent with "title" and "url" extras taken from AppConfigHelper. The agree
 * and refuse buttons only act once setCallback has attached listeners: each dismisses the dialog
 * and reports the choice as a Boolean. show() fills the notice from app config or a built-in text,
 * then caps the scroll area's height once the layout has run.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.commons.helper.ShapeDrawableBuilder
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.ui.WebViewActivity
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.listener.IntervalClickCallback
import cn.wandersnail.widget.listener.IntervalClickListener
import kotlin.math.min

class PrivacyPolicyDialog(activity: Activity) : BaseDialog<PrivacyPolicyDialog>(activity, ResourceIds.Layout.privacy_policy_dialog) {
    private val tvPolicy: TextView = view.findViewById(ResourceIds.Id.tvPolicy)
    private val tvTip: TextView = view.findViewById(ResourceIds.Id.tvTip)
    private val tvUserAgreement: TextView = view.findViewById(ResourceIds.Id.tvUserAgreement)
    private val btnAgree: TextView = view.findViewById(ResourceIds.Id.btnAgree)
    private val btnRefuse: TextView = view.findViewById(ResourceIds.Id.btnRefuse)
    private val contentContainer: View = view.findViewById(ResourceIds.Id.content)

    init {
        setSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses cannot close the dialog, so among the listeners set here only the agree and
        // refuse buttons dismiss it.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(ResourceIds.Style.DialogAnimFromBottom)
        val builder = ShapeDrawableBuilder()
        builder.setSolidColor(Color.WHITE)
        builder.setCornerRadii(ScreenUtils.dp2px(18f), ScreenUtils.dp2px(18f))
        view.background = builder.build()
        // Only onAccept opens a page; onReject is left empty, so whatever the 1000 ms
        // IntervalClickListener routes there does nothing.
        tvPolicy.setOnClickListener(IntervalClickListener(1000, object : IntervalClickCallback {
            // Starts WebViewActivity from the host activity; url may be null when AppConfigHelper
            // has no policy address.
            private fun go(sub: String, url: String?) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", sub)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }

            override fun onAccept(view: View) {
                go("隐私政策", AppConfigHelper.policyUrl)
            }

            override fun onReject(view: View) {}
        }))
        // Same helper as the policy link, repeated here with the user-agreement title and URL.
        tvUserAgreement.setOnClickListener(IntervalClickListener(1000, object: IntervalClickCallback {
            private fun go(sub: String, url: String?) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", sub)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }

            override fun onAccept(view: View) {
                go("用户协议", AppConfigHelper.userAgreementUrl)
            }

            override fun onReject(view: View) {}
        }))
    }

    /**
     * Each call replaces both button listeners, so only the latest callback is used. The dialog is
     * dismissed before the callback runs, with true for agree and false for refuse.
     */
    fun setCallback(callback: (Boolean) -> Unit) {
        btnAgree.setOnClickListener {
            dismiss()
            callback.invoke(true)
        }
        btnRefuse.setOnClickListener {
            dismiss()
            callback.invoke(false)
        }
    }

    override fun show(): PrivacyPolicyDialog {
        // The safe-call chain yields null when appConfig or universal is absent, which falls
        // through to the built-in text.
        var tip = AppConfigHelper.appConfig?.universal?.policyDialogContent
        // A configured text that is missing or blank is replaced by the built-in notice.
        if (tip.isNullOrBlank()) {
            tip = "我们在向您提供服务时需要使用您的相关信息：读取剪切板以保证复制粘贴功能使用，获取您的设备标识符（Android ID、GUID、OAID等相关信息）以便识别您的设备用于用户量统计和广告内容的正常展示，获取您的安装程序列表以便我们可以确认您是否安装了我们所推广的软件，我们使用的一些第三方SDK会获取运行中的进程用来检测是否有作弊软件运行。以上信息在您同意《隐私政策》后，可能在任意情况下获取，包括静默状态或后台。" +
                    "详情请查看《隐私政策》和《用户协议》，" +
                    "请务必在仔细阅读后，返回点击“同意”按钮才能继续使用本应用。本应用运行时会向您申请必要的系统权限，具体权限使用说明请查看《隐私政策》。\n" +
                    "声明：本应用严格遵守合规要求，不会在用户不同意情况下收集任何个人信息。"
        }
        tvTip.text = tip
        // 判断tv内容高度，如果显示不了那么多，就减少一下contentContainer的高度
        tvTip.post {
            val lp = contentContainer.layoutParams
            lp.height = min(tvTip.height, (ScreenUtils.getScreenHeight() * 0.7).toInt())
            contentContainer.layoutParams = lp
        }
        
        // Returns the result of BaseDialog.show(), typed as PrivacyPolicyDialog so calls can be
        // chained.
        return super.show()
    }
}
