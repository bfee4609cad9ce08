/*
 * Binds the write screen's layout: the write button, loop checkbox, delay and value fields, icons,
 * option labels and the containers around them. Callers either inflate, which builds the view tree
 * and hands its root on, or call bind directly on an existing tree. bind resolves all sixteen
 * children by id in a fixed order and constructs the holder only after every lookup succeeds. As a
 * result, no field is null once an instance exists.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

public final class BleWriteFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as the public rootLayout field, because bind passes the
   * root view for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundButton btnWrite;

  @NonNull
  public final AppCompatCheckBox chkLoop;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ClearEditText etAsciiValue;

  @NonNull
  public final AppCompatEditText etDelay;

  @NonNull
  public final ClearEditText etHexValue;

  @NonNull
  public final AppCompatImageView ivFastSend;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ImageView ivWriteIndicator;

  @NonNull
  public final FrameLayout layoutEncoding;

  @NonNull
  public final RelativeLayout layoutSettings;

  @NonNull
  public final FrameLayout layoutValue;

  /**
   * Not found by lookup: bind fills this with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundTextView tvDefault;

  @NonNull
  public final RoundTextView tvNoResponse;

  @NonNull
  public final RoundTextView tvSigned;

  @NonNull
  public final RoundTextView tvWriteEncoding;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the view tree.
   */
  private BleWriteFragmentBinding(@NonNull RelativeLayout root, @NonNull RoundButton btnWrite,
      @NonNull AppCompatCheckBox chkLoop, @NonNull ImageView divider,
      @NonNull ClearEditText etAsciiValue, @NonNull AppCompatEditText etDelay,
      @NonNull ClearEditText etHexValue, @NonNull AppCompatImageView ivFastSend,
      @NonNull AppCompatImageView ivHistory, @NonNull ImageView ivWriteIndicator,
      @NonNull FrameLayout layoutEncoding, @NonNull RelativeLayout layoutSettings,
      @NonNull FrameLayout layoutValue, @NonNull RelativeLayout rootLayout,
      @NonNull RoundTextView tvDefault, @NonNull RoundTextView tvNoResponse,
      @NonNull RoundTextView tvSigned, @NonNull RoundTextView tvWriteEncoding) {
    this.root = root;
    this.btnWrite = btnWrite;
    this.chkLoop = chkLoop;
    this.divider = divider;
    this.etAsciiValue = etAsciiValue;
    this.etDelay = etDelay;
    this.etHexValue = etHexValue;
    this.ivFastSend = ivFastSend;
    this.ivHistory = ivHistory;
    this.ivWriteIndicator = ivWriteIndicator;
    this.layoutEncoding = layoutEncoding;
    this.layoutSettings = layoutSettings;
    this.layoutValue = layoutValue;
    this.rootLayout = rootLayout;
    this.tvDefault = tvDefault;
    this.tvNoResponse = tvNoResponse;
    this.tvSigned = tvSigned;
    this.tvWriteEncoding = tvWriteEncoding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BleWriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleWriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive the root's layout parameters
    // from it. Attaching is done separately below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(ResourceIds.Layout.ble_write_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleWriteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first missing view in
    // this order. Once one view is absent, the views after it are not checked.
    missingId: {
      id = ResourceIds.Id.btnWrite;
      RoundButton btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = ResourceIds.Id.chkLoop;
      AppCompatCheckBox chkLoop = ViewBindings.findChildViewById(rootView, id);
      if (chkLoop == null) {
        break missingId;
      }

      id = ResourceIds.Id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.Id.etAsciiValue;
      ClearEditText etAsciiValue = ViewBindings.findChildViewById(rootView, id);
      if (etAsciiValue == null) {
        break missingId;
      }

      id = ResourceIds.Id.etDelay;
      AppCompatEditText etDelay = ViewBindings.findChildViewById(rootView, id);
      if (etDelay == null) {
        break missingId;
      }

      id = ResourceIds.Id.etHexValue;
      ClearEditText etHexValue = ViewBindings.findChildViewById(rootView, id);
      if (etHexValue == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivFastSend;
      AppCompatImageView ivFastSend = ViewBindings.findChildViewById(rootView, id);
      if (ivFastSend == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivHistory;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivWriteIndicator;
      ImageView ivWriteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteIndicator == null) {
        break missingId;
      }

      id = ResourceIds.Id.layoutEncoding;
      FrameLayout layoutEncoding = ViewBindings.findChildViewById(rootView, id);
      if (layoutEncoding == null) {
        break missingId;
      }

      id = ResourceIds.Id.layoutSettings;
      RelativeLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = ResourceIds.Id.layoutValue;
      FrameLayout layoutValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      // The root doubles as rootLayout and needs no lookup. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.Id.tvDefault;
      RoundTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvNoResponse;
      RoundTextView tvNoResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResponse == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSigned;
      RoundTextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvWriteEncoding;
      RoundTextView tvWriteEncoding = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteEncoding == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast again for the private
      // root field.
      return new BleWriteFragmentBinding((RelativeLayout) rootView, btnWrite, chkLoop, divider,
          etAsciiValue, etDelay, etHexValue, ivFastSend, ivHistory, ivWriteIndicator, layoutEncoding,
          layoutSettings, layoutValue, rootLayout, tvDefault, tvNoResponse, tvSigned,
          tvWriteEncoding);
    }
    // getResourceName turns the numeric id into its resource name. For example, a layout lacking
    // tvSigned fails here with a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
