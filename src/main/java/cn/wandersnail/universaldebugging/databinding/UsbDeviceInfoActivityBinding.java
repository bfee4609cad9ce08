/*
 * Wraps the inflated usb_device_info_activity layout so callers get typed references to its top
 * bar and text view instead of looking them up by id. Both inflate overloads end in bind. bind
 * resolves each required child and throws if any is absent, so a binding object only exists once
 * all of its views were found.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

@SuppressWarnings("ALL")
public final class UsbDeviceInfoActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView infoText;

  private UsbDeviceInfoActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView infoText) {
    this.rootLayout = rootView;
    this.topBar = topBar;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UsbDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and attachment is done by addView below, so bind
    // always receives the layout root itself. When attachToParent is true, parent must not be null
    // or addView fails.
    View root = inflater.inflate(ResourceIds.Layout.usb_device_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbDeviceInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a view is missing and control breaks out here,
    // the code after the block reports that exact id. Only the first missing view is named.
    missingId: {
      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a QMUIWindowInsetLayout
      // throws ClassCastException here.
      return new UsbDeviceInfoActivityBinding((QMUIWindowInsetLayout) rootView, topBar, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
