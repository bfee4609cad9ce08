/*
 * Picks one ad at random, loads its image with Glide, and opens its detail URL when the image or
 * the detail text is tapped.
 */
package cn.wandersnail.universaldebugging.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.entity.PicAd
import cn.wandersnail.universaldebugging.databinding.PicAdDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide
import java.util.Random

/**
 * Shows one randomly chosen picture ad; tapping it opens its detail URL.
 */
class PicAdDialog constructor(
    activity: Activity,
    ads: List<PicAd>,
    binding: PicAdDialogBinding = PicAdDialogBinding.inflate(activity.layoutInflater, null, false)
) : BaseDialog<PicAdDialog?>(activity, binding.root) {
    init {
        // Width is 85% of the screen, truncated: a 1080-pixel screen gives 918; height follows the
        // content.
        setSize((ScreenUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The list must be non-empty, because nextInt(0) throws.
        val ad = ads[Random().nextInt(ads.size)]
        binding.tvDetail.setOnClickListener { goDetail(ad) }
        // Exit closes the whole host activity, not just this dialog.
        binding.tvExit.setOnClickListener { activity.finish() }
        Glide.with(activity).load(ad.imgUrl).into(binding.iv)
        binding.iv.setOnClickListener { goDetail(ad) }
    }

    private fun goDetail(ad: PicAd) {
        // Launch failures, such as no app handling the URL, are swallowed silently.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(ad.detailUrl)
            })
        }
    }
}
