/*
 * Declares the invitee row's time field and its item variable, plus factory methods that either
 * add the default component or pass the invitee_item layout id to the library. setItem is left to
 * the concrete subclass, and getItem reads back the protected mItem field.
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

import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord;
import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binding for invitee_item, one invited user. Its variable is item; tvTime is written by the
 * adapter.
 */
public abstract class InviteeItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTime;

  @Bindable
  protected RegisterInviteRecord mItem;

  protected InviteeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  /**
   * This is abstract here, so how a new item reaches tvTime or any other view depends on the
   * subclass.
   */
  public abstract void setItem(@Nullable RegisterInviteRecord item);

  @Nullable
  public RegisterInviteRecord getItem() {
    // Returns the stored reference as it stands, with no copy, and null when no item has been set.
    return mItem;
  }

  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InviteeItemBinding>inflateInternal(inflater, ResourceIds.Layout.invitee_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the returned binding is for the row just
    // added, not for root.
    return ViewDataBinding.<InviteeItemBinding>inflateInternal(inflater, ResourceIds.Layout.invitee_item, root, attachToRoot, component);
  }

  public static InviteeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (InviteeItemBinding)bind(component, view, ResourceIds.Layout.invitee_item);
  }
}
