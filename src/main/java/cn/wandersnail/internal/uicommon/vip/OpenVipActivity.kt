/*
 * Shows the VIP purchase screen for OpenVipViewModel: a goods list, a pay method list, a pay
 * button that places an order, and one load dialog driven by three view model flags. A purchase
 * ends in one of three ways. An H5 order opens its pay page in another app, and on return the user
 * is asked whether they paid before the result is queried. A successful payment sets RESULT_OK and
 * finishes. A failed result query shows a dialog that closes the screen. An optional pay_tips
 * string extra is shown as a tip line.
 */
package cn.wandersnail.internal.uicommon.vip

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.InternalViewBindingActivity
import cn.wandersnail.internal.uicommon.databinding.OpenVipActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog

/**
 * 开通VIP界面
 */
class OpenVipActivity : InternalViewBindingActivity<OpenVipActivityBinding>() {
    private lateinit var viewModel: OpenVipViewModel
    private val loadDialog by lazy { LoadDialog(this) }
    private val goodsAdapter by lazy { OpenVipGoodsAdapter(this) }
    private val payMethodAdapter by lazy { PayMethodRecyclerAdapter(this) }

    /**
     * Set when an H5 pay page was opened, so coming back asks whether the order was paid.
     */
    private var h5PayOrderId: String? = null

    override fun getViewBindingClass(): Class<OpenVipActivityBinding> {
        return OpenVipActivityBinding::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[OpenVipViewModel::class.java]
        viewModel.bindLifecycle(lifecycle)
        viewModel.context = this
        binding.back.setOnClickListener { finish() }
        // A missing or blank tip hides its view.
        val tips = intent.getStringExtra("pay_tips")
        binding.tvTips.isVisible = !tips.isNullOrBlank()
        binding.tvTips.text = tips
        binding.rvGoods.layoutManager = LinearLayoutManager(this)
        binding.rvGoods.adapter = goodsAdapter
        binding.rvPayMethods.layoutManager = LinearLayoutManager(this)
        binding.rvPayMethods.adapter = payMethodAdapter
        viewModel.title.observe(this) { binding.tvTitle.text = it }
        viewModel.payBtnText.observe(this) { binding.tvPay.text = it }
        viewModel.goodsList.observe(this) { goodsAdapter.setData(it) }
        viewModel.payMethodItems.observe(this) { payMethodAdapter.setData(it) }
        // All three flags feed one dialog, so each change recomputes the dialog from all of them,
        // not just from the flag that changed.
        viewModel.loading.observe(this) { updateLoadDialog() }
        viewModel.paying.observe(this) { updateLoadDialog() }
        viewModel.queryingResult.observe(this) { updateLoadDialog() }
        // H5 orders: the order's paymentData is the pay page's address.
        val openH5Pay = EventObserver<Unit> {
            // paying is turned off because the payment now continues outside this screen.
            viewModel.paying.value = false
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.orderData?.paymentData)))
                // The id is set only after startActivity returns, so a failed launch does not
                // trigger the confirmation in onResume.
                h5PayOrderId = viewModel.orderData?.orderId
            } catch (e: ActivityNotFoundException) {
                ToastUtils.show("未找到可打开支付页面的应用")
            }
        }
        // Both H5 pay kinds share one handler.
        viewModel.requestXunhuAlipayH5Pay.observe(this, openH5Pay)
        viewModel.requestYunGouOSWXH5Pay.observe(this, openH5Pay)
        viewModel.paySuccess.observe(this, EventObserver {
            ToastUtils.show("支付成功")
            setResult(Activity.RESULT_OK)
            finish()
        })
        viewModel.payResultQueryFail.observe(this, EventObserver {
            // The dialog cannot be cancelled, so the only way out is the button, which also closes
            // the screen.
            AlertDialog.Builder(this)
                .setMessage("订单状态查询失败，如您确定已支付，请过半小时后再次进入个人中心，如仍未显示VIP已开通，请在建议和反馈中提供订单号，我们会在24小时内完成处理，感谢谅解。")
                .setPositiveButton("知道了") { _, _ -> finish() }
                .setCancelable(false)
                .show()
        })
        binding.tvPay.setOnClickListener { viewModel.placeOrder(this) }
    }

    private fun updateLoadDialog() {
        // Observers can still fire while the activity is finishing. The dialog is left alone then.
        if (isFinishing) {
            return
        }
        // Querying takes priority: with paying and queryingResult both true, the query text is
        // shown.
        if (viewModel.queryingResult.value == true) {
            loadDialog.setText("支付结果查询中")
            loadDialog.show()
        } else if (viewModel.loading.value == true || viewModel.paying.value == true) {
            // This clears any text left over from an earlier query.
            loadDialog.hideText()
            loadDialog.show()
        } else {
            loadDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // On a normal resume the id is null and nothing happens. Clearing it before asking means
        // each opened pay page gets exactly one prompt.
        val orderId = h5PayOrderId ?: return
        h5PayOrderId = null
        AlertDialog.Builder(this)
            .setMessage("请确认订单支付状态，是否完成支付？")
            .setPositiveButton("已完成") { _, _ -> viewModel.queryPayResult(orderId) }
            .setNegativeButton("未支付", null)
            .setCancelable(false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadDialog.dismiss()
    }
}
