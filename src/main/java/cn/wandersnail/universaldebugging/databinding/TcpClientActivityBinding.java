/*
 * Holds typed references to the views of the TCP client screen layout together with a bindable
 * TcpClientHolder. The views range from the app bar and toolbar to the send controls, log list,
 * counters and encoding labels. The static factories inflate that layout, or attach to an existing
 * view, through the ViewDataBinding base class using the same layout id. Overloads without a
 * component use DataBindingUtil's default one. Callers supply the holder through setConnHolder,
 * which a concrete subclass implements, and read it back with getConnHolder.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every view field is final and set once by the constructor. Only mConnHolder can change after
 * construction, and only through the subclass's setter.
 */
public abstract class TcpClientActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton btnWrite;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  @NonNull
  public final ToggleButton chkLoop;

  @NonNull
  public final AppCompatCheckBox chkShowTimestamp;

  @NonNull
  public final Guideline countGuideline;

  @NonNull
  public final ClearEditText etAsciiValue;

  @NonNull
  public final AppCompatEditText etDelay;

  @NonNull
  public final ClearEditText etFilter;

  @NonNull
  public final ClearEditText etHexValue;

  @NonNull
  public final AppCompatImageView ivFastSend;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivWriteIndicator;

  @NonNull
  public final ConstraintLayout layoutCount;

  @NonNull
  public final FrameLayout layoutEncoding;

  @NonNull
  public final ConstraintLayout layoutReceiveSetting;

  @NonNull
  public final LinearLayout layoutToEnterLogSelectTip;

  @NonNull
  public final FrameLayout layoutValue;

  @NonNull
  public final RelativeLayout layoutWrite;

  @NonNull
  public final ConstraintLayout layoutWriteSettings;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final View receiveIndicator;

  @NonNull
  public final View sendIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDelay;

  @NonNull
  public final AppCompatTextView tvFailCount;

  @NonNull
  public final AppCompatTextView tvRecColon;

  @NonNull
  public final AppCompatTextView tvReceiveData;

  @NonNull
  public final AppCompatTextView tvSendColon;

  @NonNull
  public final RoundTextView tvShowEncoding;

  @NonNull
  public final AppCompatTextView tvSuccessCount;

  @NonNull
  public final RoundTextView tvWriteEncoding;

  @NonNull
  public final AppCompatTextView writeDivider;

  /**
   * Null until setConnHolder stores a holder; getConnHolder returns it exactly as stored.
   */
  @Bindable
  protected TcpClientHolder mConnHolder;

  /**
   * Arguments are assigned to fields by position, so their order must match the parameter list.
   * Most names match their fields, but lv becomes logListView and recIndicator becomes
   * receiveIndicator.
   */
  protected TcpClientActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundButton btnWrite, AppCompatCheckBox chkAutoScroll,
      ToggleButton chkLoop, AppCompatCheckBox chkShowTimestamp, Guideline countGuideline,
      ClearEditText etAsciiValue, AppCompatEditText etDelay, ClearEditText etFilter,
      ClearEditText etHexValue, AppCompatImageView ivFastSend, AppCompatImageView ivFullScreen,
      AppCompatImageView ivHistory, AppCompatImageView ivWriteIndicator,
      ConstraintLayout layoutCount, FrameLayout layoutEncoding,
      ConstraintLayout layoutReceiveSetting, LinearLayout layoutToEnterLogSelectTip,
      FrameLayout layoutValue, RelativeLayout layoutWrite, ConstraintLayout layoutWriteSettings,
      ListView lv, View recIndicator, View sendIndicator, Toolbar toolbar,
      AppCompatTextView tvDelay, AppCompatTextView tvFailCount, AppCompatTextView tvRecColon,
      AppCompatTextView tvReceiveData, AppCompatTextView tvSendColon, RoundTextView tvShowEncoding,
      AppCompatTextView tvSuccessCount, RoundTextView tvWriteEncoding,
      AppCompatTextView writeDivider) {
    // _localFieldCount is passed straight to the base class, which uses it to size its
    // observable-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnWrite = btnWrite;
    this.chkAutoScroll = chkAutoScroll;
    this.chkLoop = chkLoop;
    this.chkShowTimestamp = chkShowTimestamp;
    this.countGuideline = countGuideline;
    this.etAsciiValue = etAsciiValue;
    this.etDelay = etDelay;
    this.etFilter = etFilter;
    this.etHexValue = etHexValue;
    this.ivFastSend = ivFastSend;
    this.ivFullScreen = ivFullScreen;
    this.ivHistory = ivHistory;
    this.ivWriteIndicator = ivWriteIndicator;
    this.layoutCount = layoutCount;
    this.layoutEncoding = layoutEncoding;
    this.layoutReceiveSetting = layoutReceiveSetting;
    this.layoutToEnterLogSelectTip = layoutToEnterLogSelectTip;
    this.layoutValue = layoutValue;
    this.layoutWrite = layoutWrite;
    this.layoutWriteSettings = layoutWriteSettings;
    this.logListView = lv;
    this.receiveIndicator = recIndicator;
    this.sendIndicator = sendIndicator;
    this.toolbar = toolbar;
    this.tvDelay = tvDelay;
    this.tvFailCount = tvFailCount;
    this.tvRecColon = tvRecColon;
    this.tvReceiveData = tvReceiveData;
    this.tvSendColon = tvSendColon;
    this.tvShowEncoding = tvShowEncoding;
    this.tvSuccessCount = tvSuccessCount;
    this.tvWriteEncoding = tvWriteEncoding;
    this.writeDivider = writeDivider;
  }

  /**
   * Left abstract. A concrete subclass must store the holder in mConnHolder for getConnHolder to
   * return it.
   */
  public abstract void setConnHolder(@Nullable TcpClientHolder connHolder);

  @Nullable
  public TcpClientHolder getConnHolder() {
    return mConnHolder;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the two-argument bind.
   */
  public static TcpClientActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TcpClientActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, so this cast throws ClassCastException if the
    // binding built for the layout is of another type.
    return (TcpClientActivityBinding)bind(component, view, ResourceIds.Layout.tcp_client_activity);
  }

  @NonNull
  public static TcpClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both non-deprecated
    // inflate paths end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TcpClientActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TcpClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The new root is returned detached, and no
    // parent layout parameters are applied to it.
    return (TcpClientActivityBinding)inflateInternal(inflater, ResourceIds.Layout.tcp_client_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TcpClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root as part of
    // inflation. Otherwise root only supplies layout parameters.
    return (TcpClientActivityBinding)inflateInternal(inflater, ResourceIds.Layout.tcp_client_activity, root, attachToRoot, component);
  }
}
