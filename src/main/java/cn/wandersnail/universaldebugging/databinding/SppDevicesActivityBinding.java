/*
 * Declares the data-binding holder for the SPP device list screen: six id-bearing views as final
 * fields plus a bindable SppDevicesViewModel. The view model's setter is left to a subclass. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with the spp_devices_activity layout
 * id. Each bind overload passes the same id to ViewDataBinding's static bind, so the library
 * constructs the concrete class. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public abstract class SppDevicesActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A view with the id rootView, stored from its own constructor argument, separate from the _root
   * handed to the superclass.
   */
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final ConstraintLayout searchDevice;

  @NonNull
  public final FrameLayout tipBar;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Backing value for getViewModel; it is null until the subclass's setViewModel stores one.
   */
  @Bindable
  protected SppDevicesViewModel mViewModel;

  /**
   * adContainer and tipBar are both FrameLayout, so swapping them in a call compiles but binds the
   * wrong views; arguments must follow this parameter order exactly.
   */
  protected SppDevicesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, RecyclerView recyclerView, QMUIWindowInsetLayout rootView,
      ConstraintLayout searchDevice, FrameLayout tipBar, QMUITopBarLayout topBar) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.searchDevice = searchDevice;
    this.tipBar = tipBar;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable SppDevicesViewModel viewModel);

  @Nullable
  public SppDevicesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SppDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SppDevicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SppDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<SppDevicesActivityBinding>inflateInternal(inflater, ResourceIds.Layout.spp_devices_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SppDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SppDevicesActivityBinding>inflateInternal(inflater, ResourceIds.Layout.spp_devices_activity, root, attachToRoot, component);
  }

  public static SppDevicesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SppDevicesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library creates for this view, and the result is
    // cast to this type.
    return (SppDevicesActivityBinding)bind(component, view, ResourceIds.Layout.spp_devices_activity);
  }
}
