/*
 * Binds the views of the usb_connection_activity layout to typed final fields and carries one
 * bindable UsbConnectionViewModel for layout expressions. Every static factory ends in
 * ViewDataBinding. The non-deprecated inflate and bind overloads fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads. Those pass R.layout.usb_connection_activity
 * to inflateInternal or to the base bind. The constructor only stores views that are already
 * resolved, so each field is fixed for the object's lifetime. The view model goes in through the
 * abstract setViewModel, implemented by a concrete subclass, and comes back out through
 * getViewModel.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract because setViewModel has no body here, so instances come only from a subclass, reached
 * through the inflate and bind factories below.
 */
public abstract class UsbConnectionActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton btnWrite;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  /**
   * A plain ToggleButton, while the six toggle fields further down are AppCompatToggleButton; all
   * are CompoundButtons, so isChecked works the same on each.
   */
  @NonNull
  public final ToggleButton chkLoop;

  @NonNull
  public final AppCompatCheckBox chkShowTimestamp;

  @NonNull
  public final ClearEditText etAsciiValue;

  @NonNull
  public final AppCompatEditText etDelay;

  @NonNull
  public final ClearEditText etFilter;

  @NonNull
  public final ClearEditText etHexValue;

  /**
   * Shares the AppCompatEditText type with etDelay, so the two are told apart only by field, not
   * by type.
   */
  @NonNull
  public final AppCompatEditText etSplitDelay;

  @NonNull
  public final AppCompatImageView ivFastSend;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  /**
   * ivReceiveColor and ivSendColor are plain View despite the iv prefix, so ImageView methods such
   * as setImageResource are not available on them.
   */
  @NonNull
  public final View ivReceiveColor;

  @NonNull
  public final View ivSendColor;

  @NonNull
  public final AppCompatImageView ivWriteHistory;

  @NonNull
  public final AppCompatImageView ivWriteIndicator;

  @NonNull
  public final FrameLayout layoutEncoding;

  @NonNull
  public final ConstraintLayout layoutReceiveSetting;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final LinearLayout layoutToEnterLogSelectTip;

  @NonNull
  public final FrameLayout layoutValue;

  @NonNull
  public final RelativeLayout layoutWrite;

  @NonNull
  public final ConstraintLayout layoutWriteSettings;

  @NonNull
  public final ListView listView;

  /**
   * The six toggle fields share one type and sit next to each other in the constructor, so their
   * relative order there must match the field assignments.
   */
  @NonNull
  public final AppCompatToggleButton toggleCD;

  @NonNull
  public final AppCompatToggleButton toggleCTS;

  @NonNull
  public final AppCompatToggleButton toggleDSR;

  @NonNull
  public final AppCompatToggleButton toggleDTR;

  @NonNull
  public final AppCompatToggleButton toggleRI;

  @NonNull
  public final AppCompatToggleButton toggleRTS;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDelay;

  @NonNull
  public final AppCompatTextView tvReceive;

  @NonNull
  public final AppCompatTextView tvSendIndicator;

  @NonNull
  public final RoundTextView tvShowEncoding;

  @NonNull
  public final AppCompatTextView tvSplitDelay;

  @NonNull
  public final RoundTextView tvWriteEncoding;

  @NonNull
  public final AppCompatTextView writeDivider;

  @Bindable
  protected UsbConnectionViewModel mViewModel;

  /**
   * Views are passed by position, so the argument order must match the fields exactly; several
   * share a type, such as the six AppCompatToggleButton and four AppCompatImageView parameters,
   * and a swap would still compile but wire the wrong view.
   */
  protected UsbConnectionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, RoundButton btnWrite,
      AppCompatCheckBox chkAutoScroll, ToggleButton chkLoop, AppCompatCheckBox chkShowTimestamp,
      ClearEditText etAsciiValue, AppCompatEditText etDelay, ClearEditText etFilter,
      ClearEditText etHexValue, AppCompatEditText etSplitDelay, AppCompatImageView ivFastSend,
      AppCompatImageView ivFullScreen, View ivReceiveColor, View ivSendColor,
      AppCompatImageView ivWriteHistory, AppCompatImageView ivWriteIndicator,
      FrameLayout layoutEncoding, ConstraintLayout layoutReceiveSetting,
      ConstraintLayout layoutState, LinearLayout layoutToEnterLogSelectTip, FrameLayout layoutValue,
      RelativeLayout layoutWrite, ConstraintLayout layoutWriteSettings, ListView listView,
      AppCompatToggleButton toggleCD, AppCompatToggleButton toggleCTS,
      AppCompatToggleButton toggleDSR, AppCompatToggleButton toggleDTR,
      AppCompatToggleButton toggleRI, AppCompatToggleButton toggleRTS, Toolbar toolbar,
      AppCompatTextView tvDelay, AppCompatTextView tvReceive, AppCompatTextView tvSendIndicator,
      RoundTextView tvShowEncoding, AppCompatTextView tvSplitDelay, RoundTextView tvWriteEncoding,
      AppCompatTextView writeDivider) {
    // Java requires super to run first; _localFieldCount tells ViewDataBinding how many observed
    // local fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnWrite = btnWrite;
    this.chkAutoScroll = chkAutoScroll;
    this.chkLoop = chkLoop;
    this.chkShowTimestamp = chkShowTimestamp;
    this.etAsciiValue = etAsciiValue;
    this.etDelay = etDelay;
    this.etFilter = etFilter;
    this.etHexValue = etHexValue;
    this.etSplitDelay = etSplitDelay;
    this.ivFastSend = ivFastSend;
    this.ivFullScreen = ivFullScreen;
    this.ivReceiveColor = ivReceiveColor;
    this.ivSendColor = ivSendColor;
    this.ivWriteHistory = ivWriteHistory;
    this.ivWriteIndicator = ivWriteIndicator;
    this.layoutEncoding = layoutEncoding;
    this.layoutReceiveSetting = layoutReceiveSetting;
    this.layoutState = layoutState;
    this.layoutToEnterLogSelectTip = layoutToEnterLogSelectTip;
    this.layoutValue = layoutValue;
    this.layoutWrite = layoutWrite;
    this.layoutWriteSettings = layoutWriteSettings;
    this.listView = listView;
    this.toggleCD = toggleCD;
    this.toggleCTS = toggleCTS;
    this.toggleDSR = toggleDSR;
    this.toggleDTR = toggleDTR;
    this.toggleRI = toggleRI;
    this.toggleRTS = toggleRTS;
    this.toolbar = toolbar;
    this.tvDelay = tvDelay;
    this.tvReceive = tvReceive;
    this.tvSendIndicator = tvSendIndicator;
    this.tvShowEncoding = tvShowEncoding;
    this.tvSplitDelay = tvSplitDelay;
    this.tvWriteEncoding = tvWriteEncoding;
    this.writeDivider = writeDivider;
  }

  /**
   * No body here: the implementing subclass decides how the view model is stored and how bound
   * expressions refresh, and the annotation allows null.
   */
  public abstract void setViewModel(@Nullable UsbConnectionViewModel viewModel);

  /**
   * Returns the field as it stands, with no fallback, so callers must handle null before a view
   * model is stored.
   */
  @Nullable
  public UsbConnectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Follows LayoutInflater rules: when root is non-null and attachToRoot is true, the new
   * hierarchy is added to root. Callers need not supply a component because the default one is
   * fetched here.
   */
  @NonNull
  public static UsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so layout params a parent would supply are not
   * applied; use the three-argument overload when they matter.
   */
  @NonNull
  public static UsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static UsbConnectionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for its explicit component argument; the non-deprecated factories delegate here or
   * to the two overloads below.
   */
  @Deprecated
  @NonNull
  public static UsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory only ever inflates usb_connection_activity.
    return ViewDataBinding.<UsbConnectionActivityBinding>inflateInternal(inflater, R.layout.usb_connection_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsbConnectionActivityBinding>inflateInternal(inflater, R.layout.usb_connection_activity, null, false, component);
  }

  @Deprecated
  public static UsbConnectionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding; the cast to this type rests on passing this class's
    // own layout id.
    return (UsbConnectionActivityBinding)bind(component, view, R.layout.usb_connection_activity);
  }
}
