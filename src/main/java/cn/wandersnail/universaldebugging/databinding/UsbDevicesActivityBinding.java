/*
 * Binds the usb_devices_activity layout. inflate creates the view tree, and bind looks up six
 * required children by id, failing fast if any is absent, then wraps them with the root in one
 * holder. Two fields are exposed under names that differ from their ids: usbIcon holds ivUsb and
 * adapterText holds tvAdapter.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

@SuppressWarnings("ALL")
public final class UsbDevicesActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView usbIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ConstraintLayout topTip;

  @NonNull
  public final AppCompatTextView adapterText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is non-null.
   */
  private UsbDevicesActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView ivUsb,
      @NonNull RecyclerView recyclerView, @NonNull QMUITopBarLayout topBar,
      @NonNull ConstraintLayout topTip, @NonNull AppCompatTextView tvAdapter) {
    this.rootLayout = rootView;
    this.adContainer = adContainer;
    this.usbIcon = ivUsb;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.topTip = topTip;
    this.adapterText = tvAdapter;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UsbDevicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so the
    // returned root is the layout root either way. A true flag with a null parent throws.
    View root = inflater.inflate(ResourceIds.Layout.usb_devices_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbDevicesActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id tracks the current one. The first absent view breaks
    // out of the block and its resource name goes into the exception, so the views after it are
    // not checked.
    missingId: {
      id = ResourceIds.Id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivUsb;
      AppCompatImageView ivUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivUsb == null) {
        break missingId;
      }

      id = ResourceIds.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.topTip;
      ConstraintLayout topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvAdapter;
      AppCompatTextView tvAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapter == null) {
        break missingId;
      }

      // The root is cast, not searched. A layout whose root is not a QMUIWindowInsetLayout throws
      // ClassCastException here.
      return new UsbDevicesActivityBinding((QMUIWindowInsetLayout) rootView, adContainer, ivUsb,
          recyclerView, topBar, topTip, tvAdapter);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
