/*
 * Declares the binding for one row of the send list. It exposes the row's remove view and holds
 * six bindable variables: sender, progress, success, file name, complete and started. A subclass
 * implements the setters, and each getter returns the last stored value. The static inflate and
 * bind methods create the binding for the trans_send_item layout through ViewDataBinding, using
 * either the default binding component or one passed in.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.trans.FileSender;

public abstract class TransSendItemBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the row's remove view. Its visibility is driven by the started
   * variable.
   */
  @NonNull
  public final AppCompatTextView tvRemove;

  @Bindable
  protected FileSender mSender;

  @Bindable
  protected Integer mProgress;

  @Bindable
  protected Boolean mSuccess;

  @Bindable
  protected String mFileName;

  @Bindable
  protected Boolean mComplete;

  @Bindable
  protected Boolean mStarted;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; the row
   * implementation passes 0.
   */
  protected TransSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemove = tvRemove;
  }

  /**
   * The implementation decides whether setting a value triggers a rebind; the getter only returns
   * the stored field.
   */
  public abstract void setSender(@Nullable FileSender sender);

  @Nullable
  public FileSender getSender() {
    return mSender;
  }

  public abstract void setProgress(@Nullable Integer progress);

  @Nullable
  public Integer getProgress() {
    return mProgress;
  }

  public abstract void setSuccess(@Nullable Boolean success);

  @Nullable
  public Boolean getSuccess() {
    return mSuccess;
  }

  public abstract void setFileName(@Nullable String fileName);

  @Nullable
  public String getFileName() {
    return mFileName;
  }

  public abstract void setComplete(@Nullable Boolean complete);

  @Nullable
  public Boolean getComplete() {
    return mComplete;
  }

  public abstract void setStarted(@Nullable Boolean started);

  @Nullable
  public Boolean getStarted() {
    return mStarted;
  }

  @NonNull
  public static TransSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the row is added to root, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransSendItemBinding>inflateInternal(inflater, ResourceIds.Layout.trans_send_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransSendItemBinding>inflateInternal(inflater, ResourceIds.Layout.trans_send_item, null, false, component);
  }

  public static TransSendItemBinding bind(@NonNull View view) {
    // Binds an already inflated trans_send_item view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransSendItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransSendItemBinding)bind(component, view, ResourceIds.Layout.trans_send_item);
  }
}
