/*
 * Abstract data-binding base for one MQTT client row. It holds the host and name text views and
 * the bindable client; the subclass's `setClient` pushes the client into those views. Every
 * `inflate` overload ends in `ViewDataBinding.inflateInternal` with the `mqtt_client_item` layout,
 * and `bind` wraps a view that is already inflated. Overloads without a component argument fall
 * back to `DataBindingUtil.getDefaultComponent()`.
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

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.data.entity.MqttClient;

public abstract class MqttClientItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView host;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Written by `setClient`; `getClient` returns it without scheduling a rebind. It is null until a
   * client is set.
   */
  @Bindable
  protected MqttClient mClient;

  /**
   * The subclass passes 0 local fields because the row observes nothing; it only reacts to
   * `setClient`.
   */
  protected MqttClientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView host, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.host = host;
    this.name = name;
  }

  /**
   * In the subclass this stores the client, marks it dirty and requests a rebind of host and name.
   */
  public abstract void setClient(@Nullable MqttClient client);

  @Nullable
  public MqttClient getClient() {
    return mClient;
  }

  @NonNull
  public static MqttClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MqttClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MqttClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout and builds the binding for its layout id. When
    // `attachToRoot` is true, the view is also added to `root`.
    return ViewDataBinding.<MqttClientItemBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_client_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MqttClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MqttClientItemBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_client_item, null, false, component);
  }

  public static MqttClientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MqttClientItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding class for the layout id on the given view and casts it. This assumes
    // the layout id maps to this type.
    return (MqttClientItemBinding)bind(component, view, ResourceIds.Layout.mqtt_client_item);
  }
}
