/*
 * Declares the data-bound view holder for the log management screen: the empty-state image, the
 * record list and the top bar. It also holds a bindable view model whose setter a subclass
 * provides. Every inflate and bind overload ends in the ViewDataBinding helpers with the
 * log_mgr_activity layout, and uses the default binding component when none is passed.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.log.LogMgrViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class LogMgrActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView noRecordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Set only through setViewModel; getViewModel returns the value last set, or null.
   */
  @Bindable
  protected LogMgrViewModel viewModel;

  protected LogMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView noRecordView, RecyclerView recyclerView, QMUITopBarLayout topBar) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordView = noRecordView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable LogMgrViewModel viewModel);

  @Nullable
  public LogMgrViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the layout and its binding object in one step.
    return ViewDataBinding.<LogMgrActivityBinding>inflateInternal(inflater, ResourceIds.Layout.log_mgr_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogMgrActivityBinding>inflateInternal(inflater, ResourceIds.Layout.log_mgr_activity, null, false, component);
  }

  public static LogMgrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogMgrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding for this view is resolved through the log_mgr_activity layout id and cast to
    // this type.
    return (LogMgrActivityBinding)bind(component, view, ResourceIds.Layout.log_mgr_activity);
  }
}
