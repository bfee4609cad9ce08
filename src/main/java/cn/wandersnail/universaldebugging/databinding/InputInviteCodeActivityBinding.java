/*
 * Declares the typed binding for the invite code screen, exposing only the close button, toolbar
 * and tips text. The code field and submit button stay private in
 * InputInviteCodeActivityBindingImpl and are reached only through the view model. Once a model is
 * set, the Impl observes viewModel.code as its one local LiveData field and copies its value into
 * the field on each rebind. Edited text goes back into that LiveData, and the submit button calls
 * submitInviteCode.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeViewModel;

/**
 * Binding for input_invite_code_activity. Its variable is viewModel: the code field is two-way
 * bound to viewModel.code and the submit button calls viewModel.submitInviteCode().
 */
public abstract class InputInviteCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTips;

  @Bindable
  protected InputInviteCodeViewModel mViewModel;

  /**
   * Only three views are exposed; the Impl passes 1 as the local field count for the observed
   * LiveData.
   */
  protected InputInviteCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnClose,
      Toolbar toolbar,
      AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  /**
   * The Impl sets flag 0x2, notifies id 25 and schedules a rebind. A null model drops the LiveData
   * observer, clears the field text, and makes submit clicks do nothing.
   */
  public abstract void setViewModel(@Nullable InputInviteCodeViewModel viewModel);

  @Nullable
  public InputInviteCodeViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static InputInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the activity must set the returned root as its
    // content.
    return ViewDataBinding.<InputInviteCodeActivityBinding>inflateInternal(inflater, ResourceIds.Layout.input_invite_code_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static InputInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and with attachToRoot true also receives the
    // view.
    return ViewDataBinding.<InputInviteCodeActivityBinding>inflateInternal(inflater, ResourceIds.Layout.input_invite_code_activity, root, attachToRoot, component);
  }

  public static InputInviteCodeActivityBinding bind(@NonNull View view) {
    // The view passed must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputInviteCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (InputInviteCodeActivityBinding)bind(component, view, ResourceIds.Layout.input_invite_code_activity);
  }
}
