/*
 * Abstract data-binding base for the MQTT clients screen. It exposes the ad container, add button,
 * list, top bar and tip text view, plus the bindable view model. The `inflate` and `bind`
 * overloads resolve the `mqtt_clients_activity` layout through `ViewDataBinding`, using
 * `DataBindingUtil.getDefaultComponent()` when no component is given. `setViewModel` is left to
 * the subclass, which ties the tip's visibility to the view model.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.mqtt.MqttClientsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class MqttClientsActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView topTip;

  /**
   * Holds the last view model passed to `setViewModel`; `getViewModel` returns it, or null before
   * any call.
   */
  @Bindable
  protected MqttClientsViewModel mViewModel;

  /**
   * `_localFieldCount` is the number of observables the subclass tracks. The subclass passes 1,
   * for the view model's `noClient` LiveData.
   */
  protected MqttClientsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FloatingActionButton fabAdd, RecyclerView recyclerView,
      QMUITopBarLayout topBar, AppCompatTextView topTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.fabAdd = fabAdd;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.topTip = topTip;
  }

  public abstract void setViewModel(@Nullable MqttClientsViewModel viewModel);

  @Nullable
  public MqttClientsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MqttClientsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, which inflates with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MqttClientsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MqttClientsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout and builds the binding for its layout id. When
    // `attachToRoot` is true, the view is also added to `root`.
    return ViewDataBinding.<MqttClientsActivityBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_clients_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MqttClientsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MqttClientsActivityBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_clients_activity, null, false, component);
  }

  public static MqttClientsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MqttClientsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (MqttClientsActivityBinding)bind(component, view, ResourceIds.Layout.mqtt_clients_activity);
  }
}
