/*
 * Declares the data-binding type for the GATT server setup layout. It holds final references to
 * the layout's labels, edit fields, start button and top bar, along with the bindable view model.
 * Its static inflate and bind methods pass a layout resource, or an already inflated view, to the
 * data-binding runtime. The overloads without a component argument use DataBindingUtil's default
 * component. Subclasses must implement setViewModel.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerInitViewModel;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class GattServerInitActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView adServiceUuidLabel;

  @NonNull
  public final RoundButton btnStart;

  @NonNull
  public final TextView characteristicDivider;

  @NonNull
  public final TextView characteristicUuidLabel;

  @NonNull
  public final TextView characteristicValueLabel;

  @NonNull
  public final ClearEditText adServiceUuidEdit;

  @NonNull
  public final ClearEditText characteristicUuidEdit;

  @NonNull
  public final ClearEditText characteristicValueEdit;

  @NonNull
  public final ClearEditText notifyValueEdit;

  @NonNull
  public final ClearEditText serviceUuidEdit;

  @NonNull
  public final TextView notifyValueLabel;

  @NonNull
  public final TextView serviceUuidLabel;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The value here is written by the subclass's setViewModel. Until that call it stays null, and
   * getViewModel returns exactly what is stored.
   */
  @Bindable
  protected GattServerInitViewModel mViewModel;

  /**
   * The et-prefixed parameters go into the fields named with an Edit suffix. An implementation
   * must pass views in this exact parameter order, because adjacent parameters share types and a
   * swap would still compile.
   */
  protected GattServerInitActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adServiceUuidLabel, RoundButton btnStart, TextView characteristicDivider,
      TextView characteristicUuidLabel, TextView characteristicValueLabel,
      ClearEditText etAdServiceUuid, ClearEditText etCharacteristicUuid,
      ClearEditText etCharacteristicValue, ClearEditText etNotifyValue,
      ClearEditText etServiceUuid, TextView notifyValueLabel, TextView serviceUuidLabel,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adServiceUuidLabel = adServiceUuidLabel;
    this.btnStart = btnStart;
    this.characteristicDivider = characteristicDivider;
    this.characteristicUuidLabel = characteristicUuidLabel;
    this.characteristicValueLabel = characteristicValueLabel;
    this.adServiceUuidEdit = etAdServiceUuid;
    this.characteristicUuidEdit = etCharacteristicUuid;
    this.characteristicValueEdit = etCharacteristicValue;
    this.notifyValueEdit = etNotifyValue;
    this.serviceUuidEdit = etServiceUuid;
    this.notifyValueLabel = notifyValueLabel;
    this.serviceUuidLabel = serviceUuidLabel;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable GattServerInitViewModel viewModel);

  @Nullable
  public GattServerInitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GattServerInitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the two that follow each supply DataBindingUtil's default component and
    // then delegate to the matching overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GattServerInitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GattServerInitActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GattServerInitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the setup layout under the given parent and returns the binding it
    // creates, cast to this type.
    return ViewDataBinding.<GattServerInitActivityBinding>inflateInternal(inflater, ResourceIds.Layout.gatt_server_init_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GattServerInitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot of false inflate the layout detached, so the caller must add
    // the root view to a hierarchy.
    return ViewDataBinding.<GattServerInitActivityBinding>inflateInternal(inflater, ResourceIds.Layout.gatt_server_init_activity, null, false, component);
  }

  @Deprecated
  public static GattServerInitActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from the setup layout and casts the result to this
    // type.
    return (GattServerInitActivityBinding)bind(component, view, ResourceIds.Layout.gatt_server_init_activity);
  }
}
