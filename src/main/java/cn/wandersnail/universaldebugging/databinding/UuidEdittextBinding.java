/*
 * Wraps the uuid_edittext layout, whose root is itself a ClearEditText. The binding therefore
 * exposes that one view both through getRoot and as editText.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.ClearEditText;

@SuppressWarnings("ALL")
public final class UuidEdittextBinding implements ViewBinding {
  @NonNull
  private final ClearEditText rootEditText;

  @NonNull
  public final ClearEditText editText;

  private UuidEdittextBinding(@NonNull ClearEditText rootView, @NonNull ClearEditText editText) {
    this.rootEditText = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ClearEditText getRoot() {
    return rootEditText;
  }

  @NonNull
  public static UuidEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UuidEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not by the inflater, so bind gets the ClearEditText itself. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout.uuid_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UuidEdittextBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly. There is no child lookup, so a root that is not a
    // ClearEditText throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ClearEditText editText = (ClearEditText) rootView;

    return new UuidEdittextBinding((ClearEditText) rootView, editText);
  }
}
