/*
 * Declares the data-binding type for the ble_scan_activity layout: seven view fields plus a
 * bindable BleScanViewModel variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and casts the result
 * to this type. The overloads without a component argument pass DataBindingUtil's default
 * component. Subclasses supply setViewModel, which writes mViewModel, and getViewModel reads it
 * back.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public abstract class BleScanActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView noPermissionText;

  /**
   * Null until setViewModel is called. Subclasses write it, and getViewModel only reads it.
   */
  @Bindable
  protected BleScanViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. Some parameter names
   * differ from the fields they fill: advFragContainer becomes fragmentContainer, layoutProgress
   * becomes progressLayout, and tvNoPermission becomes noPermissionText.
   */
  protected BleScanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout advFragContainer, DrawerLayout drawerLayout, LinearLayout layoutProgress,
      RecyclerView recyclerView, QMUIPullRefreshLayout refreshLayout, QMUITopBarLayout topBar,
      AppCompatTextView tvNoPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = advFragContainer;
    this.drawerLayout = drawerLayout;
    this.progressLayout = layoutProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.noPermissionText = tvNoPermission;
  }

  public abstract void setViewModel(@Nullable BleScanViewModel viewModel);

  @Nullable
  public BleScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BleScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BleScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BleScanActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ble_scan_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BleScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BleScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BleScanActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ble_scan_activity, null, false, component);
  }

  public static BleScanActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BleScanActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails with ClassCastException if the binding built for the view is not of this
    // type.
    return (BleScanActivityBinding)ViewDataBinding.bind(component, view, R.layout.ble_scan_activity);
  }
}
