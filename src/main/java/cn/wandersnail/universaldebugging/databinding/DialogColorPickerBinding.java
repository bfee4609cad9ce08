/*
 * View binding for the color picker dialog layout: inflate builds the view tree, and bind looks up
 * each required child by id and wraps them with the root in one holder. bind fails with the
 * resource name of the first child it cannot find.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.widget.colorpicker.ColorPickerView;

public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, unlike the child views.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText hexEditText;

  @NonNull
  public final LinearLayout hexLayout;

  @NonNull
  public final View newColorPanel;

  @NonNull
  public final View oldColorPanel;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull EditText etHex,
      @NonNull LinearLayout hexLayout, @NonNull View newColorPanel, @NonNull View oldColorPanel,
      @NonNull LinearLayout previewLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootLayout = rootView;
    this.colorPickerView = colorPickerView;
    this.hexEditText = etHex;
    this.hexLayout = hexLayout;
    this.newColorPanel = newColorPanel;
    this.oldColorPanel = oldColorPanel;
    this.previewLayout = previewLayout;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards, so parent must be non-null
    // whenever attachToParent is true or addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of the
    // labeled block, id still names the missing view for the message below, and since lookups run
    // in fixed order, only the first missing view is reported.
    missingId: {
      id = ResourceIds.Id.color_picker_view;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = ResourceIds.Id.et_hex;
      EditText etHex = ViewBindings.findChildViewById(rootView, id);
      if (etHex == null) {
        break missingId;
      }

      id = ResourceIds.Id.hex_layout;
      LinearLayout hexLayout = ViewBindings.findChildViewById(rootView, id);
      if (hexLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.new_color_panel;
      View newColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (newColorPanel == null) {
        break missingId;
      }

      id = ResourceIds.Id.old_color_panel;
      View oldColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (oldColorPanel == null) {
        break missingId;
      }

      id = ResourceIds.Id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogColorPickerBinding((LinearLayout) rootView, colorPickerView, etHex,
          hexLayout, newColorPanel, oldColorPanel, previewLayout, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
