/*
 * Finds the e-mail login form's views once by id and keeps them in final fields, so a page reads
 * binding.etEmail instead of calling findViewById. inflate builds the layout and hands its root to
 * bind. bind looks up each of six ids under the root. If one is missing it throws with that id's
 * resource name, so a layout edit that drops a view fails at bind time.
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
 * View binding for email_login_activity: the e-mail and password inputs, the login button and the
 * register and reset links.
 */
public final class EmailLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final AppCompatTextView tvRegister;

  private EmailLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnLogin, @NonNull AppCompatImageView close,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatTextView tvForgetPassword, @NonNull AppCompatTextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.close = close;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so parent's layout params apply and bind still
    // receives the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.email_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found.
    missingId: {
      id = R.id.btnLogin;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.tvForgetPassword;
      AppCompatTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new EmailLoginActivityBinding((LinearLayout) rootView, btnLogin, close, etEmail,
          etPassword, tvForgetPassword, tvRegister);
    }
    // Example: if etPassword is absent, id holds R.id.etPassword and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
