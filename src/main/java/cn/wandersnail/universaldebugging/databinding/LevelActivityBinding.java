/*
 * Holds direct references to the views of the level screen layout: the top bar, the level view,
 * the horizontal and vertical angle labels and values, and an ad container. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and either returns a
 * binding holding all seven, or throws an exception naming the first id it could not find. The
 * references stay fixed once the binding is built.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.level.LevelView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class LevelActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView labelHorizontal;

  @NonNull
  public final AppCompatTextView labelVertical;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvHorizontalAngle;

  @NonNull
  public final AppCompatTextView tvVerticalAngle;

  private LevelActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatTextView labelHorizontal,
      @NonNull AppCompatTextView labelVertical, @NonNull LevelView levelView,
      @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView tvHorizontalAngle,
      @NonNull AppCompatTextView tvVerticalAngle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.labelHorizontal = labelHorizontal;
    this.labelVertical = labelVertical;
    this.levelView = levelView;
    this.topBar = topBar;
    this.tvHorizontalAngle = tvHorizontalAngle;
    this.tvVerticalAngle = tvVerticalAngle;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and then adding the view by hand means inflate
    // returns the layout root itself, which bind needs, while parent still supplies the layout
    // params.
    View root = inflater.inflate(ResourceIds.Layout.level_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // view that was missing.
    missingId: {
      id = ResourceIds.Id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.labelHorizontal;
      AppCompatTextView labelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (labelHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.Id.labelVertical;
      AppCompatTextView labelVertical = ViewBindings.findChildViewById(rootView, id);
      if (labelVertical == null) {
        break missingId;
      }

      id = ResourceIds.Id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvHorizontalAngle;
      AppCompatTextView tvHorizontalAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalAngle == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvVerticalAngle;
      AppCompatTextView tvVerticalAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalAngle == null) {
        break missingId;
      }

      // The root must itself be a QMUIWindowInsetLayout, or this cast throws ClassCastException.
      return new LevelActivityBinding((QMUIWindowInsetLayout) rootView, adContainer,
          labelHorizontal, labelVertical, levelView, topBar, tvHorizontalAngle, tvVerticalAngle);
    }
    // For example, if labelVertical is absent, the two checks before it pass and id holds its id,
    // so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
