/*
 * Holds the views of the privacy screen so a fragment can wire them up through typed fields. The
 * root is a NestedScrollView holding policy links, a permission RecyclerView and two ad switches.
 * Both inflate overloads inflate the layout unattached, add it to the parent if asked, then pass
 * the view to bind. bind looks up eleven children in a fixed order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first one it could not find.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.internal.uicommon.R;

/**
 * View binding for privacy_fragment: the policy links, the permission list and the ad switches.
 */
public final class PrivacyFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; it is not one of the eleven looked-up
   * children.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final LinearLayout layoutPersonalAds;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final LinearLayout layoutProgrammaticAds;

  /**
   * Only the view is held here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvPermissions;

  /**
   * The switches are exposed as views only; nothing here reads or sets their checked state.
   */
  @NonNull
  public final SwitchCompat switchPersonalAds;

  @NonNull
  public final SwitchCompat switchProgrammaticAds;

  @NonNull
  public final AppCompatTextView tvPersonalInfoList;

  @NonNull
  public final AppCompatTextView tvPolicy;

  @NonNull
  public final AppCompatTextView tvSdkList;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  /**
   * Private, so bind is the only place a binding is built, and all eleven child arguments have
   * already been checked non-null.
   */
  private PrivacyFragmentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layoutAds, @NonNull LinearLayout layoutPersonalAds, @NonNull LinearLayout layoutPolicy, @NonNull LinearLayout layoutProgrammaticAds, @NonNull RecyclerView rvPermissions, @NonNull SwitchCompat switchPersonalAds, @NonNull SwitchCompat switchProgrammaticAds, @NonNull AppCompatTextView tvPersonalInfoList, @NonNull AppCompatTextView tvPolicy, @NonNull AppCompatTextView tvSdkList, @NonNull AppCompatTextView tvUserAgreement) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.layoutPersonalAds = layoutPersonalAds;
    this.layoutPolicy = layoutPolicy;
    this.layoutProgrammaticAds = layoutProgrammaticAds;
    this.rvPermissions = rvPermissions;
    this.switchPersonalAds = switchPersonalAds;
    this.switchProgrammaticAds = switchProgrammaticAds;
    this.tvPersonalInfoList = tvPersonalInfoList;
    this.tvPolicy = tvPolicy;
    this.tvSdkList = tvSdkList;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout params on the XML root are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so inflate returns the layout root itself, which
    // bind needs. Attaching, when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the missing
    // view; with several missing, the first in this order is reported.
    int id;
    missingId: {
      id = R.id.layoutAds;
      LinearLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutPersonalAds;
      LinearLayout layoutPersonalAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalAds == null) {
        break missingId;
      }

      id = R.id.layoutPolicy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.layoutProgrammaticAds;
      LinearLayout layoutProgrammaticAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgrammaticAds == null) {
        break missingId;
      }

      id = R.id.rvPermissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      id = R.id.switchPersonalAds;
      SwitchCompat switchPersonalAds = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalAds == null) {
        break missingId;
      }

      id = R.id.switchProgrammaticAds;
      SwitchCompat switchProgrammaticAds = ViewBindings.findChildViewById(rootView, id);
      if (switchProgrammaticAds == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoList;
      AppCompatTextView tvPersonalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoList == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      AppCompatTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvSdkList;
      AppCompatTextView tvSdkList = ViewBindings.findChildViewById(rootView, id);
      if (tvSdkList == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The cast needs rootView to be a NestedScrollView; a view of any other type throws
      // ClassCastException here even when all children were found.
      return new PrivacyFragmentBinding((NestedScrollView) rootView, layoutAds, layoutPersonalAds, layoutPolicy, layoutProgrammaticAds, rvPermissions, switchPersonalAds, switchProgrammaticAds, tvPersonalInfoList, tvPolicy, tvSdkList, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a layout out of step with this class
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
