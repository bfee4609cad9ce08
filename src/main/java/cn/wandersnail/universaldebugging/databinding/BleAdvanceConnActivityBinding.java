/*
 * Declares the typed binding for the advanced BLE connection screen. It holds a connect and a save
 * button, three transport and three PHY radio buttons, a top bar, and a bindable
 * AdvanceConnViewModel in mViewModel. The constructor assigns each view once, so the fields never
 * change after creation. The static inflate and bind overloads all hand this layout's id to
 * ViewDataBinding, which returns the concrete binding. setViewModel is left to that subclass;
 * getViewModel only returns what was stored.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnViewModel;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding for ble_advance_conn_activity, the advanced connection settings of a BLE device. Its
 * variable is viewModel; the transport and PHY radio buttons are read by the screen itself.
 */
public abstract class BleAdvanceConnActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnConnect;

  @NonNull
  public final RoundButton btnSave;

  @NonNull
  public final RadioButton rbPhy1m;

  @NonNull
  public final RadioButton rbPhy2m;

  @NonNull
  public final RadioButton rbPhyCoded;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbBredr;

  @NonNull
  public final RadioButton rbLe;

  @NonNull
  public final QMUITopBarLayout topBar;

  @Bindable
  protected AdvanceConnViewModel mViewModel;

  /**
   * Parameter order fixes which view lands in which field. rbAuto, rbBredr and rbLe take the views
   * passed as rbTransportAuto, rbTransportBREDR and rbTransportLE. rbPhy1m and rbPhy2m take
   * rbPhy1M and rbPhy2M.
   */
  protected BleAdvanceConnActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnConnect,
      RoundButton btnSave,
      RadioButton rbPhy1M,
      RadioButton rbPhy2M,
      RadioButton rbPhyCoded,
      RadioButton rbTransportAuto,
      RadioButton rbTransportBREDR,
      RadioButton rbTransportLE,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.btnSave = btnSave;
    this.rbPhy1m = rbPhy1M;
    this.rbPhy2m = rbPhy2M;
    this.rbPhyCoded = rbPhyCoded;
    this.rbAuto = rbTransportAuto;
    this.rbBredr = rbTransportBREDR;
    this.rbLe = rbTransportLE;
    this.topBar = topBar;
  }

  /**
   * Abstract, so what storing a model triggers, such as flags or a rebind, is decided by the
   * subclass.
   */
  public abstract void setViewModel(@Nullable AdvanceConnViewModel viewModel);

  @Nullable
  public AdvanceConnViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static BleAdvanceConnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BleAdvanceConnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BleAdvanceConnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters come from the layout alone.
    return ViewDataBinding.<BleAdvanceConnActivityBinding>inflateInternal(inflater, ResourceIds.Layout.ble_advance_conn_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BleAdvanceConnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is also added to root.
    return ViewDataBinding.<BleAdvanceConnActivityBinding>inflateInternal(inflater, ResourceIds.Layout.ble_advance_conn_activity, root, attachToRoot, component);
  }

  public static BleAdvanceConnActivityBinding bind(@NonNull View view) {
    // The view passed must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BleAdvanceConnActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (BleAdvanceConnActivityBinding)bind(component, view, ResourceIds.Layout.ble_advance_conn_activity);
  }
}
