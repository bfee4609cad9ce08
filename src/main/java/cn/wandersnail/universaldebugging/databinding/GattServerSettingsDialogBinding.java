/*
 * Gives typed access to the views of the gatt_server_settings_dialog layout: fourteen views held
 * as final fields, plus a bindable slot for a GattServerViewModel. The binding logic, including
 * setViewModel, lives in the concrete subclass. Callers get an instance through inflate or bind.
 * The non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the fixed layout id to the data binding library.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerViewModel;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class GattServerSettingsDialogBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, from the view the subclass
   * passes in at that position.
   */
  @NonNull
  public final RoundButton btnClearScreen;

  @NonNull
  public final RoundButton btnPauseOrResume;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  @NonNull
  public final AppCompatCheckBox chkSimplify;

  @NonNull
  public final FrameLayout delaySelectLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout layoutEncoding;

  @NonNull
  public final AppCompatRadioButton rbLoop;

  @NonNull
  public final AppCompatRadioButton rbWriteReply;

  @NonNull
  public final RadioGroup rgNotifyRespMode;

  @NonNull
  public final RoundTextView tvEncoding;

  @NonNull
  public final AppCompatTextView tvLogPrinting;

  @NonNull
  public final AppCompatTextView tvNotifyDelay;

  @NonNull
  public final AppCompatTextView tvNotifyRespMode;

  @Bindable
  protected GattServerViewModel mViewModel;

  /**
   * _localFieldCount tells the base ViewDataBinding how many observable fields the subclass will
   * register. The remaining arguments are the views, stored in the same order as the fields.
   */
  protected GattServerSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnClearScreen, RoundButton btnPauseOrResume, AppCompatCheckBox chkAutoScroll,
      AppCompatCheckBox chkSimplify, FrameLayout delaySelectLayout, View divider,
      FrameLayout layoutEncoding, AppCompatRadioButton rbLoop, AppCompatRadioButton rbWriteReply,
      RadioGroup rgNotifyRespMode, RoundTextView tvEncoding, AppCompatTextView tvLogPrinting,
      AppCompatTextView tvNotifyDelay, AppCompatTextView tvNotifyRespMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearScreen = btnClearScreen;
    this.btnPauseOrResume = btnPauseOrResume;
    this.chkAutoScroll = chkAutoScroll;
    this.chkSimplify = chkSimplify;
    this.delaySelectLayout = delaySelectLayout;
    this.divider = divider;
    this.layoutEncoding = layoutEncoding;
    this.rbLoop = rbLoop;
    this.rbWriteReply = rbWriteReply;
    this.rgNotifyRespMode = rgNotifyRespMode;
    this.tvEncoding = tvEncoding;
    this.tvLogPrinting = tvLogPrinting;
    this.tvNotifyDelay = tvNotifyDelay;
    this.tvNotifyRespMode = tvNotifyRespMode;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind; null is
   * accepted and makes the bound views fall back to their defaults.
   */
  public abstract void setViewModel(@Nullable GattServerViewModel viewModel);

  @Nullable
  public GattServerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and passes attachToRoot through unchanged.
   */
  @NonNull
  public static GattServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static GattServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component.
   */
  public static GattServerSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in this overload or the next one, which give inflateInternal this
   * layout's id so that the returned binding matches the layout.
   */
  @Deprecated
  @NonNull
  public static GattServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GattServerSettingsDialogBinding>inflateInternal(inflater, R.layout.gatt_server_settings_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GattServerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GattServerSettingsDialogBinding>inflateInternal(inflater, R.layout.gatt_server_settings_dialog, null, false, component);
  }

  /**
   * The library's result is cast to this type, so the view must be the root of this layout for the
   * cast to hold.
   */
  @Deprecated
  public static GattServerSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (GattServerSettingsDialogBinding)bind(component, view, R.layout.gatt_server_settings_dialog);
  }
}
