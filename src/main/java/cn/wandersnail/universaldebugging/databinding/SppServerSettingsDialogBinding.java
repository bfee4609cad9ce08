/*
 * Holds typed references to the seven views of the SPP server settings dialog layout plus a
 * bindable SppServerViewModel, and offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Every factory hands the same layout id to the
 * ViewDataBinding base class, which builds the concrete subclass. The overloads without a
 * component fill in DataBindingUtil's default component. After a factory returns, callers pass a
 * view model through setViewModel, and the concrete subclass pushes its values into these views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

/**
 * Subclasses must implement setViewModel. getViewModel returns whatever was last stored in
 * mViewModel, which is null before any assignment.
 */
public abstract class SppServerSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton clearScreenButton;

  @NonNull
  public final RoundButton pauseButton;

  @NonNull
  public final RoundButton discoverableButton;

  @NonNull
  public final AppCompatCheckBox autoScrollCheckBox;

  @NonNull
  public final AppCompatCheckBox responseCheckBox;

  @NonNull
  public final AppCompatCheckBox simplifyCheckBox;

  @NonNull
  public final RoundTextView showEncodingView;

  /**
   * Marked bindable so property-change notifications can refer to it. Subclasses write it, and
   * this class only reads it.
   */
  @Bindable
  protected SppServerViewModel mViewModel;

  /**
   * Parameter names differ from field names, so btnPauseOrResume lands in pauseButton and
   * btnRequestDiscoverable in discoverableButton. _localFieldCount goes straight to the base
   * class.
   */
  protected SppServerSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnClearScreen, RoundButton btnPauseOrResume, RoundButton btnRequestDiscoverable,
      AppCompatCheckBox chkAutoScroll, AppCompatCheckBox chkResponse, AppCompatCheckBox chkSimplify,
      RoundTextView tvShowEncoding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearScreenButton = btnClearScreen;
    this.pauseButton = btnPauseOrResume;
    this.discoverableButton = btnRequestDiscoverable;
    this.autoScrollCheckBox = chkAutoScroll;
    this.responseCheckBox = chkResponse;
    this.simplifyCheckBox = chkSimplify;
    this.showEncodingView = tvShowEncoding;
  }

  public abstract void setViewModel(@Nullable SppServerViewModel viewModel);

  @Nullable
  public SppServerViewModel getViewModel() {
    return mViewModel;
  }

  public static SppServerSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SppServerSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, so this cast throws ClassCastException if the
    // binding built for the layout is of another type.
    return (SppServerSettingsDialogBinding)bind(component, view, ResourceIds.Layout.spp_server_settings_dialog);
  }

  @NonNull
  public static SppServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SppServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SppServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the returned root view is not yet
    // attached to any ViewGroup.
    return (SppServerSettingsDialogBinding)inflateInternal(inflater, ResourceIds.Layout.spp_server_settings_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SppServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SppServerSettingsDialogBinding)inflateInternal(inflater, ResourceIds.Layout.spp_server_settings_dialog, root, attachToRoot, component);
  }
}
