/*
 * Abstract data-binding class for the custom product list item layout. It exposes the seven views
 * of each row, two of which are the VID and PID text views, and holds the bindable CustomProduct
 * in mData. Its static factories inflate or bind that layout, optionally with a
 * DataBindingComponent, and cast the result to this type. A subclass supplies setData and fills
 * the views from the stored product.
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
import cn.wandersnail.universaldebugging.data.entity.CustomProduct;

public abstract class CustomProductItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatTextView labelDriver;

  @NonNull
  public final AppCompatTextView labelPid;

  @NonNull
  public final AppCompatTextView labelVid;

  @NonNull
  public final AppCompatTextView tvDriver;

  @NonNull
  public final AppCompatTextView tvPid;

  @NonNull
  public final AppCompatTextView tvVid;

  @Bindable
  protected CustomProduct mData;

  /**
   * The views arrive already located by the subclass, and _localFieldCount tells the base class
   * how many observable fields it will watch.
   */
  protected CustomProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDel, AppCompatTextView labelDriver, AppCompatTextView labelPid,
      AppCompatTextView labelVid, AppCompatTextView tvDriver, AppCompatTextView tvPid,
      AppCompatTextView tvVid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.labelDriver = labelDriver;
    this.labelPid = labelPid;
    this.labelVid = labelVid;
    this.tvDriver = tvDriver;
    this.tvPid = tvPid;
    this.tvVid = tvVid;
  }

  /**
   * Implementations store the product, mark it dirty, and request a rebind rather than updating
   * views at once.
   */
  public abstract void setData(@Nullable CustomProduct data);

  @Nullable
  public CustomProduct getData() {
    return mData;
  }

  public static CustomProductItemBinding bind(@NonNull View view) {
    // Delegates to the component overload with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the custom_product_item layout and casts the result
    // to this type.
    return (CustomProductItemBinding)bind(component, view, ResourceIds.Layout.custom_product_item);
  }

  @NonNull
  public static CustomProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot flag go straight to inflateInternal, so attaching follows the
    // caller's choice.
    return (CustomProductItemBinding)inflateInternal(inflater, ResourceIds.Layout.custom_product_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching. The caller must add the returned root to a
    // container.
    return (CustomProductItemBinding)inflateInternal(inflater, ResourceIds.Layout.custom_product_item, null, false, component);
  }
}
