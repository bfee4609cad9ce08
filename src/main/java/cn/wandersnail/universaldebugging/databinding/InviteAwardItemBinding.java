/*
 * Declares the typed binding for one invite award record row. It holds three text views for days,
 * reason and time, plus a bindable RegisterInviteAwardRecordItem in mItem. The constructor assigns
 * the views once. The static inflate and bind overloads all pass this layout's id to
 * ViewDataBinding, which returns the concrete binding. setItem is left to that subclass, and
 * getItem only returns what was stored.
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

import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem;
import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binding for invite_award_item, one award record row. Its variable is item; time, reason and days
 * are written by the adapter.
 */
public abstract class InviteAwardItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvTime;

  @Bindable
  protected RegisterInviteAwardRecordItem mItem;

  /**
   * The parameters map one to one onto fields of the same names, in order days, reason, time.
   */
  protected InviteAwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDays,
      AppCompatTextView tvReason,
      AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDays = tvDays;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
  }

  /**
   * Abstract, so whether setting an item refreshes the views is up to the subclass.
   */
  public abstract void setItem(@Nullable RegisterInviteAwardRecordItem item);

  @Nullable
  public RegisterInviteAwardRecordItem getItem() {
    // Null until setItem is called.
    return mItem;
  }

  @NonNull
  public static InviteAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteAwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the list must attach the returned root itself.
    return ViewDataBinding.<InviteAwardItemBinding>inflateInternal(inflater, ResourceIds.Layout.invite_award_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static InviteAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and with attachToRoot true also receives the
    // view.
    return ViewDataBinding.<InviteAwardItemBinding>inflateInternal(inflater, ResourceIds.Layout.invite_award_item, root, attachToRoot, component);
  }

  public static InviteAwardItemBinding bind(@NonNull View view) {
    // The view passed must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteAwardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (InviteAwardItemBinding)bind(component, view, ResourceIds.Layout.invite_award_item);
  }
}
