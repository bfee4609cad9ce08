package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for trans_send_activity. It exposes the four views with ids as public final fields, plus
 * the TransSendViewModel variable. The subclass supplies setViewModel and the rebind logic.
 */
public abstract class TransSendActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout topBar;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView tvAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvServer;
    // variables
    @Bindable
    protected cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel mViewModel;
    
    /**
     * The views are stored as given and never reassigned, so each field refers to the same view
     * for the binding's lifetime. localFieldCount is passed straight to ViewDataBinding.
     */
    protected TransSendActivityBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, com.qmuiteam.qmui.widget.QMUITopBarLayout topBar, cn.wandersnail.widget.textview.RoundTextView tvAction
        , androidx.appcompat.widget.AppCompatTextView tvServer) {
        super(_bindingComponent, _root, localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.tvAction = tvAction;
        this.tvServer = tvServer;
    }
    /**
     * Null is accepted. Implementations store the model and schedule a rebind rather than updating
     * views immediately.
     */
    public abstract void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel ViewModel);
    @Nullable
    public cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel getViewModel() {
        // Returns the last model set, or null before the first setViewModel.
        return mViewModel;
    }

    /**
     * Binds the view hierarchy rooted at {@code view} to this layout's binding class.
     * @param view the layout's view hierarchy root node. This view will be combined with the
     * variables to construct a binding object.
     * @return a complete, variable-bound binding object.
     */
    public static TransSendActivityBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view hierarchy rooted at {@code view} to this layout's binding class.
     * @param view the layout's view hierarchy root node. This view will be combined with the
     * variables to construct a binding object.
     * @param bindingComponent binding components to provide custom instances of generated Binding
     * classes
     * @return a complete, variable-bound binding object.
     */
    @Deprecated
    public static TransSendActivityBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (TransSendActivityBinding) ViewDataBinding.bind(bindingComponent, view, cn.wandersnail.universaldebugging.ResourceIds.Layout.trans_send_activity);
    }

    /**
     * Inflates this layout and binds it.
     * @param inflater the LayoutInflater used to inflate the view
     * @return a complete, variable-bound binding object.
     */
    @NonNull
    public static TransSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this layout and binds it.
     * @param inflater the LayoutInflater used to inflate the view
     * @param bindingComponent binding components to provide custom instances of generated Binding
     * classes
     * @return a complete, variable-bound binding object.
     */
    @Deprecated
    @NonNull
    public static TransSendActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is passed, so the inflated root gets no LayoutParams from a container and is
        // not attached anywhere.
        return (TransSendActivityBinding) ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.ResourceIds.Layout.trans_send_activity, null, false, bindingComponent);
    }

    /**
     * Inflates this layout and binds it.
     * @param inflater the LayoutInflater used to inflate the view
     * @param root the view group that this view will be added to.
     * @param attachToRoot {@code true} if root is the parent of the inflated layout hierarchy, or
     * {@code false} if it is needed only to acquire the layout's LayoutParams instance.
     * @return a complete, variable-bound binding object.
     */
    @NonNull
    public static TransSendActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this layout and binds it.
     * @param inflater the LayoutInflater used to inflate the view
     * @param root the view group that this view will be added to.
     * @param attachToRoot {@code true} if root is the parent of the inflated layout hierarchy, or
     * {@code false} if it is needed only to acquire the layout's LayoutParams instance.
     * @param bindingComponent binding components to provide custom instances of generated Binding
     * classes
     * @return a complete, variable-bound binding object.
     */
    @Deprecated
    @NonNull
    public static TransSendActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is already added to root when this returns.
        return (TransSendActivityBinding) ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.ResourceIds.Layout.trans_send_activity, root, attachToRoot, bindingComponent);
    }
}
