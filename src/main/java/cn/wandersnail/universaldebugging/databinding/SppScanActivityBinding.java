/*
 * Declares the scan screen's binding type: it keeps the view model reference and final fields for
 * five views, and leaves setViewModel to a subclass. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the spp_scan_activity layout and
 * casts the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SppScanActivityBinding extends ViewDataBinding {
    @Bindable
    protected cn.wandersnail.universaldebugging.ui.spp.scan.SppScanViewModel mViewModel;
    @NonNull
    public final android.widget.LinearLayout layoutProgress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout refreshLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout topBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoPermission;

    /**
     * localFieldCount is how many observable fields the subclass tracks. The view arguments arrive
     * already cast from the subclass's bindings array.
     */
    protected SppScanActivityBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutProgress
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout refreshLayout
        , com.qmuiteam.qmui.widget.QMUITopBarLayout topBar
        , androidx.appcompat.widget.AppCompatTextView tvNoPermission
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutProgress = layoutProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.tvNoPermission = tvNoPermission;
    }
    public abstract void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.spp.scan.SppScanViewModel viewModel);
    @Nullable
    public cn.wandersnail.universaldebugging.ui.spp.scan.SppScanViewModel getViewModel() {
        // This stays null until setViewModel is called with a value.
        return mViewModel;
    }
    @NonNull
    public static SppScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SppScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot set to false, the tree is inflated detached, and the
        // caller must place getRoot() itself.
        return (SppScanActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.R.layout.spp_scan_activity, null, false, component);
    }
    @NonNull
    public static SppScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SppScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot set to false, the parent only supplies layout parameters;
        // with true, the inflated tree is added to the parent.
        return (SppScanActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.R.layout.spp_scan_activity, root, attachToRoot, component);
    }
    public static SppScanActivityBinding bind(@NonNull View view) {
        // The view must be the root of an spp_scan_activity layout that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SppScanActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SppScanActivityBinding)ViewDataBinding.bind(component, view, cn.wandersnail.universaldebugging.R.layout.spp_scan_activity);
    }
}
