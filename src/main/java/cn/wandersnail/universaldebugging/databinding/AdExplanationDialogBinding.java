/*
 * Keeps typed references to the close image, content layout and title, message and sub-message
 * texts of a dialog whose root is a ScrollView. The inflate overloads build the view tree and hand
 * it to bind. bind looks up each child by id and either returns a filled binding or throws with
 * the name of the first id it could not find.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * A view binding for the ad_explanation_dialog layout.
 */
public final class AdExplanationDialogBinding implements ViewBinding {
  /**
   * The layout's root; bind passes the same object in as scrollView.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Always the same instance as rootView, since bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView subMessageText;

  @NonNull
  public final AppCompatTextView titleText;

  private AdExplanationDialogBinding(@NonNull ScrollView rootView,
    @NonNull AppCompatImageView closeImage, @NonNull ConstraintLayout contentLayout,
    @NonNull ScrollView scrollView, @NonNull AppCompatTextView messageText,
    @NonNull AppCompatTextView subMessageText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.subMessageText = subMessageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdExplanationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no parent to resolve against, and the
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdExplanationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by hand just below. parent must
    // therefore be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout.ad_explanation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdExplanationDialogBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a failed lookup it names the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, so the return inside is
    // reached only when all five children are found.
    missingId: {
      id = ResourceIds.Id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIds.Id.layoutContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup here; the root itself is the scroll view, and the cast throws ClassCastException
      // if the root is of another type.
      ScrollView scrollView = (ScrollView) rootView;

      id = ResourceIds.Id.tvMsg;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSubMsg;
      AppCompatTextView subMessageText = ViewBindings.findChildViewById(rootView, id);
      if (subMessageText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AdExplanationDialogBinding((ScrollView) rootView, closeImage, contentLayout,
          scrollView, messageText, subMessageText, titleText);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
