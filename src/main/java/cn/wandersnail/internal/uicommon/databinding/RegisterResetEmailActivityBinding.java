/*
 * Gives the register and reset screen typed access to its seven views: the close icon, the title,
 * the e-mail, code and password inputs, the send-code text and the action button. inflate creates
 * the LinearLayout-rooted layout and passes it to bind. bind looks each view up by id in
 * declaration order and either returns the filled binding or throws an exception naming the first
 * id it cannot find.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.internal.uicommon.R;

/**
 * View binding for register_reset_email_activity: e-mail, verify code and password inputs, the
 * send-code link and the action button.
 */
public final class RegisterResetEmailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView tvSendCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every child lookup has succeeded.
   */
  private RegisterResetEmailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAction, @NonNull AppCompatImageView close,
      @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatTextView tvSendCode,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.close = close;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterResetEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the XML root are dropped; the three-argument form
    // with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterResetEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root, which bind
    // casts to LinearLayout. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.register_reset_email_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterResetEmailActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the block it names the view that was absent.
    int id;
    missingId: {
      id = R.id.btnAction;
      // findChildViewById looks only below rootView, so an id placed on the root itself is not
      // found.
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      AppCompatTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new RegisterResetEmailActivityBinding((LinearLayout) rootView, btnAction, close,
          etCode, etEmail, etPassword, tvSendCode, tvTitle);
    }
    // The message carries the missing id's full resource name, in package:type/name form, such as
    // a name ending in id/etCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
