/*
 * Binds the customer service dialog layout by looking up its six child views by id and keeping
 * them in final fields along with the root ConstraintLayout. inflate always inflates without
 * attaching and then attaches by hand when asked. It then passes the root to bind. bind stops at
 * the first view it cannot find and throws a NullPointerException naming that view's resource.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.RoundTextView;

public final class CustomerServiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final RoundTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final RoundTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CustomerServiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelEmail, @NonNull AppCompatTextView tip,
      @NonNull RoundTextView tvCopy, @NonNull AppCompatTextView tvEmail,
      @NonNull RoundTextView tvFeedback, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.labelEmail = labelEmail;
    this.tip = tip;
    this.tvCopy = tvCopy;
    this.tvEmail = tvEmail;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching turned off, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, parent must be non-null, because
    // addView is then called on it directly.
    View root = inflater.inflate(ResourceIds.Layout.customer_service_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id holding the
    // first view that was not found.
    missingId: {
      id = ResourceIds.Id.labelEmail;
      AppCompatTextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = ResourceIds.Id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCopy;
      RoundTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvFeedback;
      RoundTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which assumes the layout's top element is that
      // class.
      return new CustomerServiceDialogBinding((ConstraintLayout) rootView, labelEmail, tip, tvCopy,
          tvEmail, tvFeedback, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
