/*
 * Declares the invite-record screen's view fields and the factory methods that build it. Each
 * inflate or bind overload either adds the default component and forwards, or hands the
 * invite_record_activity layout id to the library. The concrete subclass fills recyclerView,
 * toolbar and tvEmpty from binding slots 1 to 3 and binds no data, so once a binding exists these
 * fields are all it offers.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binding for invite_record_activity: toolbar, list and the empty text. It has no variables.
 */
public abstract class InviteRecordActivityBinding extends ViewDataBinding {
  /**
   * Taken from slot 1, matched by the recyclerView id, and not null once bound.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * The subclass calls this with a local field count of 0, since nothing in this layout is
   * observed.
   */
  protected InviteRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      Toolbar toolbar,
      AppCompatTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static InviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back detached, and its layout_ attributes
    // get no LayoutParams until it is added to a parent.
    return ViewDataBinding.<InviteRecordActivityBinding>inflateInternal(inflater, ResourceIds.Layout.invite_record_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static InviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteRecordActivityBinding>inflateInternal(inflater, ResourceIds.Layout.invite_record_activity, root, attachToRoot, component);
  }

  public static InviteRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (InviteRecordActivityBinding)bind(component, view, ResourceIds.Layout.invite_record_activity);
  }
}
