/*
 * Binds the move-speed screen's view tree to typed fields. `inflate` loads the layout without
 * attaching it, adds it to the given parent if asked, then hands the root to `bind`. `bind` looks
 * up fourteen child views by id in a fixed order. If all are found it builds an instance holding
 * them; at the first lookup that returns null it throws a `NullPointerException` naming that id's
 * resource. Every field is final, and `getRoot` returns the root cast to `QMUIWindowInsetLayout`.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class MoveSpeedActivityBinding implements ViewBinding {
  /**
   * The root passed to `bind`, kept so `getRoot` can return it. `bind` casts the view to
   * `QMUIWindowInsetLayout`, so a root of any other type fails there with a `ClassCastException`.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final AppCompatTextView labelSpeedAdv;

  @NonNull
  public final AppCompatTextView speedUnit;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvAccuracy;

  /**
   * The only child typed as `RoundTextView`. In `bind`, the lookup result is assigned to that
   * type, so a view of another class under this id throws `ClassCastException`.
   */
  @NonNull
  public final RoundTextView tvAction;

  @NonNull
  public final AppCompatTextView tvBearing;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvLat;

  @NonNull
  public final AppCompatTextView tvLng;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSpeedAdv;

  @NonNull
  public final AppCompatTextView tvSpeedAdv1;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private, so `bind` is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private MoveSpeedActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull AppCompatTextView labelSpeedAdv, @NonNull AppCompatTextView speedUnit,
      @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView tvAccuracy,
      @NonNull RoundTextView tvAction, @NonNull AppCompatTextView tvBearing,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvLat, @NonNull AppCompatTextView tvLng,
      @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvSpeedAdv,
      @NonNull AppCompatTextView tvSpeedAdv1, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.labelSpeedAdv = labelSpeedAdv;
    this.speedUnit = speedUnit;
    this.topBar = topBar;
    this.tvAccuracy = tvAccuracy;
    this.tvAction = tvAction;
    this.tvBearing = tvBearing;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvSpeed = tvSpeed;
    this.tvSpeedAdv = tvSpeedAdv;
    this.tvSpeedAdv1 = tvSpeedAdv1;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveSpeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. `LayoutInflater` then ignores the layout params
    // declared on the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveSpeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below. This way the returned view is
    // the layout's own root, which `bind` needs, rather than the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(ResourceIds.Layout.move_speed_activity, parent, false);
    // Passing true here requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveSpeedActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for use in the error message.
    int id;
    // Each null lookup breaks out of this block and skips the return. For example, if `tvLat` is
    // absent, the first eight lookups succeed, the break happens at `tvLat`, and the exception
    // names `tvLat`'s resource.
    missingId: {
      id = ResourceIds.Id.labelSpeedAdv;
      AppCompatTextView labelSpeedAdv = ViewBindings.findChildViewById(rootView, id);
      if (labelSpeedAdv == null) {
        break missingId;
      }

      id = ResourceIds.Id.speedUnit;
      AppCompatTextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvAccuracy;
      AppCompatTextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvAction;
      RoundTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvBearing;
      AppCompatTextView tvBearing = ViewBindings.findChildViewById(rootView, id);
      if (tvBearing == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvLat;
      AppCompatTextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvLng;
      AppCompatTextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSpeedAdv;
      AppCompatTextView tvSpeedAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedAdv == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSpeedAdv1;
      AppCompatTextView tvSpeedAdv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedAdv1 == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new MoveSpeedActivityBinding((QMUIWindowInsetLayout) rootView, labelSpeedAdv,
          speedUnit, topBar, tvAccuracy, tvAction, tvBearing, tvDistance, tvDuration, tvLat, tvLng,
          tvSpeed, tvSpeedAdv, tvSpeedAdv1, tvStatus);
    }
    // `Resources.getResourceName` turns the int id into its "package:type/entry" name, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
