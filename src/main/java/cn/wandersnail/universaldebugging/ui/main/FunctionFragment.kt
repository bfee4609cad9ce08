/*
 * Shows the app's main function list, which includes a title, a tip bar, tiles that open each
 * debugging screen and its log manager, a benefit-package alert, a feed ad and a score entry.
 * onViewCreated registers with EventBus once, wires the click listeners, observes the view model's
 * benefit-package event and starts the ad load. onDestroy unregisters and destroys any held ad.
 * Every onResume reruns updateLoginTip, which sets the tip texts and either hides the score entry
 * or calls queryAppScoreConfig. That query also reruns on a score-submit-success event, and its
 * callback stores the config as JSON for the score-award click to pass on.
 */
package cn.wandersnail.universaldebugging.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.DataBindingFragment
import cn.wandersnail.universaldebugging.databinding.FunctionFragmentBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesActivity
import cn.wandersnail.universaldebugging.ui.log.LogMgrActivity
import cn.wandersnail.universaldebugging.ui.mqtt.MqttClientsActivity
import cn.wandersnail.universaldebugging.ui.msg.MessageActivity
import cn.wandersnail.universaldebugging.ui.net.NetConnectionsActivity
import cn.wandersnail.universaldebugging.ui.score.ScoreActivity
import cn.wandersnail.universaldebugging.ui.settings.BenefitPackageActivity
import cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesActivity
import cn.wandersnail.universaldebugging.ui.usb.UsbDevicesActivity
import cn.wandersnail.universaldebugging.util.Utils
import okhttp3.ResponseBody
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class FunctionFragment: DataBindingFragment<FunctionViewModel, FunctionFragmentBinding>() {
    /**
     * Set when the ad is created so onDestroy can destroy it; stays null if no ad was ever
     * created.
     */
    private var feedAd: IAd? = null
    /**
     * Null until the first non-null config arrives, so an early tap on the score-award detail
     * sends a null "config" extra.
     */
    private var scoreSubmitConfigJson: String? = null
    override fun getViewModelClass(): Class<FunctionViewModel> = FunctionViewModel::class.java

    override fun getViewBindingClass(): Class<FunctionFragmentBinding> = FunctionFragmentBinding::class.java

    /**
     * Unregistering here rather than per view pairs with the isRegistered guard in onViewCreated,
     * so a recreated view never registers the fragment a second time.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        feedAd?.destroy()
        super.onDestroy()
    }

    /**
     * MAIN delivery is needed because both branches end up touching the binding or view model.
     * Events are plain strings, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "cn.wandersnail.universaldebugging.ACTION_ON_SCORE_SUBMIT_SUCCESS") {
            queryAppScoreConfig()
        } else if (action == "cn.wandersnail.universaldebugging.ACTION_ON_LOGGED_IN") {
            viewModel.queryBenefitPackage()
            viewModel.pullMsgFromServer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume lets login or VIP changes made in other screens show up on
        // return.
        updateLoginTip()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.viewModel = viewModel
        binding.tvTitle.text = AppInfoUtil.getAppName(requireContext())
        
        binding.ivParams.setOnClickListener {
            Utils.startActivity(requireContext(), GlobalDebugSettingActivity::class.java)
        }

        binding.ivMsg.setOnClickListener {
            Utils.startActivity(requireContext(), MessageActivity::class.java)
        }

        binding.itemBle.setOnClickListener { Utils.startActivity(requireContext(), Intent(requireContext(), BleDevicesActivity::class.java)) }
        binding.itemSpp.setOnClickListener { Utils.startActivity(requireContext(), Intent(requireContext(), SppDevicesActivity::class.java)) }
        binding.itemTcpClient.setOnClickListener {
            val intent = Intent(requireContext(), NetConnectionsActivity::class.java)
            // The "type" extra picks the connection kind: 0 TCP client, 1 TCP server, 2 UDP
            // client, 3 UDP server.
            intent.putExtra("type", 0)
            Utils.startActivity(requireContext(), intent)
        }
        binding.itemTcpServer.setOnClickListener {
            val intent = Intent(requireContext(), NetConnectionsActivity::class.java)
            intent.putExtra("type", 1)
            Utils.startActivity(requireContext(), intent)
        }
        binding.itemUdpClient.setOnClickListener {
            val intent = Intent(requireContext(), NetConnectionsActivity::class.java)
            intent.putExtra("type", 2)
            Utils.startActivity(requireContext(), intent)
        }
        binding.itemUdpServer.setOnClickListener {
            val intent = Intent(requireContext(), NetConnectionsActivity::class.java)
            intent.putExtra("type", 3)
            Utils.startActivity(requireContext(), intent)
        }
        binding.itemUsb.setOnClickListener { Utils.startActivity(requireContext(), Intent(requireContext(), UsbDevicesActivity::class.java)) }
        binding.itemMqtt.setOnClickListener { Utils.startActivity(requireContext(), Intent(requireContext(), MqttClientsActivity::class.java)) }

        // Log type codes follow their own order: BLE 0, SPP 1, TCP server 2, TCP client 3, UDP
        // server 4, UDP client 5, USB 6. MQTT has no log button here.
        binding.ivBleLog.setOnClickListener { goLogMgr(0) }
        binding.ivSppLog.setOnClickListener { goLogMgr(1) }
        binding.ivTcpClientLog.setOnClickListener { goLogMgr(3) }
        binding.ivTcpServerLog.setOnClickListener { goLogMgr(2) }
        binding.ivUdpClientLog.setOnClickListener { goLogMgr(5) }
        binding.ivUdpServerLog.setOnClickListener { goLogMgr(4) }
        binding.ivUsbLog.setOnClickListener { goLogMgr(6) }
        // The dialog cannot be cancelled, so it closes only through one of its two buttons, and
        // only the positive one opens BenefitPackageActivity.
        viewModel.hasBenefitPackage.observe(viewLifecycleOwner, EventObserver<Unit> {
            AlertDialog.Builder(requireActivity())
                .setTitle("提醒")
                .setMessage("您有权益包待使用，为避免过期请尽快使用")
                .setPositiveButton("查看") { _, _ ->
                    Utils.startActivity(requireContext(), BenefitPackageActivity::class.java)
                }
                .setNegativeButton("知道了", null)
                .setCancelable(false)
                .show()
        })
        // Called last so the ad container in the binding is ready before any listener callback
        // uses it.
        loadFeedAd()
    }
    
    private fun goLogMgr(type: Int) {
        val intent = Intent(requireContext(), LogMgrActivity::class.java)
        intent.putExtra("type", type)
        Utils.startActivity(requireContext(), intent)
    }

    private fun loadFeedAd() {
        val option = FeedAdOption().also { option ->
            option.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
            // Gives the load 5000 ms, which is 5 seconds.
            option.loadTimeoutMillis = 5000
            option.listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    feedAd = ad
                    binding.adContainer.visibility = View.VISIBLE
                }

                override fun onShow(ad: IAd) {
                    // 高度不超过屏幕宽度的1.2倍
                    binding.adContainer.postDelayed({
                        binding.adContainer.measure(0, 0)
                        val maxHeight = (ScreenUtils.getScreenWidth() * 1.2).toInt()
                        if (binding.adContainer.measuredHeight > maxHeight) {
                            binding.adContainer.layoutParams = binding.adContainer.layoutParams.apply { 
                                height = maxHeight 
                            }
                        }
                    }, 500)
                }

                // Close, load failure and dislike all clear the container, hide it and destroy the
                // ad. Only in the failure case can the ad be null.
                override fun onClose(ad: IAd) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }      
                
                override fun onLoadFail(ad: IAd?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad?.destroy()
                }                                     

                override fun onDislike(ad: IAd, reason: String?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }
            }
        }
        // From here on, the listener callbacks above drive the container's visibility.
        AdHelper.showFeed(requireActivity(), binding.adContainer, option)
    }

    private fun queryAppScoreConfig() {
        API.inst().queryAppScoreConfig(object : RespDataCallback<ScoreSubmitConfig> {
            override fun onOriginResponse(response: Response<ResponseBody>) {
                super.onOriginResponse(response)
            }

            // A null config changes nothing, so the entry's visibility and the stored JSON keep
            // their previous values.
            override fun onResponse(success: Boolean, code: Int, msg: String, config: ScoreSubmitConfig?) {
                if (config != null) {
                    // 长期用户，或评审记录为空、有审核中的记录时显示评分入口
                    val scoreDisplay = config.enabled == true && config.successfullySubmitted != true
                            && (Utils.isLongTermUser(2 * 60 * 60 * 1000L)
                            || config.reviewRecords.isNullOrEmpty()
                            || config.reviewRecords?.any { it.status == "PROCESSING" } == true)
                    // scoreDisplay is true only when enabled is exactly true and
                    // successfullySubmitted is not true. It also needs one of two things: the user
                    // passes Utils.isLongTermUser with 2 * 60 * 60 * 1000 = 7,200,000 ms, or
                    // reviewRecords is null, empty or holds a "PROCESSING"
                    // record. Visibility is written only when it differs from the current state.
                    if (scoreDisplay != (binding.scoreActivity.visibility == View.VISIBLE)) {
                        binding.scoreActivity.visibility = if (scoreDisplay) View.VISIBLE else View.GONE
                    }
                    // Serialised with the shared MyApp.gson, so the score screen receives the
                    // whole config as one string extra.
                    scoreSubmitConfigJson = MyApp.gson.toJson(config)
                }
            }
        })
    }

    private fun updateLoginTip() {
        val loginRequired = API.inst().isLoginRequired()
        // If login is required, the tip shows whenever ads can show; otherwise it also needs
        // canPay. For example, with no login required, canAdShow true and canPay false, the tip is
        // hidden.
        val canAdShow = loginRequired && AppConfigHelper.canAdShow()
                || !loginRequired && AppConfigHelper.canAdShow() && AppConfigHelper.canPay()
        if (canAdShow) {
            binding.tipBar.visibility = View.VISIBLE
        } else {
            binding.tipBar.visibility = View.GONE
        }

        // A required login always hides the score entry and skips the config query. Only the other
        // branch refreshes it from the server.
        if (loginRequired) {
            binding.tvLoginTip.text = "登录去广告"
            binding.tvTipAction.text = "去登录"
            binding.scoreActivity.visibility = View.GONE
        } else {
            binding.tvLoginTip.text = "开通VIP去广告"
            binding.tvTipAction.text = "去开通"
            queryAppScoreConfig()
        }
        // The listener is rebuilt on each resume and captures that resume's loginRequired. It
        // posts the settings-tab action before opening the login or VIP screen.
        binding.tvTipAction.setOnClickListener {
            EventBus.getDefault().post("cn.wandersnail.universaldebugging.ACTION_SHOW_SETTING_TAB")
            if (loginRequired) {
                Utils.goLogin(requireContext())
            } else {
                Utils.goOpenVip(requireContext())
            }
        }
        // Passes whatever JSON the latest successful query stored, or null if none has arrived
        // yet.
        binding.tvScoreAwardVipDetail.setOnClickListener {
            Utils.startActivity(requireContext(), Intent(requireContext(), ScoreActivity::class.java).apply {
                putExtra("config", scoreSubmitConfigJson)
            })
        }
    }
}
