/*
 * Binds the MQTT fast-send edit dialog layout to twelve typed view fields: a topic and message
 * field with labels, a QoS radio group with three buttons, a retained check box, a close icon and
 * a save control. inflate loads the layout and hands its root to bind, which finds each child by
 * id and passes them all to the private constructor. The lookups run in a fixed order, and the
 * first absent view ends the search with a NullPointerException naming it, so any binding returned
 * has no null fields. The root is cast to ConstraintLayout without a check.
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

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundTextView;

public final class EditMqttFastSendDialogBinding implements ViewBinding {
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
    public final RadioButton radioButton0;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioGroup rgQos;

    @NonNull
    public final RoundTextView tvSave;

    /**
     * Called only from bind, once every lookup has returned a view; it stores the references and
     * does no checks of its own.
     */
    private EditMqttFastSendDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox chkRetained, @NonNull ClearEditText etMsg,
            @NonNull ClearEditText etTopic, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView labelMsg, @NonNull AppCompatTextView labelQos,
            @NonNull AppCompatTextView labelTopic, @NonNull RadioButton radioButton0,
            @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
            @NonNull RadioGroup rgQos, @NonNull RoundTextView tvSave) {
        this.rootView = rootView;
        this.chkRetained = chkRetained;
        this.etMsg = etMsg;
        this.etTopic = etTopic;
        this.ivClose = ivClose;
        this.labelMsg = labelMsg;
        this.labelQos = labelQos;
        this.labelTopic = labelTopic;
        this.radioButton0 = radioButton0;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.rgQos = rgQos;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditMqttFastSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is inflated without container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMqttFastSendDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attachToRoot is always false,
        // and adding happens below so that root remains this layout's root view. attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(ResourceIds.Layout.edit_mqtt_fast_send_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the inflated root itself, whether or not it was just added to parent.
        return bind(root);
    }

    @NonNull
    public static EditMqttFastSendDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // id tracks the lookup in progress, so the code after the block can name whichever view
        // was missing. Example: with chkRetained, etMsg and etTopic present but ivClose absent,
        // the break leaves id at ResourceIds.Id.ivClose and the exception names that resource.
        missingId: {
            id = ResourceIds.Id.chkRetained;
            AppCompatCheckBox chkRetained = ViewBindings.findChildViewById(rootView, id);
            if (chkRetained == null) {
                break missingId;
            }

            id = ResourceIds.Id.etMsg;
            ClearEditText etMsg = ViewBindings.findChildViewById(rootView, id);
            if (etMsg == null) {
                break missingId;
            }

            id = ResourceIds.Id.etTopic;
            ClearEditText etTopic = ViewBindings.findChildViewById(rootView, id);
            if (etTopic == null) {
                break missingId;
            }

            id = ResourceIds.Id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ResourceIds.Id.labelMsg;
            AppCompatTextView labelMsg = ViewBindings.findChildViewById(rootView, id);
            if (labelMsg == null) {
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

            // The three buttons are found under the ids rb0, rb1 and rb2 but stored as
            // radioButton0, radioButton1 and radioButton2; a change to either side must keep this
            // pairing.
            id = ResourceIds.Id.rb0;
            RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton0 == null) {
                break missingId;
            }

            id = ResourceIds.Id.rb1;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = ResourceIds.Id.rb2;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            // The group is looked up by its own id; the code does not check that the three buttons
            // found above sit inside it.
            id = ResourceIds.Id.rgQos;
            RadioGroup rgQos = ViewBindings.findChildViewById(rootView, id);
            if (rgQos == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSave;
            RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only after all twelve views were found; the cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new EditMqttFastSendDialogBinding((ConstraintLayout) rootView, chkRetained,
                    etMsg, etTopic, ivClose, labelMsg, labelQos, labelTopic, radioButton0,
                    radioButton1, radioButton2, rgQos, tvSave);
        }
        // Converts the failing id to its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
