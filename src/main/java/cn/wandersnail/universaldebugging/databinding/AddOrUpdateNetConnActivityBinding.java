/*
 * Gives typed access to the views of the network connection add-or-update layout, including three
 * plain divider Views, and holds the AddOrUpdateConnViewModel that a concrete subclass binds to
 * them. The protected constructor stores each view once in a final field. The static inflate and
 * bind overloads resolve this layout's resource id through ViewDataBinding. The overloads that
 * take no component pass DataBindingUtil's default component into the deprecated overloads, which
 * do the actual work.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * All view fields are final and non-null after construction; viewModel is the only mutable state.
 */
public abstract class AddOrUpdateNetConnActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton saveButton;

  @NonNull
  public final AppCompatEditText hostEditText;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText portEditText;

  @NonNull
  public final View hostLine;

  @NonNull
  public final AppCompatTextView hostLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView portLabel;

  @NonNull
  public final ConstraintLayout hostLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout portLayout;

  @NonNull
  public final View nameLine;

  @NonNull
  public final View portLine;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Written only through the subclass's setViewModel; it is null until a model is set.
   */
  @Bindable
  protected AddOrUpdateConnViewModel viewModel;

  /**
   * Arguments must come in this exact order from the subclass's bindings array; layoutPost is the
   * one stored as portLayout.
   */
  protected AddOrUpdateNetConnActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundButton btnSave, AppCompatEditText etHost,
      AppCompatEditText etName, AppCompatEditText etPort, View hostLine, AppCompatTextView labelHost,
      AppCompatTextView labelName, AppCompatTextView labelPort, ConstraintLayout layoutHost,
      ConstraintLayout layoutName, ConstraintLayout layoutPost, View nameLine, View portLine,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = btnSave;
    this.hostEditText = etHost;
    this.nameEditText = etName;
    this.portEditText = etPort;
    this.hostLine = hostLine;
    this.hostLabel = labelHost;
    this.nameLabel = labelName;
    this.portLabel = labelPort;
    this.hostLayout = layoutHost;
    this.nameLayout = layoutName;
    this.portLayout = layoutPost;
    this.nameLine = nameLine;
    this.portLine = portLine;
    this.topBar = topBar;
  }

  /**
   * Implementations are expected to store the model and rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AddOrUpdateConnViewModel viewModel);

  @Nullable
  public AddOrUpdateConnViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Forwards to the four-argument overload with the default component.
   */
  @NonNull
  public static AddOrUpdateNetConnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached through the deprecated overload, which passes a null root and attachToRoot
   * false.
   */
  @NonNull
  public static AddOrUpdateNetConnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false means the caller must attach the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static AddOrUpdateNetConnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddOrUpdateNetConnActivityBinding>inflateInternal(inflater, R.layout.add_or_update_net_conn_activity, null, false, component);
  }

  /**
   * inflateInternal inflates add_or_update_net_conn_activity and returns its binding cast to this
   * type.
   */
  @Deprecated
  @NonNull
  public static AddOrUpdateNetConnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddOrUpdateNetConnActivityBinding>inflateInternal(inflater, R.layout.add_or_update_net_conn_activity, root, attachToRoot, component);
  }

  /**
   * Forwards to the deprecated overload with the default component.
   */
  public static AddOrUpdateNetConnActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOrUpdateNetConnActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the binding is looked up by this layout id
    // before the cast.
    return (AddOrUpdateNetConnActivityBinding)bind(component, view, R.layout.add_or_update_net_conn_activity);
  }
}
