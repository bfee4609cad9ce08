/*
 * Declares the binding for the feedback_item layout. It exposes a RecyclerView and a time text
 * view as typed views and holds a bindable Feedback item. The static inflate and bind methods
 * create or attach an instance through ViewDataBinding. setItem is abstract, so storing the item
 * and refreshing the views is left to a subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.internal.api.entity.resp.Feedback;
import cn.wandersnail.universaldebugging.ResourceIds;

public abstract class FeedbackItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Stored as mItem but read through getItem and written through setItem.
   */
  @Bindable
  protected Feedback mItem;

  /**
   * Takes the two views already located during layout mapping; tvTime is kept as timeText.
   */
  protected FeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.timeText = tvTime;
  }

  public abstract void setItem(@Nullable Feedback item);

  @Nullable
  public Feedback getItem() {
    return mItem;
  }

  /**
   * Inflates into root when attachToRoot is true; otherwise root only supplies layout params.
   */
  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackItemBinding>inflateInternal(inflater, ResourceIds.Layout.feedback_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stays detached.
    return ViewDataBinding.<FeedbackItemBinding>inflateInternal(inflater, ResourceIds.Layout.feedback_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from feedback_item; the cast assumes it came from that
   * layout.
   */
  public static FeedbackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackItemBinding)bind(component, view, ResourceIds.Layout.feedback_item);
  }
}
