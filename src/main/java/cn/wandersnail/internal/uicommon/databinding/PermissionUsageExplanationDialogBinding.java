/*
 * Looks up the two child views of the permission explanation dialog once and holds them in final
 * fields, so callers reach them without repeated findViewById calls. Both inflate methods inflate
 * the layout and then delegate to bind. bind checks each required view and either builds the
 * binding or throws an exception naming the first missing id.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.internal.uicommon.R;

/**
 * View binding for permission_usage_explanation_dialog: a full-screen FrameLayout root holding the
 * content card and its explanation text.
 */
public final class PermissionUsageExplanationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvExplanation;

  /**
   * Private, so bind is the only way in, and both child fields are known to be non-null once a
   * binding exists.
   */
  private PermissionUsageExplanationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContent,
      @NonNull AppCompatTextView tvExplanation) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionUsageExplanationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionUsageExplanationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own root; attachToParent=true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_usage_explanation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself. The root is then cast to
   * FrameLayout, so a root of another type fails the cast even when both children are found.
   */
  @NonNull
  public static PermissionUsageExplanationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so the exception names the first one missing.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      AppCompatTextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      return new PermissionUsageExplanationDialogBinding((FrameLayout) rootView, layoutContent, tvExplanation);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
