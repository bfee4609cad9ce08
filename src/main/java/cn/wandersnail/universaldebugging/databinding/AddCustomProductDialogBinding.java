/*
 * Abstract data-binding base for the add_custom_product_dialog layout. It exposes public typed
 * fields for the vendor and product id inputs, their labels, the driver label and spinner, and the
 * title, save, cancel and error texts. The static inflate and bind methods do no view work
 * themselves. They pass the layout id to ViewDataBinding and cast the binding the library returns
 * to this type. Subclasses supply the views through the protected constructor.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class AddCustomProductDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etProductId;

  @NonNull
  public final AppCompatEditText etVendorId;

  @NonNull
  public final AppCompatTextView labelDriver;

  @NonNull
  public final AppCompatTextView labelProductId;

  @NonNull
  public final AppCompatTextView labelVendorId;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields it will track.
   */
  protected AddCustomProductDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etProductId, AppCompatEditText etVendorId, AppCompatTextView labelDriver,
      AppCompatTextView labelProductId, AppCompatTextView labelVendorId, Spinner spinner,
      AppCompatTextView tvCancel, AppCompatTextView tvError, AppCompatTextView tvSave,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etProductId = etProductId;
    this.etVendorId = etVendorId;
    this.labelDriver = labelDriver;
    this.labelProductId = labelProductId;
    this.labelVendorId = labelVendorId;
    this.spinner = spinner;
    this.tvCancel = tvCancel;
    this.tvError = tvError;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AddCustomProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload below does the real work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddCustomProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCustomProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that takes an explicit component; the other overloads reach here or its twin
    // by passing DataBindingUtil's default component.
    return ViewDataBinding.<AddCustomProductDialogBinding>inflateInternal(inflater, ResourceIds.Layout.add_custom_product_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddCustomProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with a null parent and attachToRoot false, so the view is inflated on its
    // own.
    return ViewDataBinding.<AddCustomProductDialogBinding>inflateInternal(inflater, ResourceIds.Layout.add_custom_product_dialog, null, false, component);
  }

  public static AddCustomProductDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCustomProductDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for this layout id; the result is cast
    // to this type.
    return (AddCustomProductDialogBinding)bind(component, view, ResourceIds.Layout.add_custom_product_dialog);
  }
}
