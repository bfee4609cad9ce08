/*
 * Abstract holder for the custom product screen: a RecyclerView, a top bar, and a bindable
 * CustomProductViewModel. The static inflate and bind overloads supply the default binding
 * component where none is given, pass this layout's id to the data binding library, and cast the
 * result to this type. setViewModel is abstract, so a subclass stores the model and updates the
 * views.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.usb.custom.CustomProductViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class CustomProductActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBarLayout topBar;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel, so it is null until a
     * model is set.
     */
    @Bindable
    protected CustomProductViewModel mViewModel;

    protected CustomProductActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
            QMUITopBarLayout topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable CustomProductViewModel viewModel);

    @Nullable
    public CustomProductViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CustomProductActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomProductActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes this layout id maps to a binding of this type; a different mapping
        // fails with a ClassCastException.
        return (CustomProductActivityBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.custom_product_activity,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CustomProductActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CustomProductActivityBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIds.Layout.custom_product_activity, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static CustomProductActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomProductActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomProductActivityBinding)bind(component, view, ResourceIds.Layout.custom_product_activity);
    }
}
