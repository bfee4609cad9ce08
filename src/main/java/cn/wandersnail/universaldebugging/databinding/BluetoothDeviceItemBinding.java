/*
 * Declares the data-binding holder for a scanned-device row. It exposes the advertisement
 * container, signal image and four text views, plus a bindable device. Every inflate overload and
 * bind resolves to the base class's inflateInternal or bind for this row layout. They use
 * DataBindingUtil's default component unless one is supplied.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.interfaces.IBTDevice;
import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class BluetoothDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advLayout;

  @NonNull
  public final AppCompatImageView ivSignal;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPairState;

  @NonNull
  public final AppCompatTextView tvRssi;

  /**
   * Read through getDevice and assigned only by subclasses in setDevice, which is where change
   * tracking belongs.
   */
  @Bindable
  protected IBTDevice mDevice;

  /**
   * _localFieldCount tells the base class how many observable fields the binding watches. The view
   * arguments are children already mapped from the row layout.
   */
  protected BluetoothDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout advLayout, AppCompatImageView ivSignal, AppCompatTextView tvAddress,
      AppCompatTextView tvName, AppCompatTextView tvPairState, AppCompatTextView tvRssi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advLayout = advLayout;
    this.ivSignal = ivSignal;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPairState = tvPairState;
    this.tvRssi = tvRssi;
  }

  public abstract void setDevice(@Nullable IBTDevice device);

  @Nullable
  public IBTDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent, so the row is neither
    // attached nor given container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this row layout and returns its binding. It attaches to root only
    // when attachToRoot is true.
    return ViewDataBinding.<BluetoothDeviceItemBinding>inflateInternal(inflater, ResourceIds.Layout.bluetooth_device_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BluetoothDeviceItemBinding>inflateInternal(inflater, ResourceIds.Layout.bluetooth_device_item, null, false, component);
  }

  public static BluetoothDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind takes this row's layout id and returns a general ViewDataBinding, narrowed
    // here by cast.
    return (BluetoothDeviceItemBinding)bind(component, view, ResourceIds.Layout.bluetooth_device_item);
  }
}
