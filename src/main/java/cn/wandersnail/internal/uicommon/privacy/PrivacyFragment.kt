/*
 * Builds the privacy settings screen from PrivacyMgr: agreement and policy links, the app's system
 * permissions with their grant state, and switches for personalised and programmatic ads. Each
 * link hides when its URL is blank. The whole link block hides when every URL is blank, or when
 * the host turned it off through setShowPolicyAndAgreement. The ad switches write straight through
 * to PrivacyMgr. The permission list is redrawn on each resume, so grant changes made elsewhere
 * show up.
 */
package cn.wandersnail.internal.uicommon.privacy

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.helper.PermissionsRequester
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.InternalViewBindingFragment
import cn.wandersnail.internal.uicommon.databinding.PrivacyFragmentBinding

/**
 * 隐私设置：协议链接、应用权限及授权状态、广告个性化开关
 */
class PrivacyFragment : InternalViewBindingFragment<PrivacyFragmentBinding>() {
    /**
     * This is read only in onViewCreated, so a change made after the view exists has no effect
     * until the view is created again.
     */
    private var showPolicyAndAgreement = true
    /**
     * The adapter is kept so onResume can refresh it. It is null until the view is created.
     */
    private var adapter: PermissionsAdapter? = null

    /**
     * 是否显示协议和政策链接。Set before the fragment is added.
     */
    fun setShowPolicyAndAgreement(show: Boolean) {
        showPolicyAndAgreement = show
    }

    override fun getViewBindingClass(): Class<PrivacyFragmentBinding> {
        return PrivacyFragmentBinding::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val links = listOf(
            binding.tvUserAgreement to PrivacyMgr.userAgreementUrl,
            binding.tvPolicy to PrivacyMgr.policyUrl,
            binding.tvSdkList to PrivacyMgr.sdkListUrl,
            binding.tvPersonalInfoList to PrivacyMgr.personalInfoCollectionListUrl
        )
        links.forEach { (tv, url) -> setLink(tv, url) }
        // If all four URLs are blank, the block hides even when showPolicyAndAgreement is true.
        binding.layoutPolicy.isVisible = showPolicyAndAgreement && links.any { !it.second.isNullOrBlank() }
        adapter = PermissionsAdapter(requireContext(), PermissionsRequester(requireActivity()), PrivacyMgr.getSysPermissions())
        binding.rvPermissions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPermissions.adapter = adapter
        binding.layoutPersonalAds.isVisible = PrivacyMgr.isShowPersonalAdsSetting()
        binding.layoutProgrammaticAds.isVisible = PrivacyMgr.isShowProgrammaticAdsSetting()
        // The ad section shows when at least one of its two switches is visible.
        binding.layoutAds.isVisible = binding.layoutPersonalAds.isVisible || binding.layoutProgrammaticAds.isVisible
        // Checked states are set before the listeners are attached, so these initial values are
        // not written back to PrivacyMgr.
        binding.switchPersonalAds.isChecked = PrivacyMgr.isPersonalAdsEnabled()
        binding.switchProgrammaticAds.isChecked = PrivacyMgr.isProgrammaticAdsEnabled()
        binding.switchPersonalAds.setOnCheckedChangeListener { _, isChecked ->
            PrivacyMgr.setPersonalAdsEnabled(isChecked)
        }
        binding.switchProgrammaticAds.setOnCheckedChangeListener { _, isChecked ->
            PrivacyMgr.setProgrammaticAdsEnabled(isChecked)
        }
    }

    private fun setLink(tv: TextView, url: String?) {
        // A blank URL hides the view, so the user cannot reach a click that would parse a blank
        // URI.
        tv.isVisible = !url.isNullOrBlank()
        tv.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.show("未找到可打开链接的应用")
            }
        }
    }

    /**
     * The adapter reads each grant state when it binds, so coming back from the settings screen
     * shows the current state.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }
}
