/*
 * Declares the host and state text views of the net_connection_item layout and two bindable
 * values, a NetConnection and a name string, leaving their setters to a subclass. Static inflate
 * and bind methods create an instance for that layout or attach one to it. Overloads without a
 * component use DataBindingUtil's default component, and every inflate path ends in
 * inflateInternal.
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
import cn.wandersnail.universaldebugging.data.entity.NetConnection;

public abstract class NetConnectionItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHost;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvState;
    /**
     * Both fields are written only through the abstract setters; the getters return them as last
     * set, null before any.
     */
    @Bindable
    protected NetConnection mConnection;
    @Bindable
    protected String mName;

    /**
     * The two text views are stored as given; _localFieldCount passes to ViewDataBinding
     * unchanged.
     */
    protected NetConnectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView tvHost, androidx.appcompat.widget.AppCompatTextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHost = tvHost;
        this.tvState = tvState;
    }
    /**
     * A subclass must store the value and schedule a rebind. Null is allowed by the annotation.
     */
    public abstract void setConnection(@Nullable NetConnection connection);
    @Nullable
    public NetConnection getConnection() {
        return mConnection;
    }
    /**
     * Same contract as setConnection, for the name string.
     */
    public abstract void setName(@Nullable String name);
    @Nullable
    public String getName() {
        return mName;
    }
    @NonNull
    public static NetConnectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NetConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<NetConnectionItemBinding>inflateInternal(inflater, ResourceIds.Layout.net_connection_item, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static NetConnectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<NetConnectionItemBinding>inflateInternal(inflater, ResourceIds.Layout.net_connection_item, root, attachToRoot, _bindingComponent);
    }
    /**
     * Binds a view already inflated from net_connection_item; the cast assumes that layout.
     */
    public static NetConnectionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NetConnectionItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (NetConnectionItemBinding)bind(_bindingComponent, view, ResourceIds.Layout.net_connection_item);
    }
}
