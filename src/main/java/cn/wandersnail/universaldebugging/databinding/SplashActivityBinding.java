/*
 * Declares the data-binding holder for the splash layout: three id-bearing views as final fields,
 * plus a bindable app-name value whose setter is left to a subclass. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with the splash layout id. Both bind overloads go through
 * ViewDataBinding's static bind with that same id, so the library builds the concrete class while
 * callers see only this abstract type. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.RoundImageView;

public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Backing value for getAppName; it is null until a subclass's setAppName writes it.
   */
  @Bindable
  protected CharSequence mAppName;

  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RoundImageView ivLogo, LinearLayout layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivLogo = ivLogo;
    this.layoutBottom = layoutBottom;
  }

  /**
   * The implementation shown stores the value, marks it dirty and requests a rebind so the
   * layout's text follows it.
   */
  public abstract void setAppName(@Nullable CharSequence appName);

  @Nullable
  public CharSequence getAppName() {
    return mAppName;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: it passes a null parent and false.
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, ResourceIds.Layout.splash_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, ResourceIds.Layout.splash_activity, root, attachToRoot, component);
  }

  public static SplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view; the result is then
    // cast to this type.
    return (SplashActivityBinding)bind(component, view, ResourceIds.Layout.splash_activity);
  }
}
