/*
 * Abstract base that gives the invite screen typed access to its views. The subclass constructor
 * hands in the award record, copy code, invite record and share buttons, the toolbar and the rules
 * text. setViewModel, implemented by InviteFriendActivityBindingImpl, stores the view model and
 * schedules a rebind. Every inflate and bind overload uses the invite_friend_activity layout id,
 * and those without a component pass the default one.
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
import cn.wandersnail.universaldebugging.ui.invite.InviteFriendViewModel;

/**
 * Binding for invite_friend_activity. Its variable is viewModel, whose invite code, rewards,
 * loading state and share availability are shown by the layout.
 */
public abstract class InviteFriendActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAwardRecord;

  @NonNull
  public final AppCompatTextView btnCopyCode;

  @NonNull
  public final AppCompatTextView btnInviteRecord;

  /**
   * Each rebind also sets this view's visibility: it is hidden while noShareUrl holds true and
   * shown when that value is false or null.
   */
  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The binding writes nothing to this view.
   */
  @NonNull
  public final AppCompatTextView tvRules;

  /**
   * Written only by setViewModel. With null, the code text is empty, both rewards read 0 days, the
   * sign-in text says every 0 friends, the share button shows and the progress bar is hidden.
   */
  @Bindable
  protected InviteFriendViewModel mViewModel;

  /**
   * _localFieldCount counts the observed LiveData slots; the Impl passes 6, one for each view
   * model field it reads.
   */
  protected InviteFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAwardRecord,
      AppCompatTextView btnCopyCode,
      AppCompatTextView btnInviteRecord,
      AppCompatTextView btnShare,
      Toolbar toolbar,
      AppCompatTextView tvRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAwardRecord = btnAwardRecord;
    this.btnCopyCode = btnCopyCode;
    this.btnInviteRecord = btnInviteRecord;
    this.btnShare = btnShare;
    this.toolbar = toolbar;
    this.tvRules = tvRules;
  }

  /**
   * The views change on the next pending binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable InviteFriendViewModel viewModel);

  @Nullable
  public InviteFriendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InviteFriendActivityBinding>inflateInternal(inflater, ResourceIds.Layout.invite_friend_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static InviteFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteFriendActivityBinding>inflateInternal(inflater, ResourceIds.Layout.invite_friend_activity, root, attachToRoot, component);
  }

  public static InviteFriendActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteFriendActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (InviteFriendActivityBinding)bind(component, view, ResourceIds.Layout.invite_friend_activity);
  }
}
