/*
 * Gives typed access to the views of the MQTT client add-or-update layout and holds the
 * AddOrUpdateClientViewModel that a concrete subclass binds to them. Each view reference is a
 * final field that the protected constructor fills once from arguments the subclass supplies. The
 * static inflate and bind overloads all resolve this layout's resource id through ViewDataBinding.
 * The overloads that take no component pass DataBindingUtil's default component into the
 * deprecated overloads, which do the actual work.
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
import cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The view fields are final, annotated non-null and assigned only in the constructor, so they stay
 * fixed for the life of the binding; only viewModel changes.
 */
public abstract class AddOrUpdateMqttClientActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton saveButton;

  @NonNull
  public final AppCompatEditText hostEditText;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatEditText usernameEditText;

  @NonNull
  public final AppCompatTextView hostLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final AppCompatTextView usernameLabel;

  @NonNull
  public final ConstraintLayout hostLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final ConstraintLayout usernameLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Written only through the subclass's setViewModel; it is null until a view model has been set,
   * and getViewModel returns whatever is stored at that moment.
   */
  @Bindable
  protected AddOrUpdateClientViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves, and the remaining
   * arguments must be in the order that the subclass pulls them out of its bindings array.
   */
  protected AddOrUpdateMqttClientActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundButton btnSave, AppCompatEditText etHost,
      AppCompatEditText etName, AppCompatEditText etPassword, AppCompatEditText etUsername,
      AppCompatTextView labelHost, AppCompatTextView labelName, AppCompatTextView labelPassword,
      AppCompatTextView labelUsername, ConstraintLayout layoutHost, ConstraintLayout layoutName,
      ConstraintLayout layoutPassword, ConstraintLayout layoutUsername,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = btnSave;
    this.hostEditText = etHost;
    this.nameEditText = etName;
    this.passwordEditText = etPassword;
    this.usernameEditText = etUsername;
    this.hostLabel = labelHost;
    this.nameLabel = labelName;
    this.passwordLabel = labelPassword;
    this.usernameLabel = labelUsername;
    this.hostLayout = layoutHost;
    this.nameLayout = layoutName;
    this.passwordLayout = layoutPassword;
    this.usernameLayout = layoutUsername;
    this.topBar = topBar;
  }

  /**
   * Implementations must store the model and then trigger a rebind so the views reflect it; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable AddOrUpdateClientViewModel viewModel);

  @Nullable
  public AddOrUpdateClientViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static AddOrUpdateMqttClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent by way of the deprecated overload, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static AddOrUpdateMqttClientActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the layout is inflated detached, so the caller must
   * add the returned root view to a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static AddOrUpdateMqttClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddOrUpdateMqttClientActivityBinding>inflateInternal(inflater, R.layout.add_or_update_mqtt_client_activity, null, false, component);
  }

  /**
   * inflateInternal inflates this layout's resource id and returns the binding created for it,
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static AddOrUpdateMqttClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddOrUpdateMqttClientActivityBinding>inflateInternal(inflater, R.layout.add_or_update_mqtt_client_activity, root, attachToRoot, component);
  }

  /**
   * Forwards to the deprecated overload with the default component.
   */
  public static AddOrUpdateMqttClientActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOrUpdateMqttClientActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the base bind call looks the binding up by
    // this layout id before the cast.
    return (AddOrUpdateMqttClientActivityBinding)bind(component, view, R.layout.add_or_update_mqtt_client_activity);
  }
}
