/*
 * Abstract holder for a settings row layout with an icon, content text, value text, switch, arrow
 * and divider, plus one bindable ComplexSettingItem. The static inflate and bind overloads fill in
 * the default binding component where none is given and pass this layout's id to the data binding
 * library. They cast whatever binding it returns to this type. setItem is abstract, so a subclass
 * stores the item and updates the views.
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

import cn.wandersnail.universaldebugging.entity.ComplexSettingItem;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.SwitchButton;

public abstract class ComplexSettingItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final AppCompatTextView valueText;
    /**
     * Written by the subclass's setItem and only read back by getItem, so it stays null until an
     * item is set.
     */
    @Bindable
    protected ComplexSettingItem mItem;

    /**
     * Parameter names follow the layout ids while the fields do not: ivArrow becomes arrowIcon,
     * ivIcon becomes icon, sbtn becomes switchButton, tvContent becomes contentText, and tvValue
     * becomes valueText.
     */
    protected ComplexSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
            AppCompatImageView ivArrow, AppCompatImageView ivIcon, SwitchButton sbtn, AppCompatTextView tvContent,
            AppCompatTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.arrowIcon = ivArrow;
        this.icon = ivIcon;
        this.switchButton = sbtn;
        this.contentText = tvContent;
        this.valueText = tvValue;
    }

    public abstract void setItem(@Nullable ComplexSettingItem item);

    @Nullable
    public ComplexSettingItem getItem() {
        return mItem;
    }

    @NonNull
    public static ComplexSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. That component is null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComplexSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComplexSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the library maps this layout id to a binding of this type; any other
        // mapping fails here with a ClassCastException.
        return (ComplexSettingItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.complex_setting_item,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ComplexSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ComplexSettingItemBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIds.Layout.complex_setting_item, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static ComplexSettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComplexSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves through the library's bind with this layout's id, so the view must come from
        // the same layout.
        return (ComplexSettingItemBinding)bind(component, view, ResourceIds.Layout.complex_setting_item);
    }
}
