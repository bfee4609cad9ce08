/*
 * Wraps the inflated subscribe-dialog layout and holds typed references to its topic input,
 * labels, title, save button and three QoS radio buttons inside a radio group. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an existing view straight to
 * bind. bind looks up each required child by resource id and builds the instance only when every
 * one is found; otherwise it throws with the name of the first absent id. All fields are final, so
 * a binding keeps the same view references for as long as it exists.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.RoundTextView;

public final class MqttSubscribeDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText topicEdit;

  @NonNull
  public final AppCompatTextView labelQos;

  @NonNull
  public final AppCompatTextView labelTopic;

  @NonNull
  public final RadioButton qos0Button;

  @NonNull
  public final RadioButton qos1Button;

  @NonNull
  public final RadioButton qos2Button;

  @NonNull
  public final RadioGroup qosGroup;

  @NonNull
  public final RoundTextView saveButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private MqttSubscribeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etTopic, @NonNull AppCompatTextView labelQos,
      @NonNull AppCompatTextView labelTopic, @NonNull RadioButton rb0,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioGroup rgQos,
      @NonNull RoundTextView tvSave, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.topicEdit = etTopic;
    this.labelQos = labelQos;
    this.labelTopic = labelTopic;
    this.qos0Button = rb0;
    this.qos1Button = rb1;
    this.qos2Button = rb2;
    this.qosGroup = rgQos;
    this.saveButton = tvSave;
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MqttSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MqttSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs; the parent is still passed so the layout's params are
    // resolved against it.
    View root = inflater.inflate(ResourceIds.Layout.mqtt_subscribe_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MqttSubscribeDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each lookup breaks out of this block on its first null result and skips the constructor;
    // lookups run in the order below, so when several views are absent only the earliest one,
    // counting from etTopic, is reported.
    missingId: {
      id = ResourceIds.Id.etTopic;
      AppCompatEditText topicEdit = ViewBindings.findChildViewById(rootView, id);
      if (topicEdit == null) {
        break missingId;
      }
      id = ResourceIds.Id.labelQos;
      AppCompatTextView labelQos = ViewBindings.findChildViewById(rootView, id);
      if (labelQos == null) {
        break missingId;
      }
      id = ResourceIds.Id.labelTopic;
      AppCompatTextView labelTopic = ViewBindings.findChildViewById(rootView, id);
      if (labelTopic == null) {
        break missingId;
      }
      id = ResourceIds.Id.rb0;
      RadioButton qos0Button = ViewBindings.findChildViewById(rootView, id);
      if (qos0Button == null) {
        break missingId;
      }
      id = ResourceIds.Id.rb1;
      RadioButton qos1Button = ViewBindings.findChildViewById(rootView, id);
      if (qos1Button == null) {
        break missingId;
      }
      id = ResourceIds.Id.rb2;
      RadioButton qos2Button = ViewBindings.findChildViewById(rootView, id);
      if (qos2Button == null) {
        break missingId;
      }
      id = ResourceIds.Id.rgQos;
      RadioGroup qosGroup = ViewBindings.findChildViewById(rootView, id);
      if (qosGroup == null) {
        break missingId;
      }
      id = ResourceIds.Id.tvSave;
      RoundTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = ResourceIds.Id.tvTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new MqttSubscribeDialogBinding((ConstraintLayout) rootView, topicEdit, labelQos,
          labelTopic, qos0Button, qos1Button, qos2Button, qosGroup, saveButton, titleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a layout without tvSave produces a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
