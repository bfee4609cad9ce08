/*
 * Declares the data-binding base type for a payment-method row. It owns the icon and tag views and
 * the item variable, while the generated subclass supplies setItem and the view updates. Every
 * inflate overload ends in inflateInternal with the pay_method_item layout, and the non-deprecated
 * ones pass the default binding component. bind wraps a view of this layout that is already
 * inflated instead of inflating a new one.
 */
package cn.wandersnail.internal.uicommon.databinding;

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

import cn.wandersnail.internal.uicommon.R;
import cn.wandersnail.internal.uicommon.vip.PayMethodItem;

/**
 * Binding for pay_method_item, one payment method. Its variable is item (title, discount mark,
 * checked state); the icon and the tag are set by the adapter.
 */
public abstract class PayMethodItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tag;

  /**
   * setItem in the subclass sends the change notification for this property; getItem returns
   * whatever was last set, which may be null.
   */
  @Bindable
  protected PayMethodItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * PayMethodItemBindingImpl passes 0.
   */
  protected PayMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon,
      AppCompatTextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tag = tag;
  }

  /**
   * Implementations store the item and schedule a rebind, so the views change on the next binding
   * pass rather than at once.
   */
  public abstract void setItem(@Nullable PayMethodItem item);

  @Nullable
  public PayMethodItem getItem() {
    return mItem;
  }

  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<PayMethodItemBinding>inflateInternal(inflater, R.layout.pay_method_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayMethodItemBinding>inflateInternal(inflater, R.layout.pay_method_item, root, attachToRoot, component);
  }

  public static PayMethodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayMethodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (PayMethodItemBinding)bind(component, view, R.layout.pay_method_item);
  }
}
