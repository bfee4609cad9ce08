/*
 * Declares the data-binding base type for the fast-send activity layout: typed references to nine
 * of its views, the bound FastSendViewModel, and static factories. Each inflate and bind overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload. That overload hands the layout id to ViewDataBinding's inflateInternal or
 * bind. Applying the view model to the views is left to subclasses through the abstract
 * setViewModel.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.fast.FastSendViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class FastSendActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemDelete;

    @NonNull
    public final LinearLayout itemExport;

    @NonNull
    public final LinearLayout itemSelectAll;

    @NonNull
    public final AppCompatImageView ivNoRecord;

    @NonNull
    public final AppCompatImageView ivSelectAll;

    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final AppCompatTextView tvSelectAll;

    /**
     * Current view model, written by subclasses in setViewModel and read by getViewModel; null
     * until one is set.
     */
    @Bindable
    protected FastSendViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers; the
     * view arguments are supplied by the subclass from its mapped bindings array.
     */
    protected FastSendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemDelete, LinearLayout itemExport, LinearLayout itemSelectAll,
            AppCompatImageView ivNoRecord, AppCompatImageView ivSelectAll,
            LinearLayout layoutEdit, RecyclerView recyclerView, QMUITopBarLayout topBar,
            AppCompatTextView tvSelectAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDelete = itemDelete;
        this.itemExport = itemExport;
        this.itemSelectAll = itemSelectAll;
        this.ivNoRecord = ivNoRecord;
        this.ivSelectAll = ivSelectAll;
        this.layoutEdit = layoutEdit;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.tvSelectAll = tvSelectAll;
    }

    /**
     * FastSendActivityBindingImpl stores the model, marks it dirty and requests a rebind so the
     * views pick up its LiveData.
     */
    public abstract void setViewModel(@Nullable FastSendViewModel viewModel);

    @Nullable
    public FastSendViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded as given, so here the inflater itself attaches the view when
        // asked.
        return ViewDataBinding.<FastSendActivityBinding>inflateInternal(inflater, ResourceIds.Layout.fast_send_activity, root, attachToRoot, component);
    }

    @NonNull
    public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FastSendActivityBinding>inflateInternal(inflater, ResourceIds.Layout.fast_send_activity, null, false, component);
    }

    /**
     * view must be the root of a fast_send_activity layout for the binding to be built.
     */
    public static FastSendActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FastSendActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a generic binding for the layout id; the cast narrows it to
        // this type.
        return (FastSendActivityBinding)bind(component, view, ResourceIds.Layout.fast_send_activity);
    }
}
