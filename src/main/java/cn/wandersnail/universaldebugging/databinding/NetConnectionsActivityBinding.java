/*
 * Declares the data binding for the net connections screen: public final references to six views
 * of its layout, and a bindable view model slot whose setter is left to a subclass. All the static
 * inflate and bind helpers end in the overloads that take a component. Those overloads pass the
 * layout resource to the ViewDataBinding machinery and cast the result to this type. The helpers
 * without a component argument use DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.net.NetConnectionsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class NetConnectionsActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ConstraintLayout topTip;

  /**
   * getViewModel reads this field; the subclass's setViewModel writes it and also schedules a
   * rebind.
   */
  @Bindable
  protected NetConnectionsViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the net
   * connections implementation passes 1.
   */
  protected NetConnectionsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FloatingActionButton fabAdd, AppCompatImageView ivIndicator,
      RecyclerView recyclerView, QMUITopBarLayout topBar, ConstraintLayout topTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.fabAdd = fabAdd;
    this.ivIndicator = ivIndicator;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.topTip = topTip;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable NetConnectionsViewModel viewModel);

  @Nullable
  public NetConnectionsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NetConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NetConnectionsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for net_connections_activity being of this type.
    return (NetConnectionsActivityBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.net_connections_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NetConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return (NetConnectionsActivityBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.net_connections_activity, null, false, component);
  }

  @Deprecated
  public static NetConnectionsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, using the same layout id for the lookup.
    return (NetConnectionsActivityBinding)bind(component, view, ResourceIds.Layout.net_connections_activity);
  }
}
