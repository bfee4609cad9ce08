/*
 * Abstract data-binding class for login_activity. It keeps the close button and six sign-in views
 * in final fields, plus a bindable LoginViewModel whose setter a subclass provides. The static
 * inflate and bind methods pass DataBindingUtil's default component unless one is given. They end
 * in ViewDataBinding.inflateInternal or bind, which find the binding through the mapper chain; the
 * package mapper constructs LoginActivityBindingImpl for this layout.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.uicommon.R;
import cn.wandersnail.internal.uicommon.login.LoginViewModel;

/**
 * Binding for login_activity. Its variable is viewModel: the sign-in buttons show by the
 * platforms supported, and the agree box and policy links are bound to it.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView loginBaiDu;

  @NonNull
  public final AppCompatTextView loginDouYin;

  @NonNull
  public final AppCompatTextView loginEmail;

  @NonNull
  public final AppCompatTextView loginQQ;

  @NonNull
  public final AppCompatTextView loginWeiBo;

  @NonNull
  public final AppCompatTextView loginWeiXin;

  /**
   * Bindable property listed as viewModel, id 25, in the mapper's name table; null until set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close,
      AppCompatTextView loginBaiDu,
      AppCompatTextView loginDouYin,
      AppCompatTextView loginEmail,
      AppCompatTextView loginQQ,
      AppCompatTextView loginWeiBo,
      AppCompatTextView loginWeiXin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.loginBaiDu = loginBaiDu;
    this.loginDouYin = loginDouYin;
    this.loginEmail = loginEmail;
    this.loginQQ = loginQQ;
    this.loginWeiBo = loginWeiBo;
    this.loginWeiXin = loginWeiXin;
  }

  /**
   * Implemented by a subclass; getViewModel below returns whatever mViewModel holds.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.login_activity and gets the binding through
    // DataBindingUtil's mapper chain; the type argument only casts the result.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view rather than inflating one.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
