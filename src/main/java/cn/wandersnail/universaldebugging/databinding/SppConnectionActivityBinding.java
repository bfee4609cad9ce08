/*
 * Declares the data-binding holder for the SPP connection screen. Every view in the layout that
 * has an id is exposed as a final public field, and a bindable ConnectionPage is set through
 * setPage, which a subclass implements. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the spp_connection_activity layout id. Each bind overload
 * goes through ViewDataBinding's static bind with the same id, so the library supplies the
 * concrete class. Overloads without a component argument use DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SppConnectionActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton btnWrite;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  /**
   * Declared as the framework CheckBox, unlike chkAutoScroll, so code handling both should rely
   * only on CheckBox methods.
   */
  @NonNull
  public final CheckBox chkLoop;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing; it is held here
   * because it carries an id.
   */
  @NonNull
  public final Guideline countGuideline;

  /**
   * etAsciiValue, etFilter and etHexValue share the ClearEditText type, so the compiler cannot
   * catch them being passed to the constructor in the wrong order.
   */
  @NonNull
  public final ClearEditText etAsciiValue;

  /**
   * Unlike the other input fields, this one is a plain AppCompatEditText, not a ClearEditText.
   */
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

  /**
   * Held as a ListView, so its rows come from a ListAdapter set on it rather than a RecyclerView
   * adapter.
   */
  @NonNull
  public final ListView listView;

  /**
   * recIndicator and sendIndicator are typed only as View, so anything beyond View methods needs a
   * cast.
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

  /**
   * Typed as an image view even though its name suggests a divider, so image methods apply to it.
   */
  @NonNull
  public final AppCompatImageView writeDivider;

  /**
   * Backing value for getPage; it stays null until the subclass's setPage stores a page.
   */
  @Bindable
  protected ConnectionPage mPage;

  /**
   * Parameters are assigned one to one, so callers must pass the views in exactly this order. Many
   * neighbours share a type, such as the AppCompatTextView fields, the AppCompatImageView fields,
   * layoutEncoding and layoutValue, and etFilter and etHexValue. A swapped pair compiles but wires
   * the wrong view to a field, so adding or removing a view means updating every call site in
   * step.
   */
  protected SppConnectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundButton btnWrite, AppCompatCheckBox chkAutoScroll, CheckBox chkLoop,
      Guideline countGuideline, ClearEditText etAsciiValue, AppCompatEditText etDelay,
      ClearEditText etFilter, ClearEditText etHexValue, AppCompatImageView ivFastSend,
      AppCompatImageView ivFullScreen, AppCompatImageView ivHistory,
      AppCompatImageView ivWriteIndicator, ConstraintLayout layoutCount,
      FrameLayout layoutEncoding, ConstraintLayout layoutReceiveSetting,
      LinearLayout layoutToEnterLogSelectTip, FrameLayout layoutValue, RelativeLayout layoutWrite,
      ConstraintLayout layoutWriteSettings, ListView listView, View recIndicator, View sendIndicator,
      Toolbar toolbar, AppCompatTextView tvDelay, AppCompatTextView tvFailCount,
      AppCompatTextView tvRecColon, AppCompatTextView tvReceiveData, AppCompatTextView tvSendColon,
      RoundTextView tvShowEncoding, AppCompatTextView tvSuccessCount,
      RoundTextView tvWriteEncoding, AppCompatImageView writeDivider) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnWrite = btnWrite;
    this.chkAutoScroll = chkAutoScroll;
    this.chkLoop = chkLoop;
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
   * Abstract so that the layout's own subclass can store the page and refresh whatever reads it.
   */
  public abstract void setPage(@Nullable ConnectionPage page);

  @Nullable
  public ConnectionPage getPage() {
    return mPage;
  }

  @NonNull
  public static SppConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards; the deprecated overload below performs the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SppConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SppConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: the parent is always null and attachToRoot false.
    return ViewDataBinding.<SppConnectionActivityBinding>inflateInternal(inflater, ResourceIds.Layout.spp_connection_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SppConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SppConnectionActivityBinding>inflateInternal(inflater, ResourceIds.Layout.spp_connection_activity, root, attachToRoot, component);
  }

  public static SppConnectionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SppConnectionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view tells the library which binding to create, and the result
    // is cast to this type.
    return (SppConnectionActivityBinding)bind(component, view, ResourceIds.Layout.spp_connection_activity);
  }
}
