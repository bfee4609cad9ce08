/*
 * Binds the views of the trans_receive_activity layout to typed final fields and carries one
 * bindable TransReceiveViewModel variable. The static inflate and bind factories pass the layout
 * id to ViewDataBinding, which creates the concrete binding and calls the protected constructor
 * with the found views. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). The view model can be written only through the abstract
 * setViewModel that a subclass implements, and it is read back through getViewModel.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Abstract: instances come only from the static factories, and a subclass provides setViewModel
 * and the logic that pushes view-model values into the views.
 */
public abstract class TransReceiveActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView codeIcon;

    @NonNull
    public final RecyclerView messageList;

    /**
     * The top bar uses the QMUI library's QMUITopBarLayout rather than an AppCompat Toolbar, so
     * code that changes its title or buttons needs that library's API.
     */
    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final AppCompatTextView codeTipText;

    @NonNull
    public final AppCompatTextView hostText;

    @NonNull
    public final AppCompatTextView pathText;

    /**
     * Stored by the subclass's setViewModel and returned by getViewModel; it is null until a view
     * model is set.
     */
    @Bindable
    protected TransReceiveViewModel mViewModel;

    /**
     * The views must be passed in field order; the three AppCompatTextView arguments in a row are
     * easy to swap without a compile error.
     */
    protected TransReceiveActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView codeIcon, RecyclerView messageList, QMUITopBarLayout topBar, RoundTextView actionButton,
        AppCompatTextView codeTipText, AppCompatTextView hostText, AppCompatTextView pathText) {
        // Must run before the field assignments; it records the component, the root and the count
        // of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeIcon = codeIcon;
        this.messageList = messageList;
        this.topBar = topBar;
        this.actionButton = actionButton;
        this.codeTipText = codeTipText;
        this.hostText = hostText;
        this.pathText = pathText;
    }

    /**
     * Implementations are expected to keep the view model in mViewModel and schedule a rebind;
     * null is permitted.
     */
    public abstract void setViewModel(@Nullable TransReceiveViewModel viewModel);

    @Nullable
    public TransReceiveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates under an optional parent through the component overload, using the default binding
     * component.
     */
    @NonNull
    public static TransReceiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransReceiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Performs the inflation with the trans_receive_activity layout id; attachToRoot controls
        // whether the tree is added to root.
        return ViewDataBinding.<TransReceiveActivityBinding>inflateInternal(inflater, ResourceIds.Layout.trans_receive_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TransReceiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransReceiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the inflated tree detached, so the caller must attach it,
        // for example as the activity content.
        return ViewDataBinding.<TransReceiveActivityBinding>inflateInternal(inflater, ResourceIds.Layout.trans_receive_activity, null, false, component);
    }

    public static TransReceiveActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransReceiveActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps an existing trans_receive_activity view tree through ViewDataBinding.bind and casts
        // the returned binding to this type.
        return (TransReceiveActivityBinding)bind(component, view, ResourceIds.Layout.trans_receive_activity);
    }
}
