/*
 * Typed data-binding contract for the subscription management screen: a RecyclerView, a QMUI top
 * bar, and a bindable MqttSubscriptionMgrViewModel that a concrete subclass observes. Every static
 * inflate and bind overload resolves to ViewDataBinding with this screen's layout id, and the
 * shorter ones fill in DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.mqtt.subscription.MqttSubscriptionMgrViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class MqttSubscriptionMgrActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Set only through the subclass's setViewModel and read back by getViewModel; it may be null
   * until a view model is supplied.
   */
  @Bindable
  protected MqttSubscriptionMgrViewModel mViewModel;

  protected MqttSubscriptionMgrActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  /**
   * Implementations must store the model and rebind, so the live data the layout reads from it is
   * registered again.
   */
  public abstract void setViewModel(@Nullable MqttSubscriptionMgrViewModel viewModel);

  @Nullable
  public MqttSubscriptionMgrViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MqttSubscriptionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MqttSubscriptionMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MqttSubscriptionMgrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MqttSubscriptionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MqttSubscriptionMgrActivityBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_subscription_mgr_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MqttSubscriptionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MqttSubscriptionMgrActivityBinding>inflateInternal(inflater, ResourceIds.Layout.mqtt_subscription_mgr_activity, null, false, component);
  }

  @Deprecated
  public static MqttSubscriptionMgrActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the view's layout is bound by a different binding class.
    return (MqttSubscriptionMgrActivityBinding)bind(component, view, ResourceIds.Layout.mqtt_subscription_mgr_activity);
  }
}
