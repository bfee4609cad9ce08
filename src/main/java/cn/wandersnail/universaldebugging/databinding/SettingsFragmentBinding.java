/*
 * Base type for the settings screen binding: it holds five views for direct access plus the
 * SettingsViewModel variable. Its static inflate and bind factories all resolve the
 * settings_fragment layout through ViewDataBinding, and subclasses store the view model and write
 * it into the views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView accountArrow;
    @NonNull
    public final cn.wandersnail.widget.RoundImageView avatar;
    @NonNull
    public final android.view.View loginView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vipStateView;
    @Bindable
    protected cn.wandersnail.universaldebugging.ui.settings.SettingsViewModel mViewModel;

    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView accountArrow
        , cn.wandersnail.widget.RoundImageView avatar
        , android.view.View loginView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView vipStateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountArrow = accountArrow;
        this.avatar = avatar;
        this.loginView = loginView;
        this.recyclerView = recyclerView;
        this.vipStateView = vipStateView;
    }

    public abstract void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.settings.SettingsViewModel viewModel);

    @Nullable
    public cn.wandersnail.universaldebugging.ui.settings.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload does the inflation and
        // attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.settings_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root of the returned binding is not
        // attached to any parent.
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.settings_fragment, null, false, component);
    }
    public static SettingsFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated, checked against the settings_fragment layout id;
        // the cast assumes that layout maps to this binding type.
        return (SettingsFragmentBinding)bind(component, view, ResourceIds.Layout.settings_fragment);
    }
}
