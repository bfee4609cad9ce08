/*
 * Declares the view references and the viewModel variable for the adv_fragment layout, and the
 * static entry points that create a binding for it. Each inflate overload ends in inflateInternal
 * with that layout id, and each bind overload ends in ViewDataBinding's bind helper; the shorter
 * forms pass DataBindingUtil's default component. Subclasses implement setViewModel and decide how
 * the variable reaches the views.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.ble.adv.AdvViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class AdvFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final RoundTextView tvRawData;

  /**
   * Written only through the abstract setViewModel; getViewModel returns it as last set, possibly
   * null.
   */
  @Bindable
  protected AdvViewModel viewModel;

  /**
   * Receives the views the subclass located; _localFieldCount is the number of observable slots
   * the subclass tracks.
   */
  protected AdvFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, RecyclerView recyclerView, View statusBar, QMUITopBarLayout topBar,
      AppCompatTextView tvCopy, RoundTextView tvRawData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.topBar = topBar;
    this.tvCopy = tvCopy;
    this.tvRawData = tvRawData;
  }

  public abstract void setViewModel(@Nullable AdvViewModel viewModel);

  @Nullable
  public AdvViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AdvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or only laid out against
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdvFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.adv_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AdvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AdvFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.adv_fragment, null, false, component);
  }

  public static AdvFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the generic bind helper to this type for the adv_fragment layout.
    return (AdvFragmentBinding)bind(component, view, ResourceIds.Layout.adv_fragment);
  }
}
