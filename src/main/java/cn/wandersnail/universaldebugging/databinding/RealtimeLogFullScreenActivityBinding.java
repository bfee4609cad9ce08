/*
 * Binds the views of the realtime_log_full_screen_activity layout to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up all nine required children by resource id and passes them to the private
 * constructor. A missing child ends the lookup with an exception that names its id. An instance
 * only holds these references and keeps no other state.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.RoundButton;

public final class RealtimeLogFullScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton btnClearScreen;

  @NonNull
  public final RoundButton btnPauseOrResume;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View ivReceiveColor;

  @NonNull
  public final View ivSendColor;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final ListView lv;

  @NonNull
  public final AppCompatTextView tvReceive;

  private RealtimeLogFullScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton btnClearScreen, @NonNull RoundButton btnPauseOrResume,
      @NonNull AppCompatCheckBox chkAutoScroll, @NonNull AppCompatImageView ivClose,
      @NonNull View ivReceiveColor, @NonNull View ivSendColor,
      @NonNull RelativeLayout layoutAction, @NonNull ListView lv,
      @NonNull AppCompatTextView tvReceive) {
    this.rootView = rootView;
    this.btnClearScreen = btnClearScreen;
    this.btnPauseOrResume = btnPauseOrResume;
    this.chkAutoScroll = chkAutoScroll;
    this.ivClose = ivClose;
    this.ivReceiveColor = ivReceiveColor;
    this.ivSendColor = ivSendColor;
    this.layoutAction = layoutAction;
    this.lv = lv;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeLogFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtimeLogFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root. Attaching is done separately below, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout.realtime_log_full_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static RealtimeLogFullScreenActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the failed lookup and can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If btnClearScreen is found but
      // btnPauseOrResume is not, id stays at ResourceIds.Id.btnPauseOrResume and the later views
      // are never searched.
      id = ResourceIds.Id.btnClearScreen;
      RoundButton btnClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnClearScreen == null) {
        break missingId;
      }

      id = ResourceIds.Id.btnPauseOrResume;
      RoundButton btnPauseOrResume = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseOrResume == null) {
        break missingId;
      }

      id = ResourceIds.Id.chkAutoScroll;
      AppCompatCheckBox chkAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoScroll == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivReceiveColor;
      View ivReceiveColor = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveColor == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivSendColor;
      View ivSendColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSendColor == null) {
        break missingId;
      }

      id = ResourceIds.Id.layoutAction;
      RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = ResourceIds.Id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvReceive;
      AppCompatTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the view's top element is a
      // RelativeLayout and throws ClassCastException for any other root type.
      return new RealtimeLogFullScreenActivityBinding((RelativeLayout) rootView, btnClearScreen,
          btnPauseOrResume, chkAutoScroll, ivClose, ivReceiveColor, ivSendColor, layoutAction, lv,
          tvReceive);
    }
    // getResourceName turns the numeric id back into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
