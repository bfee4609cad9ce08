package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * View binding for pic_ad_dialog: the ad picture, a detail button and an exit button. The layout
 * has no number in ResourceIds, so its id comes from R.
 */
public final class PicAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvExit;

  private PicAdDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iv,
      @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvExit) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvDetail = tvDetail;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own root; attachToParent=true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pic_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so the exception names the first one missing.
    missingId: {
      id = ResourceIds.Id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new PicAdDialogBinding((LinearLayout) rootView, iv, tvDetail, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
