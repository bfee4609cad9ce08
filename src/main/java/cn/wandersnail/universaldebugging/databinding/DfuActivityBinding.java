/*
 * Declares the data-binding class for the DFU screen layout: it holds the screen's views and a
 * DfuViewModel, and its static bind and inflate methods let the data-binding library build the
 * concrete binding for that layout.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.dfu.DfuViewModel;
import cn.wandersnail.widget.NumberProgressBar;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class DfuActivityBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView deviceText;

  @NonNull
  public final AppCompatTextView firmwareText;

  @NonNull
  public final AppCompatTextView selectText;

  @NonNull
  public final RoundTextView startText;

  /**
   * Written by the subclass's setViewModel, which also schedules a rebind; getViewModel only reads
   * it.
   */
  @Bindable
  protected DfuViewModel viewModel;

  /**
   * Parameters are stored under longer field names, for example lv becomes listView and tvStart
   * becomes startText. _localFieldCount is the number of observed slots the subclass tracks.
   */
  protected DfuActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lv, NumberProgressBar progressBar, QMUITopBarLayout topBar,
      AppCompatTextView tvDevice, AppCompatTextView tvFirmware, AppCompatTextView tvSelect,
      RoundTextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = lv;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.deviceText = tvDevice;
    this.firmwareText = tvFirmware;
    this.selectText = tvSelect;
    this.startText = tvStart;
  }

  public abstract void setViewModel(@Nullable DfuViewModel viewModel);

  @Nullable
  public DfuViewModel getViewModel() {
    return viewModel;
  }

  public static DfuActivityBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DfuActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and the dfu_activity layout id to the library, and the cast relies on the
    // binding it returns extending this class.
    return (DfuActivityBinding)bind(component, view, ResourceIds.Layout.dfu_activity);
  }

  @NonNull
  public static DfuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DfuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DfuActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return (DfuActivityBinding)inflateInternal(inflater, ResourceIds.Layout.dfu_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DfuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DfuActivityBinding)inflateInternal(inflater, ResourceIds.Layout.dfu_activity, root, attachToRoot, component);
  }
}
