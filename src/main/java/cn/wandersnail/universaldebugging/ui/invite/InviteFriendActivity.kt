/*
 * Shows the invite-friend screen: it binds InviteFriendViewModel to the layout, fills the rules
 * text from NativeLib, and wires buttons for WeChat sharing, copying the invite code and opening
 * the invite and award record screens. The share button gets a listener only when the app config
 * has a share URL and a WeiXin app key, and only then is the view model's noShareUrl flag cleared.
 * Copying reads the code that the view model loads, so it does nothing until that load has filled
 * it in. Each creation also stores a per-user flag in MMKV saying the page was shown.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.R
import cn.wandersnail.commons.util.ClipboardUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.InviteFriendActivityBinding
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.nativ.NativeLib
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.util.QMUIResHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class InviteFriendActivity : DataBindingActivity<InviteFriendViewModel, InviteFriendActivityBinding>() {

    override fun getViewBindingClass(): Class<InviteFriendActivityBinding> {
        return InviteFriendActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<InviteFriendViewModel> {
        return InviteFriendViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        binding.tvRules.text = NativeLib.INSTANCE.registerInviteRulesText
        binding.viewModel = viewModel
        // Both checks below must pass: a non-empty share URL and a non-empty WeiXin app key.
        // Otherwise noShareUrl keeps the true value set in the view model's init, and the share
        // button has no listener.
        AppConfigHelper.appConfig?.universal?.apply {
            if (!shareUrl.isNullOrEmpty()){
                // The first open-platform entry whose platform equals "WeiXin" supplies the app
                // key.
                val appId = openPlatformApps?.find { it.platform == "WeiXin" }?.appKey
                if (!appId.isNullOrEmpty()) {
                    val iwxapi = WXAPIFactory.createWXAPI(this@InviteFriendActivity, appId, true)
                    viewModel.noShareUrl.value = false
                    binding.btnShare.setOnClickListener {
                        val webpage = WXWebpageObject()
                        // The URL is read again from the config at click time, not captured here,
                        // so the double-bang chain relies on the config still being set.
                        webpage.webpageUrl = AppConfigHelper.appConfig!!.universal!!.shareUrl!!
                        val msg = WXMediaMessage(webpage)
                        msg.title = "超强BLE蓝牙调试工具"
                        msg.description = "一款为BLE蓝牙相关开发人员量身定制的APP，大大提高工作效率，简洁易用"
                        msg.setThumbImage(BitmapFactory.decodeResource(resources, cn.wandersnail.universaldebugging.R.drawable.logo))
                        val req = SendMessageToWX.Req()
                        // The transaction tag uses whole seconds since the epoch, so two taps
                        // within the same second produce the same tag.
                        req.transaction = "share_webpage_${System.currentTimeMillis() / 1000}"
                        req.message = msg
                        iwxapi.sendReq(req)
                    }
                }
            }
        }
        binding.btnCopyCode.setOnClickListener {
            // A null code means the invite info has not arrived or failed to load, so the click is
            // ignored.
            val code = viewModel.code.value ?: return@setOnClickListener
            ClipboardUtils.copy(this@InviteFriendActivity, "邀请码", code)
            ToastUtils.show("邀请码已复制到剪贴板")
        }
        binding.btnInviteRecord.setOnClickListener { Utils.startActivity(this, InviteRecordActivity::class.java) }
        binding.btnAwardRecord.setOnClickListener { Utils.startActivity(this, InviteAwardRecordActivity::class.java) }
        val userInfo = Utils.loginVO?.userInfo
        // If no user is logged in, the id is null and Kotlin string concatenation makes the key
        // end in "null".
        MyApp.MMKV.encode("invite_friend_page_shown" + userInfo?.id, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow reports android.R.id.home, and it closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
