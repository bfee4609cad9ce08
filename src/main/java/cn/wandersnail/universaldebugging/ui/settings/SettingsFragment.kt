/*
 * Builds the settings screen: a login header and a RecyclerView of setting rows whose contents
 * depend on login state, VIP state, payment and ad availability, remote config and a fetched
 * sign-in record. onResume fetches the buyer count, then the sign-in info, then rebuilds
 * everything through updateUI. updateUI also asks the server for user details, at most once per 30
 * minutes unless forced. Row taps are dispatched by title text inside the adapter, so the titles
 * added in updateUI and matched in onCreateViewHolder must stay identical. EventBus links the
 * screen to the rest of the app: it posts logged-in, login-required and close-ads actions, and it
 * re-renders when a login-required action arrives.
 */
package cn.wandersnail.universaldebugging.ui.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.TimeIntervalUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.DataBindingFragment
import cn.wandersnail.universaldebugging.databinding.SettingItemBinding
import cn.wandersnail.universaldebugging.databinding.SettingsFragmentBinding
import cn.wandersnail.universaldebugging.entity.SettingItem
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.ui.WebViewActivity
import cn.wandersnail.universaldebugging.ui.dialog.LoadingDialog
import cn.wandersnail.universaldebugging.ui.feedback.FeedbackActivity
import cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeActivity
import cn.wandersnail.universaldebugging.ui.invite.InviteFriendActivity
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.dialog.DialogEventObserver
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import qrcode.QrCodeUtils
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SettingsFragment : DataBindingFragment<SettingsViewModel, SettingsFragmentBinding>() {
    /**
     * Built lazily on the first tap of the login header, and shown only when logged in. Each
     * item's tag equals its label, and the click handler dispatches on that tag.
     */
    private val loginBottomSheet: QMUIBottomSheet by lazy {
        QMUIBottomSheet.BottomListSheetBuilder(requireActivity())
            .addItem(
                R.drawable.ic_qr_code1,
                "我的二维码",
                "我的二维码"
            )
            .addItem(R.drawable.ic_benefit_pkg, "权益包", "权益包")
            .addItem(R.drawable.ic_canncel_user, "注销账号", "注销账号")
            .addItem(R.drawable.ic_logout, "退出登录", "退出登录")
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                when(tag) {
                    "我的二维码" -> {
                        // When no QR content is generated, nothing happens and the sheet stays
                        // open.
                        val qrcode = AppConfigHelper.generatePersonalQrCode()
                        if (qrcode != null) {
                            // The bitmap is rendered on the app executor, off the main thread, and
                            // the dialog is shown back on the UI thread. The size is 70% of the
                            // screen width, e.g. 1080 px wide gives a 756 px code.
                            MyApp.instance.executor.execute {
                                val bitmap = QrCodeUtils.createQrCode(qrcode, (ScreenUtils.getScreenWidth() * 0.7).toInt())
                                if (bitmap != null) {
                                    activity?.runOnUiThread {
                                        // This local dialog shadows the sheet's dialog parameter,
                                        // and the sheet itself is not dismissed in this branch.
                                        val dialog = PersonalQrCodeDialog(requireActivity(), bitmap).show()
                                        dialog.registerEventObserver(object : DialogEventObserver {
                                            override fun onDismiss() {
                                                // The observer removes itself so it fires once, then
                                                // forces a refresh that bypasses the 30-minute
                                                // throttle in updateUI.
                                                dialog.unregisterEventObserver(this)
                                                updateUI(true)
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                    "权益包" -> Utils.startActivity(requireContext(), BenefitPackageActivity::class.java)
                    "注销账号" -> {
                        // The sheet is closed first so the two confirmation dialogs in
                        // handleCancelAccount are not stacked under it.
                        dialog.dismiss()
                        handleCancelAccount()
                    }
                    "退出登录" -> {
                        dialog.dismiss()
                        // The logout work is delegated to the view model, and this handler does
                        // nothing else.
                        viewModel.logout()
                    }
                }
            }.build()
    }

    /**
     * Shown and hidden only by the viewModel.loading observer in onViewCreated.
     */
    private val loadDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(requireActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false)
    }
    /**
     * Number of buyers from queryPayCount. It stays 0 until a successful response, and while it is
     * 0 the VIP row has no subtitle.
     */
    private var payCount = 0L
    /**
     * Latest sign-in info. It is null until getSignInfo answers or when that call returns no data.
     * While it is null the sign-in row is not added and a tap on it would do nothing.
     */
    private var signInInfo: ContinuousSignInInfo? = null

    override fun getViewModelClass() = SettingsViewModel::class.java

    override fun getViewBindingClass() = SettingsFragmentBinding::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The guard avoids registering twice if the view is recreated, because unregistering
        // happens only in onDestroy. EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The launcher is handed to Utils.goLogin. On RESULT_OK it announces the login, then, only
        // if invite promotion is enabled in config, may open one invite page.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_LOGGED_IN")
                val config = AppConfigHelper.appConfig?.universal
                // 是否对用户推广邀请码
                val isPromoteInvite = config?.inviteCodePromotion == true
                if (isPromoteInvite) {
                    val loginResp = Utils.loginVO
                    // The key is per user id. With no cached login, the id part renders as "null".
                    val key = "invite_friend_page_shown${loginResp?.userInfo?.id}"
                    val shown = MyApp.getMMKV().decodeBool(key, false)
                    // Example: isRegInvited false and is_new_user true opens the invite-code
                    // input, even if the invite page was shown before. In every other case the
                    // invite-friend page opens only if it has not been shown for this user and
                    // payment is possible. An isRegInvited of null falls through to the else
                    // branch.
                    if (loginResp?.isRegInvited == false) {
                        if (it.data?.getBooleanExtra("is_new_user", false) == true) {
                            Utils.startActivity(requireContext(), InputInviteCodeActivity::class.java)
                        } else if (!shown && AppConfigHelper.canPay()) {
                            Utils.startActivity(requireContext(), InviteFriendActivity::class.java)
                        }
                    } else if (!shown && AppConfigHelper.canPay()) {
                        Utils.startActivity(requireContext(), InviteFriendActivity::class.java)
                    }
                }
            }
        }
        binding.loginView.setOnClickListener {
            if (isLoggedIn()) {
                loginBottomSheet.show()
            } else {
                Utils.goLogin(requireContext(), launcher)
            }
        }
        // A null value counts as not loading, so the dialog is dismissed.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Chooses the warning from the cached UserDetailInfo: a VIP expiry still in the future adds
     * the note that VIP is revoked. Missing info yields expiry 0, which gives the plain message.
     * viewModel.cancelAccount runs only after two positive confirmations.
     */
    private fun handleCancelAccount() {
        val cache = API.cache()
        val info = cache.get(UserDetailInfo::class.java)
        val expireTime = info?.vipInfo?.expirationTime?.time ?: 0
        val msg = if (expireTime - System.currentTimeMillis() > 0L) {
            "账号注销将清除您的所有数据，包括回收您已开通的VIP，这是一个不可逆的操作！"
        } else {
            "账号注销将清除您的所有数据，这是一个不可逆的操作！"
        }

        DefaultAlertDialog(requireActivity())
            .setTitle("警告")
            .setMessage(msg)
            .setPositiveButton("注销") {
                // 再次确认账号注销弹窗
                DefaultAlertDialog(requireActivity())
                    .setMessage("请再次确认是否注销账号")
                    .setPositiveButton("确认注销") {
                        viewModel.cancelAccount()
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Refuses with a toast when the last sign-in time is today. Otherwise it shows the rules and,
     * on confirmation, plays a reward ad. The server sign-in call is sent only after the reward
     * arrives.
     */
    private fun handleSignIn(signInfo: ContinuousSignInInfo) {
        val record = signInfo.record
        if (TimeIntervalUtils.isToday(record?.lastSignInTime ?: 0)) {
            ToastUtils.show("今日已签到")
            return
        }
        // With "#.##", an award of 3.0 days shows as "3" and 7.5 as "7.5".
        val format = DecimalFormat("#.##")
        val builder = DefaultAlertDialog(requireActivity())
            .setTitle("签到说明")
            .setMessage("通过完整观看视频完成签到，连续签到${signInfo.config?.signInDays}天可获得${format.format(signInfo.config?.awardVipDays ?: 0)}天VIP奖励。\n\n注意：中途不能中断，否则重新计数。")
        // The previous sign-in time is shown only when one has been recorded, meaning a value
        // greater than 0.
        if ((signInfo.record?.lastSignInTime ?: 0) > 0) {
            builder.setSubMessage("上次签到：${TimeIntervalUtils.format(signInfo.record?.lastSignInTime!!, "yyyy-MM-dd HH:mm")}")
        }
        builder.setPositiveButton("立即签到") {
            AdHelper.showReward(
                requireActivity(),
                RewardAdOption().apply {
                    loadingMask = LoadingDialog(requireActivity())
                    // forceShow and ignoreLimit are set so the ad is shown regardless of the usual
                    // video frequency limits, as the inline note states.
                    forceShow = true
                    ignoreLimit = true // 签到广告忽略看视频的显示频率和次数限制
                    listener = object : RewardAdListener {
                        override fun onLoadFail(ad: IAd?) {
                            ToastUtils.show("签到失败，视频拉取失败，请稍后重试")
                            ad?.destroy()
                        }

                        override fun onRewardArrived(ad: IAd) {
                            // An awarded result forces a UI refresh so the new VIP expiry appears.
                            // A plain success only shows a toast, so the streak count in the list
                            // updates on the next onResume.
                            API.inst().signIn(object : RespDataCallback<ContinuousSignInResult> {
                                override fun onResponse(success: Boolean, code: Int, msg: String, data: ContinuousSignInResult?) {
                                    if (success) {
                                        if (data?.awarded == true) {
                                            DefaultAlertDialog(requireActivity())
                                                .setMessage("恭喜你，你已获得VIP天数奖励，签到天数已重置。")
                                                .setPositiveButton("知道了", null)
                                                .show()
                                            updateUI(true)
                                        } else {
                                            ToastUtils.show("签到成功")
                                        }
                                    } else {
                                        ToastUtils.show("签到失败，$msg")
                                    }
                                }

                            })
                            // The ad is destroyed right after the request is sent, without waiting
                            // for the response.
                            ad.destroy()
                        }

                        // Skipping, a load failure or a playback error each end the attempt with a
                        // toast and destroy the ad. No sign-in request is made in those cases.
                        override fun onSkip(ad: IAd) {
                            ToastUtils.show("签到失败，未看完视频")
                            ad.destroy()
                        }

                        override fun onVideoError(ad: IAd) {
                            ToastUtils.show("签到失败，视频播放失败，请稍后重试")
                            ad.destroy()
                        }

                        override fun onCreate(ad: IAd) {
                        }
                    }
                }
            )
        }.setNegativeButton("取消", null).show()
    }

    private fun formatPayCount(payCount: Long): String {
        // Groups thousands, e.g. 1234567 becomes "1,234,567".
        return DecimalFormat("#,###.##").format(payCount)
    }

    /**
     * The user counts as logged in exactly when the API does not require login.
     */
    private fun isLoggedIn() = !API.inst().isLoginRequired()

    /**
     * Refreshes the header from the cached LoginVO, asynchronously refreshes the VIP line, then
     * rebuilds the full row list and replaces the adapter. force is passed to getUserInfo
     * alongside the time-based check.
     */
    private fun updateUI(force: Boolean = false) {
        val loginVO: LoginVO?
        var isRenewVip = false
        if (isLoggedIn()) {
            loginVO = API.cache().get(LoginVO::class.java)
            loginVO?.let {
                // The avatar is loaded only when a URL exists; otherwise the current image is
                // kept.
                if (!it.userInfo?.figureUrl.isNullOrEmpty()) {
                    Glide.with(requireContext()).load(it.userInfo?.figureUrl).into(binding.avatar)
                }
                if (!it.userInfo?.nickname.isNullOrEmpty()) {
                    viewModel.nickname.value = it.userInfo?.nickname
                } else {
                    // The nickname falls back to the bound account marked as the current login.
                    // For email or username accounts the identifier is shown, for others the
                    // account nickname, and "无昵称" when neither is available.
                    val account = it.boundAccounts?.firstOrNull { acc -> acc.currentLogin == true }
                    if (account != null) {
                        viewModel.nickname.value = if (account.identityType == "email" || account.identityType == "username") {
                            account.identifier
                        } else {
                            account.nickname ?: "无昵称"
                        }
                    } else {
                        viewModel.nickname.value = "无昵称"
                    }
                }
            }
            viewModel.loggedIn.value = true
            viewModel.removeAdPrompt.value = false
            // Taken before the user-info request, so the row label ("续费VIP" or "开通VIP") reflects
            // the cached VIP state, not the server reply.
            isRenewVip = Utils.isVip()
            val lastRequestTimeMillis = MyApp.getMMKV().decodeLong("last_get_user_info_millis")
            // 30 * 60 * 1000 = 1,800,000 ms. On first run the stored value defaults to 0, so the
            // request is always due. A fetch 10 minutes ago gives false, leaving the decision to
            // force.
            val needRequestFromServer = System.currentTimeMillis() - lastRequestTimeMillis > 30 * 60 * 1000
            API.inst().getUserInfo(force || needRequestFromServer, object : RespDataCallback<UserDetailInfo> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: UserDetailInfo?) {
                    // The timestamp is written only when the window had elapsed, whether or not
                    // the call succeeded. Forced calls inside the window do not extend it.
                    if (needRequestFromServer) { // 最多半个小时记录一次用户消息获取时间
                        MyApp.getMMKV().encode("last_get_user_info_millis", System.currentTimeMillis())
                    }
                    if (success) {
                        val vipExpireTimestamp = data?.vipInfo?.expirationTime?.time ?: 0
                        // A missing expiration becomes 0, which counts as expired.
                        val vipExpired = vipExpireTimestamp - System.currentTimeMillis() <= 0 // VIP是否过期
                        // Shows the non-VIP text when VIP has expired, or when the user is not VIP
                        // and payment is unavailable. Example: cached non-VIP, payment possible
                        // and a future server expiry leads to the else branch, which shows the
                        // date.
                        if ((!isRenewVip && !AppConfigHelper.canPay()) || vipExpired) {
                            viewModel.vipState.value = if (AppConfigHelper.canPay() && AppConfigHelper.canAdShow()) {
                                "开通VIP可去广告"
                            } else {
                                // When the VIP promotion is not applicable, the line shows which
                                // login method was used, or nothing for an unknown type.
                                when (loginVO?.loginType) {
                                    "微信" -> "微信登录"
                                    "QQ" -> "QQ登录"
                                    "微博" -> "微博登录"
                                    "抖音" -> "抖音登录"
                                    "邮箱" -> "邮箱登录"
                                    "百度" -> "百度登录"
                                    else -> ""
                                }
                            }
                            binding.vipStateView.setTextColor(Color.parseColor("#80FFFFFF"))
                        } else {
                            // Locale.ENGLISH keeps the date digits Latin; the device time zone
                            // applies.
                            val strDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(vipExpireTimestamp)
                            viewModel.vipState.value = "VIP于${strDate}到期"
                            binding.vipStateView.setTextColor(Color.parseColor("#FFBB12"))
                            // A valid VIP broadcasts the close-ads action to the rest of the app.
                            EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_CLOSE_ALL_ADS")
                        }
                    } else {
                        // When the failure means the session is no longer valid, this fragment's
                        // own onEvent also receives the broadcast and re-renders as logged out.
                        if (API.inst().isLoginRequired()) {
                            EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_ON_LOGIN_REQUIRED")
                        }
                    }
                }
            })
        } else {
            // Logged out: default avatar, and the remove-ad prompt appears only when ads can be
            // shown.
            binding.avatar.setImageResource(R.drawable.default_avatar)
            viewModel.loggedIn.value = false
            viewModel.removeAdPrompt.value = AppConfigHelper.canAdShow()
        }
        
        val config = AppConfigHelper.appConfig?.universal
        val list = ArrayList<SettingItem>()
        // Reads the loggedIn value set just above, so the rows match the header state.
        if (viewModel.loggedIn.value == true) {
            // The VIP row appears when payment is possible, or in debug mode. It carries the buyer
            // count only once payCount is positive.
            if (AppConfigHelper.canPay() || MyApp.instance.isDebugMode()) {
                if (payCount > 0) {
                    list.add(
                        SettingItem(
                            R.drawable.ic_vip,
                            if (isRenewVip) "续费VIP" else "开通VIP",
                            "已有${formatPayCount(payCount)}人开通"
                        )
                    )
                } else {
                    list.add(SettingItem(R.drawable.ic_vip, if (isRenewVip) "续费VIP" else "开通VIP"))
                }
            }
            val loginVO = Utils.loginVO
            val hasValidOrders= loginVO?.hasValidOrders == true // 是否有效购买订单
            val signInEnabled = signInInfo?.config?.enabled == true // 签到送VIP功能是否开启
            // The sign-in row needs remote enablement and a ready ad SDK. It also needs a user who
            // is not VIP or who has valid orders. A missing count shows as 0.
            if (signInEnabled && EasyAds.isReady() && (!isRenewVip || hasValidOrders)) {
                list.add(SettingItem(R.drawable.ic_sign_in, "签到送VIP", "已连续签到${signInInfo?.record?.count ?: 0}天"))
            }
            val isPromoteInvite = config?.inviteCodePromotion == true // 是否对用户推广邀请码
            // The invite-friend row needs both payment and promotion. The code-entry row needs
            // promotion and a user not yet registered as invited.
            if (AppConfigHelper.canPay() && isPromoteInvite) {
                list.add(SettingItem(R.drawable.ic_invite_friend, "邀请有奖"))
            }
            if (isPromoteInvite && Utils.loginVO?.isRegInvited == false) {
                list.add(SettingItem(R.drawable.ic_invite_code, "提交邀请码"))
            }
            list.add(SettingItem(R.drawable.ic_feedback, "建议和反馈"))
            list.add(SettingItem(R.drawable.ic_kefu, "联系我们"))
        }
        // The rows from here on appear whether or not the user is logged in. The three document
        // rows are added only when their URLs are configured.
        list.add(SettingItem(R.drawable.ic_policy, "隐私政策"))
        val userAgreement = AppConfigHelper.userAgreementUrl
        // 用户协议，如果配置了地址才加
        if (!userAgreement.isNullOrEmpty()) {
            list.add(SettingItem(R.drawable.ic_useragree, "用户协议"))
        }
        // 个人信息收集清单，如果配置了地址才加
        val personalInfoCollectionListUrl = AppConfigHelper.personalInfoCollectionListUrl
        if (!personalInfoCollectionListUrl.isNullOrEmpty()) {
            list.add(SettingItem(R.drawable.ic_list, "个人信息收集清单"))
        }
        // 第三方SDK共享清单，如果配置了地址才加
        val sdkListUrl = AppConfigHelper.sdkListUrl
        if (!sdkListUrl.isNullOrEmpty()) {
            list.add(SettingItem(R.drawable.ic_list, "第三方SDK共享清单"))
        }
        list.add(SettingItem(R.drawable.ic_permission, "应用权限"))
        list.add(SettingItem(R.drawable.ic_score, "给个好评"))
        // A built-in filing number is used when config provides none.
        val icpApp = config?.icpApp ?: "粤ICP备20039508号-6A"
        list.add(SettingItem(R.drawable.ic_icp, "备案号", icpApp, true))
        // The host is cast to MainActivity, so this fragment must live there. The "发现新版本" value is
        // also what the adapter colors as an error.
        val versionValue = if ((requireActivity() as MainActivity).updateDialog.hasNew() || AppConfigHelper.marketHasNew()) {
            "发现新版本"
        } else {
            // Debuggable builds prefix the channel to the version name.
            if (AppUtils.isDebuggable(requireContext())) "${AppInfoUtil.getChannel()} V${AppInfoUtil.getVersionName()}" else "V${AppInfoUtil.getVersionName()}"
        }
        // 版本号，如果无版本更新，显示版本号；如果版本有更新，显示“发现新版本”
        list.add(SettingItem(R.drawable.ic_version, "版本", versionValue, false))
        // A fresh adapter replaces the old one on every refresh; no diffing is done.
        binding.recyclerView.adapter = Adapter(requireActivity(), list)
    }

    override fun onResume() {
        // Renders at once from cached state, then chains the buyer-count and sign-in requests. The
        // second request runs after the first answers, whatever the outcome.
        super.onResume()
        // 查询用户购买量
        API.inst().queryPayCount(null, object : RespDataCallback<Long> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: Long?) {
                if (success && data != null) {
                    payCount = data
                }
                API.inst().getSignInfo(object : RespDataCallback<ContinuousSignInInfo> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: ContinuousSignInInfo?) {
                        // 最近连续签到信息
                        signInInfo = data
                        updateUI()
                    }

                })
            }
        })
        updateUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every String posted on the default bus but reacts only to login-required. With no
     * thread mode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    fun onEvent(action: String) {
        if (action == "cn.wandersnail.universaldebugging.ACTION_ON_LOGIN_REQUIRED") {
            updateUI()
        }
    }

    /**
     * Inner so that click handlers can reach signInInfo, handleSignIn and the fragment's context.
     */
    private inner class Adapter(private val activity: Activity, val list: List<SettingItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.icon.setImageResource(item.imgResId)
            holder.itemBinding.icon.setColorFilter(Color.parseColor("#969CB2"))
            // Only the "发现新版本" value is drawn in the error color; every other value uses the
            // subtitle color.
            val color = when {
                item.value == "发现新版本" -> {
                    ContextCompat.getColor(activity, R.color.errorColor)
                }
                else  -> {
                    ContextCompat.getColor(activity, R.color.subTextColor)
                }
            }
            holder.itemBinding.valueText.setTextColor(color)
            // Applies the data-binding changes now, within this bind pass, rather than on the next
            // frame.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = SettingItemBinding.inflate(activity.layoutInflater, parent, false)
            // Set once per holder. It reads the item bound at click time, so a recycled holder
            // acts on its current row.
            itemBinding.root.setOnClickListener {
                when (itemBinding.item!!.title) {
                    "联系我们" -> CustomerServiceDialog(activity).show()
                    "开通VIP", "续费VIP" -> Utils.goOpenVip(activity)
                    "签到送VIP" -> signInInfo?.apply { handleSignIn(this) }
                    "邀请有奖" -> Utils.startActivity(requireContext(), InviteFriendActivity::class.java)
                    "提交邀请码" -> Utils.startActivity(requireContext(), InputInviteCodeActivity::class.java)
                    "建议和反馈" -> Utils.startActivity(activity, Intent(activity, FeedbackActivity::class.java))
                    "隐私政策" -> {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("title", "隐私政策")
                        intent.putExtra("url", AppConfigHelper.policyUrl)
                        activity.startActivity(intent)
                    }
                    "用户协议" -> {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("title", "用户协议")
                        intent.putExtra("url", AppConfigHelper.userAgreementUrl)
                        activity.startActivity(intent)
                    }
                    "第三方SDK共享清单" -> {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("title", "第三方SDK共享清单")
                        intent.putExtra("url", AppConfigHelper.sdkListUrl)
                        activity.startActivity(intent)
                    }
                    "个人信息收集清单" -> {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("title", "个人信息收集清单")
                        intent.putExtra("url", AppConfigHelper.personalInfoCollectionListUrl)
                        activity.startActivity(intent)
                    }
                    "应用权限" -> Utils.startActivity(activity, Intent(activity, PrivacyActivity::class.java))
                    "给个好评" -> MarketUtil.navigateToAppMarket(requireActivity(), false)
                    "备案号" -> {
                        val uri = Uri.parse("https://beian.miit.gov.cn/")
                        // Opens the public ICP filing lookup page through ACTION_VIEW, started
                        // from the fragment.
                        this@SettingsFragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    "版本" -> Utils.checkAppUpdateAndPrompt((requireActivity() as MainActivity).updateDialog, true)
                }
            }
            return ViewHolder(itemBinding)
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reuse it without looking up views again.
     */
    private class ViewHolder(val itemBinding: SettingItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
