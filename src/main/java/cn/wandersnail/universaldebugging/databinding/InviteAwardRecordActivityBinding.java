/*
 * Abstract base that gives the award record screen typed access to its layout. The subclass
 * constructor hands in the recycler view and toolbar found in the inflated tree. setViewModel,
 * implemented by InviteAwardRecordActivityBindingImpl, stores the view model and schedules a
 * rebind. Every static inflate and bind method ends in inflateInternal or bind with the
 * invite_award_record_activity layout id, and the overloads without a component pass the default
 * one.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.invite.InviteAwardRecordViewModel;

/**
 * Binding for invite_award_record_activity. Its variable is viewModel, whose total days, loading
 * state and empty list are shown by the layout.
 */
public abstract class InviteAwardRecordActivityBinding extends ViewDataBinding {
  /**
   * Taken from the view with id recyclerView. The binding reads the records only to decide whether
   * to show the empty text, and never writes items into this list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by setViewModel. Null is allowed: the layout then shows 0 days, hides the
   * progress bar and shows the empty text.
   */
  @Bindable
  protected InviteAwardRecordViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes; the Impl passes 3.
   */
  protected InviteAwardRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * The views change on the next pending binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable InviteAwardRecordViewModel viewModel);

  @Nullable
  public InviteAwardRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteAwardRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteAwardRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteAwardRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached.
    return ViewDataBinding.<InviteAwardRecordActivityBinding>inflateInternal(inflater, ResourceIds.Layout.invite_award_record_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static InviteAwardRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteAwardRecordActivityBinding>inflateInternal(inflater, ResourceIds.Layout.invite_award_record_activity, root, attachToRoot, component);
  }

  public static InviteAwardRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteAwardRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (InviteAwardRecordActivityBinding)bind(component, view, ResourceIds.Layout.invite_award_record_activity);
  }
}
