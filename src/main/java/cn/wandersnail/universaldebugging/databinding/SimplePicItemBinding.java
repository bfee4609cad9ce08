/*
 * Wraps the one-picture list item: inflate inflates the layout, and bind finds the RoundImageView
 * with id iv and exposes it as picture, with the ConstraintLayout root returned by getRoot.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.RoundImageView;

public final class SimplePicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView picture;

  private SimplePicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView iv) {
    this.rootView = rootView;
    this.picture = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating lets bind receive the item's own root rather than the
    // parent.
    View root = inflater.inflate(ResourceIds.Layout.simple_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePicItemBinding bind(@NonNull View rootView) {
    int id;
    // If the iv view is absent, control leaves this block, and the resource name of that id goes
    // into the NullPointerException thrown below.
    missingId: {
      id = ResourceIds.Id.iv;
      RoundImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new SimplePicItemBinding((ConstraintLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
