/*
 * Declares the binding for the fast_send_item layout. It exposes the check box, sort icon and send
 * button as typed views and holds two bindable variables: a FastSendCmd item and a
 * FastSendViewModel. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding. The abstract setters are left to a subclass, which records the change and
 * schedules a rebind.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.data.entity.FastSendCmd;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.fast.FastSendViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class FastSendItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final RoundTextView sendButton;

  /**
   * Written through setItem, which a subclass implements; getItem returns the field as it is.
   */
  @Bindable
  protected FastSendCmd item;

  @Bindable
  protected FastSendViewModel viewModel;

  /**
   * Receives views already located during layout mapping. _localFieldCount tells ViewDataBinding
   * how many observable fields the binding may register.
   */
  protected FastSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chk, AppCompatImageView ivSort, RoundTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = chk;
    this.sortIcon = ivSort;
    this.sendButton = tvSend;
  }

  public abstract void setItem(@Nullable FastSendCmd item);

  @Nullable
  public FastSendCmd getItem() {
    return item;
  }

  public abstract void setViewModel(@Nullable FastSendViewModel viewModel);

  @Nullable
  public FastSendViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates ResourceIds.Layout.fast_send_item, optionally into root, with an explicit binding
   * component. The overloads without one pass DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastSendItemBinding>inflateInternal(inflater, ResourceIds.Layout.fast_send_item, root, attachToRoot, component);
  }

  @NonNull
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FastSendItemBinding>inflateInternal(inflater, ResourceIds.Layout.fast_send_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fast_send_item; the cast assumes the view came from
   * that layout.
   */
  public static FastSendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastSendItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FastSendItemBinding)bind(component, view, ResourceIds.Layout.fast_send_item);
  }
}
