/*
 * Lists purchasable goods from PayViewModel, lets the user select one and starts an order from the
 * pay button. The screen shows or hides a loading dialog from viewModel.loading. On paySuccess it
 * returns RESULT_OK, posts a close-all-ads event and finishes. On payResultQueryFail it shows a
 * dialog that cannot be cancelled and finishes when the dialog is confirmed. Each time the screen
 * resumes with an H5 order in the view model, it asks the user whether payment finished and, if
 * so, queries the result by order id.
 */
package cn.wandersnail.universaldebugging.ui.vip

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.GoodsItemBinding
import cn.wandersnail.universaldebugging.databinding.PayActivityBinding
import cn.wandersnail.widget.dialog.DefaultAlertDialog

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import org.greenrobot.eventbus.EventBus

class PayActivity : DataBindingActivity<PayViewModel, PayActivityBinding>() {
    /**
     * The dialog is created lazily on first use, so it is built only once and reused for every
     * loading change.
     */
    private val loadDialog by lazy { QMUITipDialog.Builder(this).setIconType(1).create(false) }

    override fun getViewBindingClass(): Class<PayActivityBinding> {
        return PayActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.setTitle("开通VIP")
        binding.topBar.titleGravity = Gravity.START
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.goodsList.layoutManager = LinearLayoutManager(this)
        binding.goodsList.adapter = Adapter()
        binding.payButton.setOnClickListener { viewModel.placeOrder(this) }
        // A null loading value counts as not loading and dismisses the dialog.
        viewModel.loading.observe(this) { loading ->
            if (loading == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        viewModel.paySuccess.observe(this, EventObserver {
            setResult(RESULT_OK)
            EventBus.getDefault().post("cn.wandersnail.bleutility.ACTION_CLOSE_ALL_ADS")
            finish()
        })
        viewModel.payResultQueryFail.observe(this, EventObserver {
            DefaultAlertDialog(this)
                .setMessage("订单状态查询失败，如您确定已支付，请过半小时后再次进入个人中心，如仍未显示VIP已开通，请在建议和反馈中提供订单号，我们会在24小时内完成处理，感谢谅解。")
                .setPositiveButton("知道了") {
                    finish()
                }
                .setCancelable(false)
                .show()
        })
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the confirmation dialog appears again each time the
        // screen returns while orderData is an H5 order. "未支付" only closes the dialog, and the !!
        // on orderId throws if the id is null.
        viewModel.orderData?.let { orderData ->
            //是否是H5支付
            if (orderData.isH5 == true) {
                DefaultAlertDialog(this).setMessage("请确认订单支付状态，是否完成支付？")
                    .setPositiveButton("已完成") {
                        viewModel.queryPayResult(orderData.orderId!!)
                    }
                    .setNegativeButton("未支付", null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private class ViewHolder(val itemBinding: GoodsItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = GoodsItemBinding.inflate(layoutInflater, parent, false)
            // Selection is single: each goods item is checked only if its goodsId matches the
            // tapped row. For example, tapping B in A, B, C leaves only B checked, and then every
            // row is rebound.
            binding.root.setOnClickListener {
                viewModel.goodsList.value?.forEach {
                    it.isChecked = it.goodsId == binding.item!!.goodsId
                }
                notifyDataSetChanged()
            }
            return ViewHolder(binding)
        }

        /**
         * A null list gives zero rows, so onBindViewHolder is reached only when the list is
         * non-null.
         */
        override fun getItemCount() = viewModel.goodsList.value?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val goods = viewModel.goodsList.value!![position]
            holder.itemBinding.item = goods
            // The flag is combined with OR, so other paint flags are kept and repeating it on each
            // rebind has no further effect.
            holder.itemBinding.tvOriginPrice.paintFlags = holder.itemBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The new item is applied right away so that a recycled row never shows the previous
            // goods.
            holder.itemBinding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Data binding calls this when the layout's goodsList attribute changes. The list argument
         * is not used, because the Adapter reads viewModel.goodsList directly and only needs a
         * full refresh.
         */
        @BindingAdapter(value = ["goodsList"], requireAll = false)
        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun updateAdapter(recyclerView: RecyclerView, list: List<AppGoods>?) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
