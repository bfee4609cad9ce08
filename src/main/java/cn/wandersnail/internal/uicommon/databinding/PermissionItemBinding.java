/*
 * Gives typed access to one permission row: the static inflate and bind methods create or attach a
 * binding for the permission_item layout, and the generated subclass supplies the two setters.
 * Callers set item and last, and the binding refreshes the row on a later pass; the getters only
 * return the values last set.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.uicommon.R;
import cn.wandersnail.internal.uicommon.privacy.PermissionInfo;

/**
 * Binding for permission_item, one permission with its grant state. Its variables are item and
 * last; the last row hides its divider.
 */
public abstract class PermissionItemBinding extends ViewDataBinding {
  /**
   * The row's container, taken from the binding slot that is mapped to its id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Held here for getItem; only the subclass setter writes it, and that setter also flags the row
   * for rebinding.
   */
  @Bindable
  protected PermissionInfo mItem;

  @Bindable
  protected boolean mLast;

  protected PermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
  }

  /**
   * The subclass implements this: it stores the value, marks the text views dirty and schedules a
   * rebind.
   */
  public abstract void setItem(@Nullable PermissionInfo item);

  @Nullable
  public PermissionInfo getItem() {
    return mItem;
  }

  public abstract void setLast(boolean last);

  public boolean getLast() {
    return mLast;
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout params for the row's
   * root and does not receive the row.
   */
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the layout params on the XML root are not applied.
   */
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, root, attachToRoot, component);
  }

  public static PermissionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (PermissionItemBinding)bind(component, view, R.layout.permission_item);
  }
}
