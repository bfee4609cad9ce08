/*
 * Holds direct references to the views of the MQTT publish dialog, each looked up once by id.
 * These are the topic and message fields, the retained check box, the QoS radio group and its
 * three buttons, the labels, the close icon and the publish button. inflate builds the layout and
 * passes its root to bind. bind looks up each required view in turn, then either returns a binding
 * or throws an error that names the first id it could not find.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundTextView;

public final class MqttPublishDialogBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot; bind casts the view it is given to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkRetained;

  @NonNull
  public final ClearEditText etMsg;

  @NonNull
  public final ClearEditText etTopic;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView labelMsg;

  @NonNull
  public final AppCompatTextView labelQos;

  @NonNull
  public final AppCompatTextView labelTopic;

  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rgQos;

  @NonNull
  public final RoundTextView tvPublish;

  /**
   * Only bind calls this constructor, after every view has been found, so none of the fields can
   * be null.
   */
  private MqttPublishDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkRetained, @NonNull ClearEditText etMsg,
      @NonNull ClearEditText etTopic, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView labelMsg, @NonNull AppCompatTextView labelQos,
      @NonNull AppCompatTextView labelTopic, @NonNull RadioButton rb0, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioGroup rgQos, @NonNull RoundTextView tvPublish) {
    this.rootView = rootView;
    this.chkRetained = chkRetained;
    this.etMsg = etMsg;
    this.etTopic = etTopic;
    this.ivClose = ivClose;
    this.labelMsg = labelMsg;
    this.labelQos = labelQos;
    this.labelTopic = labelTopic;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rgQos = rgQos;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MqttPublishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The dialog view is inflated with no parent and not attached, so the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MqttPublishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so bind receives the layout's own
    // root rather than the parent, even when attaching.
    View root = inflater.inflate(cn.wandersnail.universaldebugging.ResourceIds.Layout.mqtt_publish_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MqttPublishDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id; a successful run returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = cn.wandersnail.universaldebugging.ResourceIds.Id.chkRetained;
      // findChildViewById searches beneath rootView and returns null if no view has the id, which
      // is the case each check below handles.
      AppCompatCheckBox chkRetained = ViewBindings.findChildViewById(rootView, id);
      if (chkRetained == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.etMsg;
      ClearEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.etTopic;
      ClearEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.labelMsg;
      AppCompatTextView labelMsg = ViewBindings.findChildViewById(rootView, id);
      if (labelMsg == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.labelQos;
      AppCompatTextView labelQos = ViewBindings.findChildViewById(rootView, id);
      if (labelQos == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.labelTopic;
      AppCompatTextView labelTopic = ViewBindings.findChildViewById(rootView, id);
      if (labelTopic == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.rb0;
      RadioButton rb0 = ViewBindings.findChildViewById(rootView, id);
      if (rb0 == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.rgQos;
      RadioGroup rgQos = ViewBindings.findChildViewById(rootView, id);
      if (rgQos == null) {
        break missingId;
      }

      id = cn.wandersnail.universaldebugging.ResourceIds.Id.tvPublish;
      RoundTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // a ClassCastException.
      return new MqttPublishDialogBinding((ConstraintLayout) rootView, chkRetained, etMsg, etTopic,
          ivClose, labelMsg, labelQos, labelTopic, rb0, rb1, rb2, rgQos, tvPublish);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view.
    // For example, a layout without etTopic fails with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // One missing view fails the whole bind; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
