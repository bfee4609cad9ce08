/*
 * Holds the views and the item of one settings row and builds itself from the setting_item layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout, and both bind
 * overloads end in ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The views are handed in through the constructor, and
 * binding the item is left to the abstract setItem.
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

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.entity.SettingItem;

/**
 * Binding for setting_item, one row of the settings list. Its variable is item; the icon is set by
 * the adapter.
 */
public abstract class SettingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * getItem returns this field as it stands, so it is null until an item has been stored.
   */
  @Bindable
  protected SettingItem mItem;

  /**
   * The views arrive ready from the caller and are not looked up here; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iv,
      AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = iv;
    this.valueText = tvValue;
  }

  public abstract void setItem(@Nullable SettingItem item);

  @Nullable
  public SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against and
   * are dropped.
   */
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, ResourceIds.Layout.setting_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, ResourceIds.Layout.setting_item, root, attachToRoot, component);
  }

  public static SettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (SettingItemBinding)bind(component, view, ResourceIds.Layout.setting_item);
  }
}
