/*
 * Abstract data binding for the pay_activity layout, exposing the goods RecyclerView, the top bar
 * and the tvPay RoundTextView, plus a bindable PayViewModel. The static inflate and bind helpers
 * create or attach the binding for R.layout.pay_activity through ViewDataBinding. The concrete
 * subclass implements setViewModel and connects the view model's values and click handling to the
 * views.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.vip.PayViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final RoundTextView tvPay;

  @Bindable
  protected PayViewModel mViewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass uses; the implementation passes
   * 4.
   */
  protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView goodsList, QMUITopBarLayout topBar, RoundTextView tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsList = goodsList;
    this.topBar = topBar;
    this.tvPay = tvPay;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @Nullable
  public PayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a DataBindingComponent set through DataBindingUtil is
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null; with attachToRoot false the view is returned without being added to root.
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params until it is attached.
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, null, false, component);
  }

  public static PayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pay_activity.
    return (PayActivityBinding)bind(component, view, R.layout.pay_activity);
  }
}
