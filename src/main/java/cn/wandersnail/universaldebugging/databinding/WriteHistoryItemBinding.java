/*
 * Holds the WriteHistory of one list row and builds itself from the write_history_item layout. It
 * exposes no view fields, so callers reach the row only through getRoot(). Inflating and binding
 * go through ViewDataBinding.inflateInternal and ViewDataBinding.bind with that layout, using
 * DataBindingUtil.getDefaultComponent() where no component is given.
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

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.data.entity.WriteHistory;

/**
 * Binding for write_history_item, one sent value. Its variable is history, whose encoding and
 * value are shown.
 */
public abstract class WriteHistoryItemBinding extends ViewDataBinding {
  /**
   * getHistory returns this field as it stands; it is null until a history has been stored.
   */
  @Bindable
  protected WriteHistory mHistory;

  /**
   * No views are passed because none are exposed, and the field count goes to ViewDataBinding
   * unchanged.
   */
  protected WriteHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHistory(@Nullable WriteHistory history);

  @Nullable
  public WriteHistory getHistory() {
    return mHistory;
  }

  @NonNull
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout attributes are dropped. The three-argument form,
   * with the list as parent and attachToRoot false, keeps them.
   */
  @NonNull
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WriteHistoryItemBinding>inflateInternal(inflater, ResourceIds.Layout.write_history_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WriteHistoryItemBinding>inflateInternal(inflater, ResourceIds.Layout.write_history_item, root, attachToRoot, component);
  }

  public static WriteHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WriteHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (WriteHistoryItemBinding)bind(component, view, ResourceIds.Layout.write_history_item);
  }
}
