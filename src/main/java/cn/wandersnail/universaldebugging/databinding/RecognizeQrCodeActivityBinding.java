/*
 * Gives typed access to the views of the recognize_qr_code_activity layout, whose root is a
 * QMUIWindowInsetLayout. inflate builds the tree and calls bind. bind finds the two RoundButtons,
 * the QMUITopBarLayout and the result text view by id, and the private constructor stores them. A
 * missing view ends in a NullPointerException that names its resource.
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
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class RecognizeQrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RoundButton btnScan;

  @NonNull
  public final RoundButton btnSelectPic;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvQrResult;

  private RecognizeQrCodeActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RoundButton btnScan, @NonNull RoundButton btnSelectPic,
      @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView tvQrResult) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnSelectPic = btnSelectPic;
    this.topBar = topBar;
    this.tvQrResult = tvQrResult;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecognizeQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognizeQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only with a non-null parent, since the root is added through
    // parent.addView. Passing the parent to the inflater only supplies layout params.
    View root = inflater.inflate(ResourceIds.Layout.recognize_qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecognizeQrCodeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. A break therefore leaves id at the first view not
    // found, for example ResourceIds.Id.topBar when both buttons exist but the top bar does not.
    missingId: {
      id = ResourceIds.Id.btnScan;
      RoundButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = ResourceIds.Id.btnSelectPic;
      RoundButton btnSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPic == null) {
        break missingId;
      }

      id = ResourceIds.Id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvQrResult;
      AppCompatTextView tvQrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvQrResult == null) {
        break missingId;
      }

      // The root is cast to QMUIWindowInsetLayout, so bind works only on a view whose top element
      // has that type.
      return new RecognizeQrCodeActivityBinding((QMUIWindowInsetLayout) rootView, btnScan,
          btnSelectPic, topBar, tvQrResult);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
