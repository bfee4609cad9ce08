/*
 * Declares the RecyclerView and QMUITopBarLayout of the my_feedback_activity layout and the
 * bindable MyFeedbackViewModel, leaving setViewModel to a subclass. Static inflate and bind
 * methods create an instance for that layout or attach one to it. Overloads without a component
 * use DataBindingUtil's default component, and every inflate path ends in inflateInternal.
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

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.feedback.MyFeedbackViewModel;

public abstract class MyFeedbackActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout topBar;
    /**
     * Set only through the subclass's setViewModel. getViewModel returns it as last set, null
     * before any.
     */
    @Bindable
    protected MyFeedbackViewModel viewModel;

    /**
     * The two views are stored as given; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected MyFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.qmuiteam.qmui.widget.QMUITopBarLayout topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
    public abstract void setViewModel(@Nullable MyFeedbackViewModel viewModel);
    @Nullable
    public MyFeedbackViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static MyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false: the returned root view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<MyFeedbackActivityBinding>inflateInternal(inflater, ResourceIds.Layout.my_feedback_activity, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<MyFeedbackActivityBinding>inflateInternal(inflater, ResourceIds.Layout.my_feedback_activity, root, attachToRoot, _bindingComponent);
    }
    /**
     * Binds a view already inflated from my_feedback_activity; the cast assumes that layout.
     */
    public static MyFeedbackActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyFeedbackActivityBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (MyFeedbackActivityBinding)bind(_bindingComponent, view, ResourceIds.Layout.my_feedback_activity);
    }
}
