/*
 * Binds the tools_item layout to a typed icon field and one bindable ToolItem variable called
 * data. The inflate and bind factories hand the tools_item layout id to ViewDataBinding, which
 * creates the concrete subclass and passes the mapped icon view into the protected constructor.
 * Overloads without a component forward the default binding component. The item is stored only
 * through the abstract setData, which a subclass implements and which decides how the title and
 * other views are refreshed.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class ToolsItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Written by the subclass's setData and returned by getData; it is null until setData is
     * called.
     */
    @Bindable
    protected cn.wandersnail.universaldebugging.entity.ToolItem data;

    protected ToolsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    /**
     * Implementations store the item in data and schedule a rebind; null is accepted and yields
     * empty bound values.
     */
    public abstract void setData(@Nullable cn.wandersnail.universaldebugging.entity.ToolItem data);

    @Nullable
    public cn.wandersnail.universaldebugging.entity.ToolItem getData() {
        return data;
    }

    /**
     * Forwards to the component overload with DataBindingUtil.getDefaultComponent(); root may be
     * null.
     */
    @NonNull
    public static ToolsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Does the actual inflation through inflateInternal with the tools_item layout id;
        // attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<ToolsItemBinding>inflateInternal(inflater, ResourceIds.Layout.tools_item, root, attachToRoot, component);
    }

    @NonNull
    public static ToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the returned binding's root view is detached from any
        // parent.
        return ViewDataBinding.<ToolsItemBinding>inflateInternal(inflater, ResourceIds.Layout.tools_item, null, false, component);
    }

    public static ToolsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps an already inflated tools_item view tree into a binding and casts it to this type.
        return (ToolsItemBinding)bind(component, view, ResourceIds.Layout.tools_item);
    }
}
