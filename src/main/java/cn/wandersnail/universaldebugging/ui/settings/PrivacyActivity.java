/*
 * Shows a privacy screen by placing a privacy fragment, with its policy and agreement section
 * hidden, in the layout's container, under a top bar whose back button finishes the activity.
 */
package cn.wandersnail.universaldebugging.ui.settings;

import android.os.Bundle;
import android.view.Gravity;

import cn.wandersnail.internal.uicommon.privacy.PrivacyFragment;
import cn.wandersnail.universaldebugging.base.ViewBindingActivity;
import cn.wandersnail.universaldebugging.databinding.PrivacyActivityBinding;
import cn.wandersnail.universaldebugging.ResourceIds;

import annotations.NonNull2;
import annotations.Nullable2;

public final class PrivacyActivity extends ViewBindingActivity<PrivacyActivityBinding> {
    @NonNull2
    @Override
    public Class<PrivacyActivityBinding> getViewBindingClass() {
        return PrivacyActivityBinding.class;
    }

    @Override
    protected void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyFragment fragment = new PrivacyFragment();
        // Set before the transaction is committed, so the fragment already carries the flag when
        // it is attached.
        fragment.setShowPolicyAndAgreement(false);
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, so only this one remains.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.Id.container, fragment).commit();
        getBinding().topBar.setTitle("应用权限");
        getBinding().topBar.setTitleGravity(Gravity.START);
        getBinding().topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
