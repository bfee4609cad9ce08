/*
 * Finds the views of the dice-shaking screen by id and holds them in typed fields, failing at once
 * if any is missing. inflate inflates the layout and passes its root to bind, which looks up eight
 * ids in a fixed order and builds the binding only when all eight are found. Some field names
 * differ from their ids: sb becomes switchButton, tvNum becomes numberText and tvShake becomes
 * shakeText.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.RoundTextView;
import cn.wandersnail.widget.textview.SwitchButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ShakeDeicActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatImageView btnSubtract;

  @NonNull
  public final FrameLayout dicesContainer;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final RoundTextView shakeText;

  private ShakeDeicActivityBinding(
      @NonNull QMUIWindowInsetLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView btnPlus,
      @NonNull AppCompatImageView btnSubtract, @NonNull FrameLayout dicesContainer,
      @NonNull SwitchButton sb, @NonNull QMUITopBarLayout topBar,
      @NonNull AppCompatTextView tvNum, @NonNull RoundTextView tvShake) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnPlus = btnPlus;
    this.btnSubtract = btnSubtract;
    this.dicesContainer = dicesContainer;
    this.switchButton = sb;
    this.topBar = topBar;
    this.numberText = tvNum;
    this.shakeText = tvShake;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShakeDeicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShakeDeicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view by hand keeps root as the inflated
    // layout, because LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(ResourceIds.Layout.shake_deic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShakeDeicActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call; at that point id
    // still holds the id that was not found.
    missingId: {
      id = ResourceIds.Id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.btnPlus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = ResourceIds.Id.btnSubtract;
      AppCompatImageView btnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtract == null) {
        break missingId;
      }

      id = ResourceIds.Id.dicesContainer;
      FrameLayout dicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dicesContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.sb;
      SwitchButton sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvShake;
      RoundTextView tvShake = ViewBindings.findChildViewById(rootView, id);
      if (tvShake == null) {
        break missingId;
      }

      return new ShakeDeicActivityBinding((QMUIWindowInsetLayout) rootView, adContainer, btnPlus,
          btnSubtract, dicesContainer, sb, topBar, tvNum, tvShake);
    }
    // Looks up the resource name of the missing id for the message, which is thrown as a
    // NullPointerException rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
