/*
 * Holds the no-record image, the list, the top bar and the view model of the write history screen,
 * and builds itself from the write_history_activity layout. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads reach
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Views come in through the constructor, while binding the
 * view model is left to the abstract setViewModel.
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
import cn.wandersnail.universaldebugging.ui.history.WriteHistoryViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding for write_history_activity. Its variable is viewModel, whose tipShown hides the swipe
 * tip; the tip's close button calls viewModel.hideTip().
 */
public abstract class WriteHistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView noRecordImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * getViewModel returns this field as it stands; it is null until a view model has been stored,
   * and it is protected so a subclass can write it.
   */
  @Bindable
  protected WriteHistoryViewModel mViewModel;

  /**
   * ivNoRecord is kept as noRecordImage; the views are taken as given, not looked up.
   */
  protected WriteHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNoRecord,
      RecyclerView recyclerView,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordImage = ivNoRecord;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable WriteHistoryViewModel viewModel);

  @Nullable
  public WriteHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WriteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the root's layout attributes are dropped and the caller must
   * add the root to a window or parent itself.
   */
  @NonNull
  public static WriteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WriteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WriteHistoryActivityBinding>inflateInternal(inflater, ResourceIds.Layout.write_history_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WriteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WriteHistoryActivityBinding>inflateInternal(inflater, ResourceIds.Layout.write_history_activity, root, attachToRoot, component);
  }

  /**
   * The view must be the root of write_history_activity, as the cast in the two-argument bind
   * requires.
   */
  public static WriteHistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WriteHistoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (WriteHistoryActivityBinding)bind(component, view, ResourceIds.Layout.write_history_activity);
  }
}
