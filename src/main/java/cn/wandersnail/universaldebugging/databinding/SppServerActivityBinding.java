/*
 * Declares the SPP server screen's binding type: it keeps the view model reference and final
 * fields for eight views, and leaves setViewModel to a subclass. Its static inflate and bind
 * overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * spp_server_activity layout and cast the result to this type. When no component is given, they
 * pass DataBindingUtil.getDefaultComponent().
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SppServerActivityBinding extends ViewDataBinding {
    @Bindable
    protected cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel mViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView moreIcon;
    @NonNull
    public final android.widget.LinearLayout layoutToEnterLogSelectTip;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.LinearLayout menuLayout;
    @NonNull
    public final cn.wandersnail.universaldebugging.widget.RippleLayout rippleLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout topBar;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView tvGotIt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettings;

    /**
     * The parameters ivMore and lv are stored as moreIcon and listView; the other parameters keep
     * their field names. The parameter order must match the order of the casts in the subclass
     * constructor.
     */
    protected SppServerActivityBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivMore
        , android.widget.LinearLayout layoutToEnterLogSelectTip
        , android.widget.ListView lv
        , android.widget.LinearLayout menuLayout
        , cn.wandersnail.universaldebugging.widget.RippleLayout rippleLayout
        , com.qmuiteam.qmui.widget.QMUITopBarLayout topBar
        , cn.wandersnail.widget.textview.RoundTextView tvGotIt
        , androidx.appcompat.widget.AppCompatTextView tvSettings
        ) {
        super(bindingComponent, root, localFieldCount);
        this.moreIcon = ivMore;
        this.layoutToEnterLogSelectTip = layoutToEnterLogSelectTip;
        this.listView = lv;
        this.menuLayout = menuLayout;
        this.rippleLayout = rippleLayout;
        this.topBar = topBar;
        this.tvGotIt = tvGotIt;
        this.tvSettings = tvSettings;
    }
    public abstract void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel viewModel);
    @Nullable
    public cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel getViewModel() {
        // This stays null until setViewModel is called with a value.
        return mViewModel;
    }
    @NonNull
    public static SppServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SppServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree is inflated with no parent and is not attached, so the caller places getRoot()
        // itself.
        return (SppServerActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.R.layout.spp_server_activity, null, false, component);
    }
    @NonNull
    public static SppServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SppServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot set to false, the parent only supplies layout parameters; with true,
        // the inflated tree is added to the parent.
        return (SppServerActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.R.layout.spp_server_activity, root, attachToRoot, component);
    }
    public static SppServerActivityBinding bind(@NonNull View view) {
        // The view must be the root of an spp_server_activity layout that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SppServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds with the given component and casts the result to this type.
        return (SppServerActivityBinding)ViewDataBinding.bind(component, view, cn.wandersnail.universaldebugging.R.layout.spp_server_activity);
    }
}
