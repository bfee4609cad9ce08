/*
 * Declares the data-binding contract for one USB device row: typed references to eight text views,
 * plus two bindable variables, a UsbDeviceInfo and a driver name, with getters. Abstract setters
 * are left for a concrete binding, which pushes these values into the views. Every inflate and
 * bind overload funnels into the library's inflateInternal or bind with layout usb_device_item.
 * The non-deprecated overloads supply DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.entity.UsbDeviceInfo;
import cn.wandersnail.universaldebugging.ResourceIds;

@SuppressWarnings("ALL")
public abstract class UsbDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelManufacturer;

  @NonNull
  public final AppCompatTextView labelName;

  @NonNull
  public final AppCompatTextView labelPath;

  @NonNull
  public final AppCompatTextView labelProductId;

  @NonNull
  public final AppCompatTextView labelVendorId;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvDriver;

  @NonNull
  public final AppCompatTextView tvPath;

  /**
   * Holds the last value passed to setDevInfo. The getter returns it as stored, and null is
   * allowed.
   */
  @Bindable
  protected UsbDeviceInfo mDevInfo;

  @Bindable
  protected String mDriverName;

  protected UsbDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelManufacturer, AppCompatTextView labelName,
      AppCompatTextView labelPath, AppCompatTextView labelProductId,
      AppCompatTextView labelVendorId, AppCompatTextView tvDetail, AppCompatTextView tvDriver,
      AppCompatTextView tvPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelManufacturer = labelManufacturer;
    this.labelName = labelName;
    this.labelPath = labelPath;
    this.labelProductId = labelProductId;
    this.labelVendorId = labelVendorId;
    this.tvDetail = tvDetail;
    this.tvDriver = tvDriver;
    this.tvPath = tvPath;
  }

  /**
   * In UsbDeviceItemBindingImpl this stores the value, marks it dirty and requests a rebind. The
   * views change when pending bindings execute, not during this call.
   */
  public abstract void setDevInfo(@Nullable UsbDeviceInfo devInfo);

  @Nullable
  public UsbDeviceInfo getDevInfo() {
    return mDevInfo;
  }

  public abstract void setDriverName(@Nullable String driverName);

  @Nullable
  public String getDriverName() {
    return mDriverName;
  }

  @NonNull
  public static UsbDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsbDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsbDeviceItemBinding>inflateInternal(inflater, ResourceIds.Layout.usb_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static UsbDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row root is not attached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsbDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsbDeviceItemBinding>inflateInternal(inflater, ResourceIds.Layout.usb_device_item, null, false, component);
  }

  public static UsbDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsbDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast throws ClassCastException if the library does not
    // produce a UsbDeviceItemBinding for that layout.
    return (UsbDeviceItemBinding)bind(component, view, ResourceIds.Layout.usb_device_item);
  }
}
