/*
 * Abstract binding for the goods_item layout that exposes the two price text views and the
 * bindable AppGoods item. The static inflate and bind helpers create or attach the binding for
 * R.layout.goods_item through ViewDataBinding. The concrete subclass supplies setItem, which
 * stores the item and schedules the view update.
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

import cn.wandersnail.internal.api.entity.resp.AppGoods;
import cn.wandersnail.universaldebugging.R;

public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView originPrice;

  @NonNull
  public final AppCompatTextView nowPrice;

  @Bindable
  protected AppGoods mItem;

  protected GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView originPrice, AppCompatTextView nowPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.originPrice = originPrice;
    this.nowPrice = nowPrice;
  }

  public abstract void setItem(@Nullable AppGoods item);

  @Nullable
  public AppGoods getItem() {
    return mItem;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, so a DataBindingComponent registered through DataBindingUtil
    // is applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root may be null; with attachToRoot false the inflated view is returned without being added
    // to root.
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // attached somewhere.
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, null, false, component);
  }

  public static GoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from goods_item; the layout id tells bind which
    // binding to build.
    return (GoodsItemBinding)bind(component, view, R.layout.goods_item);
  }
}
