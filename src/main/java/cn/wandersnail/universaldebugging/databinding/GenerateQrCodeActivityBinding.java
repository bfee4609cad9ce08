/*
 * Holds references to the views of the generate_qr_code_activity layout, found once by id. inflate
 * builds the layout and always hands off to bind. bind resolves each required child in a fixed
 * order and fails at the first one that is absent, naming it by resource name. Otherwise it builds
 * the holder around a root that must be a QMUIWindowInsetLayout.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class GenerateQrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  /**
   * Each public view field is final and set only in the constructor. Each is non-null because bind
   * throws before construction whenever a lookup fails.
   */
  @NonNull
  public final RoundButton btnGenerate;

  @NonNull
  public final RoundButton btnSave;

  @NonNull
  public final RoundButton btnSelectLogo;

  @NonNull
  public final View colorView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etLogoRatio;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvPercent;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check.
   */
  private GenerateQrCodeActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RoundButton btnGenerate, @NonNull RoundButton btnSave,
      @NonNull RoundButton btnSelectLogo, @NonNull View colorView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etLogoRatio,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivQr,
      @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnSave = btnSave;
    this.btnSelectLogo = btnSelectLogo;
    this.colorView = colorView;
    this.etContent = etContent;
    this.etLogoRatio = etLogoRatio;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.topBar = topBar;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still used for layout
    // params, but the view is added by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.generate_qr_code_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateQrCodeActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path.
    missingId: {
      // Lookups run in field order, so when several views are absent, only the first one found
      // missing is reported; btnGenerate is checked before btnSave, and so on.
      id = R.id.btnGenerate;
      RoundButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnSave;
      RoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelectLogo;
      RoundButton btnSelectLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLogo == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etLogoRatio;
      AppCompatEditText etLogoRatio = ViewBindings.findChildViewById(rootView, id);
      if (etLogoRatio == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The cast requires the root itself to be a QMUIWindowInsetLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new GenerateQrCodeActivityBinding((QMUIWindowInsetLayout) rootView, btnGenerate,
          btnSave, btnSelectLogo, colorView, etContent, etLogoRatio, ivLogo, ivQr, topBar,
          tvPercent);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
