/*
 * Base view holder for the file-sending screen, keeping a reference to each bound widget and the
 * current SimpleSendFileViewModel. A subclass supplies setViewModel and the rebinding logic. The
 * static bind methods attach to an existing view and the inflate methods build the view from the
 * simple_send_file_activity layout. The overloads without a component all delegate to the ones
 * that take one, passing DataBindingUtil's default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Holds the widgets as public final fields, so callers reach views directly instead of calling
 * findViewById.
 */
public abstract class SimpleSendFileActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnSelectFile;

  @NonNull
  public final RoundButton btnSend;

  @NonNull
  public final AppCompatEditText etDelay;

  @NonNull
  public final LinearLayout layoutDelay;

  @NonNull
  public final LinearLayout layoutPackSize;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvState;

  @Bindable
  protected SimpleSendFileViewModel mViewModel;

  /**
   * Receives the widgets already resolved by the subclass; _localFieldCount tells the base class
   * how many observable fields the subclass will register.
   */
  protected SimpleSendFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnSelectFile, RoundButton btnSend, AppCompatEditText etDelay,
      LinearLayout layoutDelay, LinearLayout layoutPackSize, ProgressBar progressBar,
      QMUITopBarLayout topBar, AppCompatTextView tvName, TextView tvPercent, TextView tvProgress,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectFile = btnSelectFile;
    this.btnSend = btnSend;
    this.etDelay = etDelay;
    this.layoutDelay = layoutDelay;
    this.layoutPackSize = layoutPackSize;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
    this.tvState = tvState;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind of every expression
   * that reads it.
   */
  public abstract void setViewModel(@Nullable SimpleSendFileViewModel viewModel);

  @Nullable
  public SimpleSendFileViewModel getViewModel() {
    // Returns null until setViewModel has been called or after it was called with null.
    return mViewModel;
  }

  public static SimpleSendFileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to retrieve the Binding component.
   */
  @Deprecated
  public static SimpleSendFileActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base lookup can check that the view was inflated from the
    // send-file layout before the cast.
    return (SimpleSendFileActivityBinding)bind(component, view, ResourceIds.Layout.simple_send_file_activity);
  }

  @NonNull
  public static SimpleSendFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleSendFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to retrieve the Binding component.
   */
  @Deprecated
  @NonNull
  public static SimpleSendFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SimpleSendFileActivityBinding)inflateInternal(inflater, ResourceIds.Layout.simple_send_file_activity, root, attachToRoot, component);
  }

  /**
   * Use the <code>DataBindingUtil</code> class to retrieve the Binding component.
   */
  @Deprecated
  @NonNull
  public static SimpleSendFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view to a
    // hierarchy itself.
    return (SimpleSendFileActivityBinding)inflateInternal(inflater, ResourceIds.Layout.simple_send_file_activity, null, false, component);
  }
}
