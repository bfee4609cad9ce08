/*
 * Gives typed access to the sound meter screen's views without any data-binding layer. inflate
 * loads the layout and hands its root to bind. bind looks up each required child by id and only
 * then builds the holder, whose fields cannot change afterwards. The root is cast to
 * QMUIWindowInsetLayout and returned by getRoot, while the public fields expose the ad container,
 * the disc view and the top bar. A layout that lacks any of those ids makes bind throw rather than
 * return a partly filled binding.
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
import cn.wandersnail.universaldebugging.ui.tools.soundmeter.SoundDiscView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class SoundMeterActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final SoundDiscView soundDiscView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private so that instances come only from bind, which has already checked that every child view
   * was found.
   */
  private SoundMeterActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull SoundDiscView soundDiscView,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.soundDiscView = soundDiscView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundMeterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundMeterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand.
    // LayoutInflater returns the parent when it attaches, so this keeps the layout's own root as
    // the value given to bind.
    View root = inflater.inflate(ResourceIds.Layout.sound_meter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundMeterActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Labelled block: any break skips the return and falls through to the error path, with id
    // still holding the id that failed. For example, if soundDiscView is absent, id equals
    // ResourceIds.Id.soundDiscView and the message names that resource.
    missingId: {
      id = ResourceIds.Id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.soundDiscView;
      SoundDiscView soundDiscView = ViewBindings.findChildViewById(rootView, id);
      if (soundDiscView == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout root; a root of another type throws
      // ClassCastException here.
      return new SoundMeterActivityBinding((QMUIWindowInsetLayout) rootView, adContainer,
          soundDiscView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
