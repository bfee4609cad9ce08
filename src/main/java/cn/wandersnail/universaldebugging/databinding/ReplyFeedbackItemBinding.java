/*
 * Declares the data-binding contract for the reply_feedback_item layout: an exposed time text view
 * and one bindable FeedbackEntry variable. ReplyFeedbackItemBindingImpl implements setItem and
 * writes the entry's content into the layout. The static inflate and bind overloads supply the
 * default binding component. They delegate to ViewDataBinding with this layout's id.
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

import cn.wandersnail.internal.api.entity.resp.FeedbackEntry;
import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class ReplyFeedbackItemBinding extends ViewDataBinding {
  /**
   * No binding expression in the implementation writes to this view, so its text is left to
   * callers.
   */
  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Only the subclass's setItem both stores this field and schedules the rebind that displays it.
   */
  @Bindable
  protected FeedbackEntry mItem;

  protected ReplyFeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
  }

  public abstract void setItem(@Nullable FeedbackEntry item);

  @Nullable
  public FeedbackEntry getItem() {
    return mItem;
  }

  @NonNull
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReplyFeedbackItemBinding>inflateInternal(inflater, ResourceIds.Layout.reply_feedback_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplyFeedbackItemBinding>inflateInternal(inflater, ResourceIds.Layout.reply_feedback_item, root, attachToRoot, component);
  }

  public static ReplyFeedbackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplyFeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from reply_feedback_item.
    return (ReplyFeedbackItemBinding)bind(component, view, ResourceIds.Layout.reply_feedback_item);
  }
}
