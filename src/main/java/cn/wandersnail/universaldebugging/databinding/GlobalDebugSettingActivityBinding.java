/*
 * Caches the views of the global_debug_setting_activity layout: three RelativeLayout rows, three
 * text views and a top bar. inflate hands off to bind, which looks up the seven children by id in
 * a fixed order. bind either constructs the holder or throws with the resource name of the first
 * view it cannot find.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class GlobalDebugSettingActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  /**
   * All view fields are final and set once by the private constructor, which bind calls only after
   * every lookup has returned non-null.
   */
  @NonNull
  public final RelativeLayout itemLineBreak;

  @NonNull
  public final RelativeLayout itemLogCacheSize;

  @NonNull
  public final RelativeLayout itemWriteHistory;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvLineBreak;

  @NonNull
  public final AppCompatTextView tvLogCacheSize;

  @NonNull
  public final AppCompatTextView tvWriteHistory;

  /**
   * Private, so instances come only from bind.
   */
  private GlobalDebugSettingActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RelativeLayout itemLineBreak, @NonNull RelativeLayout itemLogCacheSize,
      @NonNull RelativeLayout itemWriteHistory, @NonNull QMUITopBarLayout topBar,
      @NonNull AppCompatTextView tvLineBreak, @NonNull AppCompatTextView tvLogCacheSize,
      @NonNull AppCompatTextView tvWriteHistory) {
    this.rootView = rootView;
    this.itemLineBreak = itemLineBreak;
    this.itemLogCacheSize = itemLogCacheSize;
    this.itemWriteHistory = itemWriteHistory;
    this.topBar = topBar;
    this.tvLineBreak = tvLineBreak;
    this.tvLogCacheSize = tvLogCacheSize;
    this.tvWriteHistory = tvWriteHistory;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalDebugSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root that need a parent's layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalDebugSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: inflating with attach set to true would return the parent
    // instead of the layout root, so attaching is done separately and bind still gets the root.
    View root = inflater.inflate(R.layout.global_debug_setting_activity, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalDebugSettingActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // break missingId skips the remaining lookups and the return, leaving id set to the view that
    // was not found.
    missingId: {
      // itemLineBreak is checked first, so it is the one named when several views are absent at
      // once.
      id = R.id.itemLineBreak;
      RelativeLayout itemLineBreak = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBreak == null) {
        break missingId;
      }

      id = R.id.itemLogCacheSize;
      RelativeLayout itemLogCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (itemLogCacheSize == null) {
        break missingId;
      }

      id = R.id.itemWriteHistory;
      RelativeLayout itemWriteHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemWriteHistory == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLineBreak;
      AppCompatTextView tvLineBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBreak == null) {
        break missingId;
      }

      id = R.id.tvLogCacheSize;
      AppCompatTextView tvLogCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLogCacheSize == null) {
        break missingId;
      }

      id = R.id.tvWriteHistory;
      AppCompatTextView tvWriteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteHistory == null) {
        break missingId;
      }

      // A root that is not a QMUIWindowInsetLayout fails this cast with ClassCastException rather
      // than the missing-view error.
      return new GlobalDebugSettingActivityBinding((QMUIWindowInsetLayout) rootView, itemLineBreak,
          itemLogCacheSize, itemWriteHistory, topBar, tvLineBreak, tvLogCacheSize, tvWriteHistory);
    }
    // Reachable only through a break. For example, a layout without tvWriteHistory arrives here
    // with id set to R.id.tvWriteHistory, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
