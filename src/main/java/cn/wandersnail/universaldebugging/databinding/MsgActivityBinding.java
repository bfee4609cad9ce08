/*
 * Typed data-binding contract for the message screen. It exposes the screen's app bar, toolbar,
 * progress bar, list and empty-state image, plus a bindable MessageViewModel that a concrete
 * subclass applies. The static inflate and bind overloads all end in ViewDataBinding with the
 * message layout id, and the shorter ones supply DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.msg.MessageViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MsgActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from the ivNoRecord constructor argument, so its name differs from the parameter it
   * comes from.
   */
  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  protected MsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatImageView ivNoRecord, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar) {
    // The local field count passed up sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyImage = ivNoRecord;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root, which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MsgActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, ResourceIds.Layout.msg_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, ResourceIds.Layout.msg_activity, null, false, component);
  }

  @Deprecated
  public static MsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's layout belongs to another binding class.
    return (MsgActivityBinding)bind(component, view, ResourceIds.Layout.msg_activity);
  }
}
