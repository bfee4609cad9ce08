/*
 * Inflates the privacy screen layout and looks up its container frame and top bar by id, failing
 * fast if either is absent. The root view is cast to QMUIWindowInsetLayout, so the layout must
 * have that root.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class PrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final QMUITopBarLayout topBar;

  private PrivacyActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull FrameLayout container, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.container = container;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added to parent only when attachToParent is
    // true; parent must be non-null in that case.
    View root = inflater.inflate(ResourceIds.Layout.privacy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it pointing at the first view that could
    // not be found.
    missingId: {
      id = ResourceIds.Id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a QMUIWindowInsetLayout.
      return new PrivacyActivityBinding((QMUIWindowInsetLayout) rootView, container, topBar);
    }
    // The resource name of the missing id goes into the exception message, for example the topBar
    // id when the top bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
