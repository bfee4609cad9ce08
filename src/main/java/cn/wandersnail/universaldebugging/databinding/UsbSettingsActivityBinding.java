/*
 * Binds the usb_settings_activity layout to typed fields: a top bar, four RelativeLayout rows
 * (itemBaudRate, itemDataBits, itemParity and itemStopBits) and four text views (tvBaudRate,
 * tvDataBits, tvParity and tvStopBits). Both inflate overloads end in bind. bind resolves all nine
 * children by id in declaration order and throws naming the first missing one, so a constructed
 * binding has every field set.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

@SuppressWarnings("ALL")
public final class UsbSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootLayout;

  @NonNull
  public final RelativeLayout itemBaudRate;

  @NonNull
  public final RelativeLayout itemDataBits;

  @NonNull
  public final RelativeLayout itemParity;

  @NonNull
  public final RelativeLayout itemStopBits;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvBaudRate;

  @NonNull
  public final AppCompatTextView tvDataBits;

  @NonNull
  public final AppCompatTextView tvParity;

  @NonNull
  public final AppCompatTextView tvStopBits;

  /**
   * The constructor is private, so the only path to an instance is through bind after all nine
   * lookups succeed.
   */
  private UsbSettingsActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RelativeLayout itemBaudRate, @NonNull RelativeLayout itemDataBits,
      @NonNull RelativeLayout itemParity, @NonNull RelativeLayout itemStopBits,
      @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView tvBaudRate,
      @NonNull AppCompatTextView tvDataBits, @NonNull AppCompatTextView tvParity,
      @NonNull AppCompatTextView tvStopBits) {
    this.rootLayout = rootView;
    this.itemBaudRate = itemBaudRate;
    this.itemDataBits = itemDataBits;
    this.itemParity = itemParity;
    this.itemStopBits = itemStopBits;
    this.topBar = topBar;
    this.tvBaudRate = tvBaudRate;
    this.tvDataBits = tvDataBits;
    this.tvParity = tvParity;
    this.tvStopBits = tvStopBits;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UsbSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment is done by addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout.usb_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks to the code after it with id still holding the
    // missing view's id. A full success returns from inside the block, so the throw is reached
    // only on failure.
    missingId: {
      // The rows are looked up before the top bar and the text views. If both a row and a text
      // view are missing, the row's id is the one reported.
      id = ResourceIds.Id.itemBaudRate;
      RelativeLayout itemBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (itemBaudRate == null) {
        break missingId;
      }

      id = ResourceIds.Id.itemDataBits;
      RelativeLayout itemDataBits = ViewBindings.findChildViewById(rootView, id);
      if (itemDataBits == null) {
        break missingId;
      }

      id = ResourceIds.Id.itemParity;
      RelativeLayout itemParity = ViewBindings.findChildViewById(rootView, id);
      if (itemParity == null) {
        break missingId;
      }

      id = ResourceIds.Id.itemStopBits;
      RelativeLayout itemStopBits = ViewBindings.findChildViewById(rootView, id);
      if (itemStopBits == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvBaudRate;
      AppCompatTextView tvBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBaudRate == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvDataBits;
      AppCompatTextView tvDataBits = ViewBindings.findChildViewById(rootView, id);
      if (tvDataBits == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvParity;
      AppCompatTextView tvParity = ViewBindings.findChildViewById(rootView, id);
      if (tvParity == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvStopBits;
      AppCompatTextView tvStopBits = ViewBindings.findChildViewById(rootView, id);
      if (tvStopBits == null) {
        break missingId;
      }

      // The root is cast to QMUIWindowInsetLayout rather than looked up, so a different root type
      // throws ClassCastException instead of the NullPointerException below.
      return new UsbSettingsActivityBinding((QMUIWindowInsetLayout) rootView, itemBaudRate,
          itemDataBits, itemParity, itemStopBits, topBar, tvBaudRate, tvDataBits, tvParity,
          tvStopBits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
