/*
 * Shows the user's benefit packages in a list and lets each one be used or given to another user.
 * The activity binds BenefitPackageViewModel, and an inner adapter reads the view model's list
 * directly, redrawing every row whenever that LiveData changes. Using a package goes through a
 * confirm dialog to viewModel.consume. Giving one away opens a QR scanner and remembers the chosen
 * package; on a valid scan the user confirms the recipient before viewModel.transfer runs.
 */
package cn.wandersnail.universaldebugging.ui.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.BenefitPackageActivityBinding
import cn.wandersnail.universaldebugging.databinding.BenefitPackageItemBinding
import cn.wandersnail.universaldebugging.helper.AppConfigHelper
import com.king.zxing.CaptureActivity
import com.king.zxing.CameraScan
import com.qmuiteam.qmui.util.QMUIResHelper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 权益列表页
 */
class BenefitPackageActivity : DataBindingActivity<BenefitPackageViewModel, BenefitPackageActivityBinding>() {
    private lateinit var scanQrLauncher: ActivityResultLauncher<Intent>
    /**
     * Package chosen for giving away. It is set when the scanner is launched and read when the
     * scan result comes back, since the result callback itself has no item.
     */
    private var activeBenefitPackage: BenefitPackage? = null

    override fun getViewModelClass() = BenefitPackageViewModel::class.java
    override fun getViewBindingClass() = BenefitPackageActivityBinding::class.java

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        binding.viewModel = viewModel
        // One dialog instance is built here and reused for every scan result.
        val dialog = ConfirmTransferTargetUserDialog(this)
        scanQrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Results with no intent data, or with a result code other than RESULT_OK, are dropped
            // without any message.
            it.data?.let { intent ->
                if (it.resultCode == Activity.RESULT_OK) {
                    val str = CameraScan.parseScanResult(intent)
                    val json = AppConfigHelper.parsePersonalQrCode(str)
                    // A null from parsePersonalQrCode means the scanned text is not a personal
                    // code, so only a toast is shown.
                    if (json != null) {
                        // optString yields an empty string for a missing key, so these three
                        // values are never null.
                        val userId = json.optString("uid")
                        val nickname = json.optString("nn")
                        val headUrl = json.optString("fu")
                        // With no remembered package nothing is shown, and the transfer only
                        // starts once the user confirms in the dialog.
                        activeBenefitPackage?.let { item ->
                            dialog.show(nickname, headUrl) {
                                viewModel.transfer(item, userId)
                            }
                        }
                    } else {
                        ToastUtils.show("无效的二维码")
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = Adapter()
        binding.recyclerView.adapter = adapter
        // The adapter keeps no copy of the data and reads viewModel.list.value on every call, so a
        // full refresh is the only notification it gets.
        viewModel.list.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private class ViewHolder(val itemBinding: BenefitPackageItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        /**
         * A null list, which loadData sets when a successful response carries no data, counts as
         * empty.
         */
        override fun getItemCount(): Int = viewModel.list.value?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The non-null assertion relies on getItemCount having counted a non-null list.
            val item = viewModel.list.value!![position]
            holder.itemBinding.item = item
            // Both timestamps are asserted non-null, so a package missing either one throws here.
            holder.itemBinding.sendTimeText.text = "发送时间：${dateFormat.format(item.createTime!!)}"
            holder.itemBinding.expireTimeText.text = "过期时间：${dateFormat.format(item.expireTime!!)}"
            val params = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // Holders are recycled, so every branch sets both margins. With three items, position
            // 0 gets 6dp on top, position 1 gets none and position 2 gets 4dp below. With a single
            // item only the first branch runs, so it gets no bottom margin.
            if (position == 0) {
                params.topMargin = ScreenUtils.dp2px(6F)
                params.bottomMargin = 0
            } else if (position == itemCount - 1) {
                params.topMargin = 0
                params.bottomMargin = ScreenUtils.dp2px(4F)
            } else {
                params.topMargin = 0
                params.bottomMargin = 0
            }
            holder.itemBinding.root.layoutParams = params
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Click listeners are attached once per holder and read holder.itemBinding.item at
            // click time, so they act on whichever item the holder is bound to at that moment.
            return ViewHolder(BenefitPackageItemBinding.inflate(layoutInflater, parent, false)).also { holder ->
                holder.itemBinding.useButton.setOnClickListener {
                    val item = holder.itemBinding.item!!
                    AlertDialog.Builder(this@BenefitPackageActivity)
                        .setMessage("确定立即使用此权益包吗？")
                        .setPositiveButton("确定") { _, _ ->
                            viewModel.consume(item)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                holder.itemBinding.scanButton.setOnClickListener {
                    AlertDialog.Builder(this@BenefitPackageActivity)
                        .setTitle("赠送流程")
                        .setMessage("1、接收方登录APP，进入“设置”-“个人中心(头像)”-“我的二维码”，展示二维码；\n" +
                                "2、点击下方“扫一扫”按钮，扫描接收方的二维码；\n" +
                                "3、识别成功后，会弹确认提示框，点击“确认赠送”按钮，完成赠送。")
                        .setPositiveButton("扫一扫") { _, _ ->
                            scanQrLauncher.launch(Intent(this@BenefitPackageActivity, CaptureActivity::class.java))
                            // This is set after launch returns but before the scan result is
                            // delivered, so the result callback sees this package.
                            activeBenefitPackage = holder.itemBinding.item
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
        }
    }
}
