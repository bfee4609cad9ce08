/*
 * Abstract data-binding class for the daily log screen. It exposes the filter bar, the no-record
 * image, the list view and the top bar, and holds a bindable DailyLogViewModel in mViewModel. Its
 * static bind and inflate factories resolve the daily_log_activity layout and cast the binding to
 * this type. A subclass implements setViewModel and fills the views from the view model.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.log.DailyLogViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class DailyLogActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final AppCompatImageView ivNoRecord;

  @NonNull
  public final ListView listView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @Bindable
  protected DailyLogViewModel mViewModel;

  /**
   * The list view is received as lv and stored in the listView field. The views come already
   * located by the subclass.
   */
  protected DailyLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filter, AppCompatImageView ivNoRecord, ListView lv,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.ivNoRecord = ivNoRecord;
    this.listView = lv;
    this.topBar = topBar;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable DailyLogViewModel viewModel);

  @Nullable
  public DailyLogViewModel getViewModel() {
    return mViewModel;
  }

  public static DailyLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the daily_log_activity layout and casts the result to
    // this type.
    return (DailyLogActivityBinding)bind(component, view, ResourceIds.Layout.daily_log_activity);
  }

  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot flag are handed to inflateInternal unchanged, so attaching follows
    // the caller's arguments.
    return (DailyLogActivityBinding)inflateInternal(inflater, ResourceIds.Layout.daily_log_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // container.
    return (DailyLogActivityBinding)inflateInternal(inflater, ResourceIds.Layout.daily_log_activity, null, false, component);
  }
}
