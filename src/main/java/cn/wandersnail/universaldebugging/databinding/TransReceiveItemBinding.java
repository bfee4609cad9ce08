package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver;

/**
 * Base type for the trans_receive_item binding. It holds the five bound variables and the static
 * factories. The setters are abstract so the implementation can mark its own dirty bit and
 * schedule a rebind along with storing the value.
 */
public abstract class TransReceiveItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Integer mProgress;
    @Bindable
    protected Boolean mSuccess;
    @Bindable
    protected String mFileName;
    @Bindable
    protected Boolean mComplete;
    @Bindable
    protected FileReceiver mReceiver;
    
    /**
     * localFieldCount is the number of observables the subclass watches. The item implementation
     * passes 0.
     */
    protected TransReceiveItemBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
    /**
     * The getters return the last value given to the matching setter, or null if none was set. The
     * views reflect a new value only after the next rebind.
     */
    public abstract void setProgress(@Nullable Integer Progress);
    @Nullable
    public Integer getProgress() {
        return mProgress;
    }
    public abstract void setSuccess(@Nullable Boolean Success);
    @Nullable
    public Boolean getSuccess() {
        return mSuccess;
    }
    public abstract void setFileName(@Nullable String FileName);
    @Nullable
    public String getFileName() {
        return mFileName;
    }
    public abstract void setComplete(@Nullable Boolean Complete);
    @Nullable
    public Boolean getComplete() {
        return mComplete;
    }
    public abstract void setReceiver(@Nullable FileReceiver Receiver);
    @Nullable
    public FileReceiver getReceiver() {
        return mReceiver;
    }

    /**
     * Binds the view hierarchy rooted at {@code view} to this layout's binding class.
     * @param view the layout's view hierarchy root node. This view will be combined with the
     * variables to construct a binding object.
     * @return a complete, variable-bound binding object.
     */
    public static TransReceiveItemBinding bind(@NonNull View view) {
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
    public static TransReceiveItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (TransReceiveItemBinding) ViewDataBinding.bind(bindingComponent, view, cn.wandersnail.universaldebugging.ResourceIds.Layout.trans_receive_item);
    }

    /**
     * Inflates this layout and binds it.
     * @param inflater the LayoutInflater used to inflate the view
     * @return a complete, variable-bound binding object.
     */
    @NonNull
    public static TransReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static TransReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is passed, so the inflated root gets no LayoutParams from a container and is
        // not attached anywhere.
        return (TransReceiveItemBinding) ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.ResourceIds.Layout.trans_receive_item, null, false, bindingComponent);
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
    public static TransReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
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
    public static TransReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is already added to root when this returns.
        return (TransReceiveItemBinding) ViewDataBinding.inflateInternal(inflater, cn.wandersnail.universaldebugging.ResourceIds.Layout.trans_receive_item, root, attachToRoot, bindingComponent);
    }
}
