/*
 * Shows a bottom dialog at 95% of screen height that presents a RecommendApp: its name in the
 * title, its introduction, and a looping banner of its images loaded with Glide. The ignore and
 * view-detail buttons defer to a Callback, and the dialog closes only when that callback returns
 * true.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.HighRecommendAppDialogBinding
import cn.wandersnail.universaldebugging.databinding.SimplePicItemBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HighRecommendAppDialog(
    activity: Activity,
    recommendApp: RecommendApp,
    callback: Callback,
    binding: HighRecommendAppDialogBinding = HighRecommendAppDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<HighRecommendAppDialog>(activity, binding.root) {

    /**
     * A banner adapter that treats each page item as a value whose toString() is the image
     * address, and loads it into the page's picture view.
     */
    private class Adapter(val context: Context) : BaseBannerAdapter<Any>() {
        override fun bindData(holder: BaseViewHolder<Any>?, data: Any?, position: Int, pageSize: Int) {
            // Only holders created by createViewHolder below are bound; any other holder type is
            // skipped.
            if (holder is ViewHolder) {
                val requestManager: RequestManager = Glide.with(context)
                requestManager.load(data!!.toString())
                    .into(holder.itemBinding.picture)
            }
        }

        /**
         * Inflates the item binding into parent itself and does not use the supplied itemView.
         */
        override fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): BaseViewHolder<Any> {
            val itemBinding = SimplePicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }

        /**
         * Reports the same layout that createViewHolder inflates.
         */
        override fun getLayoutId(viewType: Int) = R.layout.simple_pic_item
    }

    /**
     * Each method returns true when the dialog should dismiss after that button; returning false
     * leaves it open.
     */
    interface Callback {
        fun onViewDetail(): Boolean
        fun onIgnore(): Boolean
    }

    private class ViewHolder(val itemBinding: SimplePicItemBinding) : BaseViewHolder<Any>(itemBinding.root)

    init {
        /**
         * For example, a 2000 px screen gives a height of 1900 px.
         */
        setSize(ScreenUtils.getScreenWidth(), (ScreenUtils.getScreenHeight() * 0.95).toInt())
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        binding.titleText.text = "推荐一款很实用的APP——${recommendApp.name}"
        binding.messageText.text = recommendApp.detail?.introduction
        binding.banner.setAdapter(Adapter(activity))
        /**
         * The chained calls configure the banner, and create() supplies the pages; detail and
         * imageUrls must both be non-null here, or the !! throws during construction.
         */
        binding.banner.setPageMargin(ScreenUtils.dp2px(4f))
            .setRevealWidth(ScreenUtils.dp2px(10f), ScreenUtils.dp2px(10f))
            .setScrollDuration(500)
            .setPageStyle(8)
            .create(recommendApp.detail!!.imageUrls!!)
        /**
         * Looping starts only after create() has supplied the pages.
         */
        binding.banner.startLoop()

        binding.ignoreButton.setOnClickListener {
            if (callback.onIgnore()) {
                dismiss()
            }
        }
        binding.viewDetailButton.setOnClickListener {
            if (callback.onViewDetail()) {
                dismiss()
            }
        }
    }
}
