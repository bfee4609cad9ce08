/*
 * Shows a dialog 85% of the screen wide that lists recommended apps in a vertical RecyclerView.
 * The adapter reads the apps list passed to the constructor. Each row gets its RecommendApp
 * through data binding, and its icon is loaded with Glide or set to a fallback drawable. Tapping a
 * row asks MarketUtil to open the app's market page. Cancel dismisses the dialog, and exit
 * finishes the host activity.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.databinding.RecommendAppDialogBinding
import cn.wandersnail.universaldebugging.databinding.RecommendAppItemBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide

/**
 * The binding defaults to a fresh inflation from the activity, and its root becomes the dialog's
 * view.
 */
class RecommendAppDialog(
    activity: Activity,
    private val apps: List<RecommendApp>,
    binding: RecommendAppDialogBinding = RecommendAppDialogBinding.inflate(activity.layoutInflater)
) :
    BaseDialog<RecommendAppDialog>(activity, binding.root) {
    
    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return apps.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val app = apps[position]
            holder.itemBinding.app = app
            val iconUrl = app.iconUrl
            if (iconUrl != null) {
                Glide.with(activity).load(iconUrl).into(holder.itemBinding.icon)
            } else {
                Glide.with(activity).clear(holder.itemBinding.icon)
                holder.itemBinding.icon.setImageResource(R.drawable.bluetooth_icon)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RecommendAppItemBinding.inflate(activity.layoutInflater, parent, false)
            // The listener is set once per holder and reads binding.app at click time, so it
            // follows whatever row was bound last. A null app or pkgName throws at !!, and the
            // catch turns that into a no-op.
            binding.root.setOnClickListener {
                try {
                    val app = binding.app!!
                    MarketUtil.navigateToAppMarket(
                        activity,
                        app.pkgName!!,
                        app.detailUrl,
                        app.defaultDetailUrl
                    )
                } catch (e: Exception) {
                    // 打开应用市场失败时忽略
                }
            }
            return ViewHolder(binding)
        }
    }

    private class ViewHolder(val itemBinding: RecommendAppItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    init {
        /**
         * On a screen 1080 px wide, the width is 918 px.
         */
        setSize((ScreenUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = Adapter()
        binding.cancelText.setOnClickListener { dismiss() }
        /**
         * Finishes the host activity without dismissing this dialog first.
         */
        binding.exitText.setOnClickListener { activity.finish() }
    }
}
