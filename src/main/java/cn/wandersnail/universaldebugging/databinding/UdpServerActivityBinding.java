/*
 * Binds the views of the udp_server_activity layout to typed final fields and carries one bindable
 * UdpServerHolder that layout expressions can read. Every static factory ends in ViewDataBinding.
 * The non-deprecated inflate and bind overloads fetch DataBindingUtil's default component and hand
 * it to the deprecated overloads. Those pass R.layout.udp_server_activity to inflateInternal or to
 * the base bind. The constructor receives each view already resolved and only stores it, so the
 * fields are fixed once the object exists. The holder goes in through the abstract setConnHolder,
 * which a concrete subclass implements, and comes back out through getConnHolder.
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

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.net.udp.UdpServerHolder;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract because setConnHolder has no body here, so instances come only from a subclass, reached
 * through the inflate and bind factories below.
 */
public abstract class UdpServerActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton btnWrite;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  /**
   * Declared as a ToggleButton, unlike the two AppCompatCheckBox fields around it despite the
   * shared chk prefix; all three are CompoundButtons, so isChecked works the same on each.
   */
  @NonNull
  public final ToggleButton chkLoop;

  @NonNull
  public final AppCompatCheckBox chkShowTimestamp;

  /**
   * A ConstraintLayout Guideline only positions sibling views and draws nothing itself.
   */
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
  public final ListView listView;

  /**
   * recIndicator and sendIndicator are typed as plain View, so only View methods such as
   * visibility or background are available without a cast.
   */
  @NonNull
  public final View recIndicator;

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

  @Bindable
  protected UdpServerHolder mConnHolder;

  /**
   * Views are passed by position, so the argument order must match the fields exactly; several
   * share a type, such as the three ClearEditText parameters, and a swap would still compile but
   * wire the wrong view.
   */
  protected UdpServerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundButton btnWrite, AppCompatCheckBox chkAutoScroll,
      ToggleButton chkLoop, AppCompatCheckBox chkShowTimestamp, Guideline countGuideline,
      ClearEditText etAsciiValue, AppCompatEditText etDelay, ClearEditText etFilter,
      ClearEditText etHexValue, AppCompatImageView ivFastSend, AppCompatImageView ivFullScreen,
      AppCompatImageView ivHistory, AppCompatImageView ivWriteIndicator, ConstraintLayout layoutCount,
      FrameLayout layoutEncoding, ConstraintLayout layoutReceiveSetting,
      LinearLayout layoutToEnterLogSelectTip, FrameLayout layoutValue, RelativeLayout layoutWrite,
      ConstraintLayout layoutWriteSettings, ListView listView, View recIndicator, View sendIndicator,
      Toolbar toolbar, AppCompatTextView tvDelay, AppCompatTextView tvFailCount,
      AppCompatTextView tvRecColon, AppCompatTextView tvReceiveData, AppCompatTextView tvSendColon,
      RoundTextView tvShowEncoding, AppCompatTextView tvSuccessCount,
      RoundTextView tvWriteEncoding, AppCompatTextView writeDivider) {
    // Java requires super to run first; _localFieldCount tells ViewDataBinding how many observed
    // local fields to track for this layout.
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
    this.listView = listView;
    this.recIndicator = recIndicator;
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
   * No body here: the implementing subclass decides how the holder is stored and how bound
   * expressions refresh, and the annotation allows null.
   */
  public abstract void setConnHolder(@Nullable UdpServerHolder connHolder);

  /**
   * Returns the field as it stands, with no fallback, so callers must handle null before a holder
   * is stored.
   */
  @Nullable
  public UdpServerHolder getConnHolder() {
    return mConnHolder;
  }

  /**
   * Follows LayoutInflater rules: when root is non-null and attachToRoot is true, the new
   * hierarchy is added to root. Callers need not supply a component because the default one is
   * fetched here.
   */
  @NonNull
  public static UdpServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so layout params a parent would supply are not
   * applied; use the three-argument overload when they matter.
   */
  @NonNull
  public static UdpServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static UdpServerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for its explicit component argument; the non-deprecated factories delegate here or
   * to the two overloads below.
   */
  @Deprecated
  @NonNull
  public static UdpServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory only ever inflates udp_server_activity.
    return ViewDataBinding.<UdpServerActivityBinding>inflateInternal(inflater, R.layout.udp_server_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UdpServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UdpServerActivityBinding>inflateInternal(inflater, R.layout.udp_server_activity, null, false, component);
  }

  @Deprecated
  public static UdpServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding; the cast to this type rests on passing this class's
    // own layout id.
    return (UdpServerActivityBinding)bind(component, view, R.layout.udp_server_activity);
  }
}
