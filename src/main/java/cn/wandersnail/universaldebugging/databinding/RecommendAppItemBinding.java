/*
 * Declares the data-binding contract for the recommend_app_item layout: an exposed icon view and
 * one bindable RecommendApp variable. RecommendAppItemBindingImpl implements the abstract setApp
 * and turns the app's fields into text. The static inflate and bind overloads fill in the default
 * binding component from DataBindingUtil. They then hand off to ViewDataBinding with this layout's
 * id, which resolves the concrete binding.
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

import cn.wandersnail.internal.api.entity.resp.RecommendApp;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.RoundImageView;

public abstract class RecommendAppItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView icon;

  /**
   * Written through the subclass's setApp, which also marks the binding dirty. Assigning the field
   * directly sets no dirty bit, so the views would not refresh.
   */
  @Bindable
  protected RecommendApp mApp;

  protected RecommendAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setApp(@Nullable RecommendApp app);

  @Nullable
  public RecommendApp getApp() {
    return mApp;
  }

  @NonNull
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated item detached, for the caller to
    // add.
    return ViewDataBinding.<RecommendAppItemBinding>inflateInternal(inflater, ResourceIds.Layout.recommend_app_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendAppItemBinding>inflateInternal(inflater, ResourceIds.Layout.recommend_app_item, root, attachToRoot, component);
  }

  public static RecommendAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from recommend_app_item. The layout id tells the library
    // which binding to build.
    return (RecommendAppItemBinding)bind(component, view, ResourceIds.Layout.recommend_app_item);
  }
}
