/*
 * Fills a self-rendered native ad layout from an ATNativeMaterial. The title, description and
 * call-to-action texts are set directly, and the icon and main image load through Glide. When
 * prepare info is given, all five views are registered on it as the ad's fields and as its click
 * views.
 */
package org.nordaren.easyads.taku

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.bumptech.glide.Glide

/**
 * 自渲染信息流广告：把广告素材（标题、描述、图标、大图、按钮文字）填入自渲染布局，并登记可点击的View
 */
internal object SelfRenderHelper {
    /**
     * The views are looked up by fixed ids, so the layout must contain all five. Null texts become
     * empty strings. With extraInfo null, the views are filled but nothing is registered.
     */
    fun bindSelfRender(context: Context, material: ATNativeMaterial, selfRenderView: View, extraInfo: ATNativePrepareExInfo?) {
        val title = selfRenderView.findViewById<TextView>(R.id.adTitle)
        val desc = selfRenderView.findViewById<TextView>(R.id.adDesc)
        val icon = selfRenderView.findViewById<ImageView>(R.id.adIcon)
        val image = selfRenderView.findViewById<ImageView>(R.id.adImage)
        val cta = selfRenderView.findViewById<TextView>(R.id.adCta)
        title.text = material.title ?: ""
        desc.text = material.descriptionText ?: ""
        cta.text = material.callToActionText ?: ""
        // 没有按钮文字时隐藏按钮
        cta.visibility = if (material.callToActionText.isNullOrBlank()) View.GONE else View.VISIBLE
        bindImage(context, material.iconImageUrl, icon)
        bindImage(context, material.mainImageUrl, image)
        extraInfo?.let {
            it.setTitleView(title)
            it.setDescView(desc)
            it.setIconView(icon)
            it.setMainImageView(image)
            it.setCtaView(cta)
            it.setClickViewList(listOf(title, desc, icon, image, cta))
        }
    }

    /**
     * A null or blank url hides the view. Otherwise the view is made visible again, which undoes a
     * GONE left on the same view by an earlier bind.
     */
    private fun bindImage(context: Context, url: String?, view: ImageView) {
        if (url.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            Glide.with(context).load(url).into(view)
        }
    }
}
