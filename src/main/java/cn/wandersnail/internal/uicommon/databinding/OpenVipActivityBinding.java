/*
 * Holds typed references to the views of the open_vip_activity layout. inflate builds the view
 * tree, adds it to parent only when asked, and hands the root to bind. bind looks up each required
 * child by ID in a fixed order and either builds the instance or throws, naming the first ID it
 * could not find. Every field is final, so the binding reflects the tree as it was when bind ran.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.internal.uicommon.R;

/**
 * View binding for open_vip_activity: the title bar, the tips, the goods and pay method lists and the pay button.
 */
public final class OpenVipActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvPayMethods;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  private OpenVipActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvPayMethods, @NonNull AppCompatTextView tvPay, @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.rvGoods = rvGoods;
    this.rvPayMethods = rvPayMethods;
    this.tvPay = tvPay;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be built from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and the addView below is the only attach.
    View root = inflater.inflate(R.layout.open_vip_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenVipActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labelled block can name the one that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block; reaching its end without a break means every
    // view was found.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvPayMethods;
      RecyclerView rvPayMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethods == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new OpenVipActivityBinding((LinearLayout) rootView, back, rvGoods, rvPayMethods, tvPay, tvTips, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
