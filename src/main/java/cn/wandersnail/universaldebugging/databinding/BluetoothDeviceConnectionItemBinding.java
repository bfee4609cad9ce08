/*
 * Declares the data-binding holder for a connected-device row. It keeps the row's icon, signal
 * image and five text views, plus a bindable device that a concrete subclass turns into text. Each
 * static inflate and bind factory resolves to ViewDataBinding's inflateInternal or bind for this
 * row layout. They use DataBindingUtil's default component unless one is passed in.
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

import cn.wandersnail.universaldebugging.interfaces.IBTDevice;
import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class BluetoothDeviceConnectionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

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

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * Returned by getDevice and assigned by subclasses in setDevice. That is where the dirty marking
   * and rebind request happen.
   */
  @Bindable
  protected IBTDevice device;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches. The
   * remaining arguments are child views already mapped from the layout.
   */
  protected BluetoothDeviceConnectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatImageView ivSignal,
      AppCompatTextView tvAddress, AppCompatTextView tvName, AppCompatTextView tvPairState,
      AppCompatTextView tvRssi, AppCompatTextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivSignal = ivSignal;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPairState = tvPairState;
    this.tvRssi = tvRssi;
    this.tvState = tvState;
  }

  /**
   * Abstract so the concrete binding can combine storing the device with its own dirty-flag
   * tracking and a rebind request.
   */
  public abstract void setDevice(@Nullable IBTDevice device);

  @Nullable
  public IBTDevice getDevice() {
    return device;
  }

  @NonNull
  public static BluetoothDeviceConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent, so the row is neither
    // attached nor given container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BluetoothDeviceConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothDeviceConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this row layout and returns its binding. It attaches to root only
    // when attachToRoot is true.
    return ViewDataBinding.<BluetoothDeviceConnectionItemBinding>inflateInternal(inflater, ResourceIds.Layout.bluetooth_device_connection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BluetoothDeviceConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BluetoothDeviceConnectionItemBinding>inflateInternal(inflater, ResourceIds.Layout.bluetooth_device_connection_item, null, false, component);
  }

  public static BluetoothDeviceConnectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothDeviceConnectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind takes this row's layout id and returns a general ViewDataBinding, narrowed
    // here by cast.
    return (BluetoothDeviceConnectionItemBinding)bind(component, view, ResourceIds.Layout.bluetooth_device_connection_item);
  }
}
