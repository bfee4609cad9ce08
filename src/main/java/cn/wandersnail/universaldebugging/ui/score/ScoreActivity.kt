/*
 * Lets the user pick an app market, open this app's page there, and then claim a review reward.
 * onCreate reads a JSON ScoreSubmitConfig from the launching intent and passes it to the view
 * model. The go-to-market button builds an intent for the chosen market and sets hasJumped. The
 * submit button needs that flag, asks for confirmation in a dialog, and then calls
 * viewModel.submit with the spinner's label. The load dialog shown before the jump is closed if
 * the launch fails or when the activity stops.
 */
package cn.wandersnail.universaldebugging.ui.score

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.ScoreActivityBinding
import cn.wandersnail.universaldebugging.nativ.NativeLib
import com.qmuiteam.qmui.util.QMUIResHelper

class ScoreActivity : DataBindingActivity<ScoreViewModel, ScoreActivityBinding>() {
    companion object {
        /**
         * Intent extra key whose value must be a ScoreSubmitConfig encoded as a JSON string.
         */
        const val EXTRA_CONFIG = "config"
    }

    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * Plain field that is not saved in instance state, so a recreated activity starts at false
     * again and the user must jump once more.
     */
    private var hasJumped = false

    override fun getViewBindingClass(): Class<ScoreActivityBinding> {
        return ScoreActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        binding.viewModel = viewModel
        binding.tvTips.text = NativeLib.INSTANCE.getScoreActivityTipsText()
        // The `!!` throws a NullPointerException when the launching intent lacks EXTRA_CONFIG.
        val config = MyApp.gson.fromJson(intent.getStringExtra(EXTRA_CONFIG)!!, ScoreSubmitConfig::class.java)
        viewModel.init(config)
        binding.btnSubmit.setOnClickListener {
            // Blank means empty or whitespace only, and this check runs before the jump check, so
            // an empty comment is reported first.
            if (viewModel.commentContent.value!!.isBlank()) {
                ToastUtils.show("评论内容不能为空")
                return@setOnClickListener
            }
            // The flag only shows that a launch was attempted, not that a review was actually
            // posted.
            if (!hasJumped) {
                ToastUtils.show("请先前往选择的应用市场评论再返回提交")
                return@setOnClickListener
            }
            // The spinner label is shown in the dialog and also passed to ScoreViewModel.submit,
            // which maps it to a market id, so the labels must match the strings there exactly.
            val name = binding.spinnerMarket.selectedItem.toString()
            AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("请确保已在【${name}】发布评论，并且在【${name}】评论内容与当前提交内容一致")
                .setPositiveButton("已评论，立即提交") { _, _ ->
                    viewModel.submit(name)
                }
                .setNegativeButton("取消", null)
                .show()
        }
        binding.btnGoMarket.setOnClickListener {
            if (viewModel.commentContent.value!!.isBlank()) {
                ToastUtils.show("请先填写评论内容")
                return@setOnClickListener
            }
            // The dialog covers the screen while the market opens; making it cancelable lets back
            // close it if onStop never fires.
            loadDialog.show()
            loadDialog.setCancelable(true)
            val name = binding.spinnerMarket.selectedItem.toString()
            val intent = Intent(Intent.ACTION_VIEW)
            // Each known label targets one market package. One branch uses a custom action with a
            // package-name extra instead of a details URI. The else branch sets no package, so the
            // system picks any handler of the market scheme.
            when (name) {
                "华为应用市场" -> {
                    intent.action = "com.huawei.appmarket.intent.action.AppDetail"
                    intent.setPackage("com.huawei.appmarket")
                    intent.putExtra("APP_PACKAGENAME", packageName)
                }
                "一加应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.oneplus.market")
                }
                "OPPO软件商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.oppo.market")
                }
                "vivo应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                    intent.setPackage("com.bbk.appstore")
                    // This is the only branch that sets launch flags.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                "荣耀应用市场" -> {
                    intent.data = Uri.parse("honormarket://details?id=$packageName")
                    intent.setPackage("com.hihonor.appmarket")
                }
                "真我软件商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.heytap.market")
                }
                "小米应用商店" -> {
                    intent.data = Uri.parse("market://details?id=" + packageName)
                    intent.setPackage("com.xiaomi.market")
                }
                else -> {
                    intent.data = Uri.parse("market://details?id=" + packageName)
                }
            }
            // startActivity throws when no installed app can handle the intent. The catch takes
            // any Throwable and keeps the user on this screen.
            try {
                startActivity(intent)
            } catch (e: Throwable) {
                ToastUtils.show("应用市场自动跳转失败，请手动前往")
                loadDialog.dismiss()
            }
            // This runs after a caught failure too, so a failed launch still unlocks submit once
            // the user goes to the market by hand.
            hasJumped = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate reports this id and closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Closes the load dialog once another activity, normally the opened market, covers this
        // one.
        loadDialog.dismiss()
    }
}
