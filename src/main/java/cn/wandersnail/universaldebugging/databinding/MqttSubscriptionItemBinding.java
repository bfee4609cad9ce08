/*
 * Declares the typed data-binding contract for one subscription list row: a QoS text view, plus a
 * bindable MqttSubscription item that a concrete subclass renders. The static inflate and bind
 * methods all pass through to ViewDataBinding with this row's layout id, and the shorter overloads
 * supply DataBindingUtil's default component.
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

import cn.wandersnail.universaldebugging.data.entity.MqttSubscription;
import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class MqttSubscriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView qosText;

  /**
   * Current row data; read back through getItem and written only by the subclass's setItem.
   */
  @Bindable
  protected MqttSubscription mItem;

  /**
   * The local field count tells the base class how many observable fields the subclass tracks.
   */
  protected MqttSubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvQos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qosText = tvQos;
  }

  /**
   * Implementations store the item and schedule a rebind so the row text follows it; null is
   * accepted.
   */
  public abstract void setItem(@Nullable MqttSubscription item);

  @Nullable
  public MqttSubscription getItem() {
    return mItem;
  }

  @NonNull
  public static MqttSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the row to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MqttSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MqttSubscriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MqttSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MqttSubscriptionItemBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_subscription_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MqttSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MqttSubscriptionItemBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_subscription_item, null, false, component);
  }

  @Deprecated
  public static MqttSubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view's layout is bound by a different class.
    return (MqttSubscriptionItemBinding)bind(component, view, ResourceIds.Layout.mqtt_subscription_item);
  }
}
