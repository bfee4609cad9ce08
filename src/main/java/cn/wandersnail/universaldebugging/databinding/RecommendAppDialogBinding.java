/*
 * Holds typed references to the views of the recommend_app_dialog layout under a ConstraintLayout
 * root. inflate builds the tree and calls bind. bind finds a RecyclerView, a plain View, two
 * TextViews and a title text view by id and passes them to the private constructor, throwing with
 * the id's name when one is absent. Some field names differ from their ids: spaceView comes from
 * ResourceIds.Id.space, and cancelText, exitText and titleText come from tvCancel, tvExit and
 * tvTitle.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

public final class RecommendAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters arrive in lookup order, recyclerView first, which differs from the field order.
   * bind is the only caller and passes them in exactly this order.
   */
  private RecommendAppDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View spaceView, @NonNull TextView cancelText,
      @NonNull TextView exitText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.exitText = exitText;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params. Attachment happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout.recommend_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendAppDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If this view is missing, id holds ResourceIds.Id.space, so the exception names that id
      // rather than spaceView.
      id = ResourceIds.Id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvExit;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached after all five lookups succeeded. The root must be a ConstraintLayout for the
      // cast to hold.
      return new RecommendAppDialogBinding((ConstraintLayout) rootView, recyclerView, space,
          cancelText, exitText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
