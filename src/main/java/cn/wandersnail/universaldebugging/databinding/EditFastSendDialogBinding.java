/*
 * Binds the fast-send edit dialog layout to typed view fields. inflate loads the layout, bind
 * looks up each required child by id, and the private constructor stores what it found. bind
 * checks the children in a fixed order and stops at the first absent one, throwing an exception
 * that names that view's resource, so any binding it returns has every field set. The root must be
 * a RelativeLayout, because bind casts it without checking.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

public final class EditFastSendDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundButton btnSave;

    @NonNull
    public final ClearEditText etAsciiValue;

    @NonNull
    public final ClearEditText etHexValue;

    @NonNull
    public final ClearEditText etName;

    @NonNull
    public final FrameLayout input;

    @NonNull
    public final AppCompatTextView tvDataFormat;

    @NonNull
    public final RoundTextView tvEncoding;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is a child found
     * under rootView; nothing is checked here.
     */
    private EditFastSendDialogBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton btnSave,
            @NonNull ClearEditText etAsciiValue, @NonNull ClearEditText etHexValue,
            @NonNull ClearEditText etName, @NonNull FrameLayout input,
            @NonNull AppCompatTextView tvDataFormat, @NonNull RoundTextView tvEncoding) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etAsciiValue = etAsciiValue;
        this.etHexValue = etHexValue;
        this.etName = etName;
        this.input = input;
        this.tvDataFormat = tvDataFormat;
        this.tvEncoding = tvEncoding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFastSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFastSendDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params, but attachment is
        // always false here and done by hand below, so root stays the layout's own root rather
        // than the parent; with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(ResourceIds.Layout.edit_fast_send_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFastSendDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // id always holds the id being looked up, so after a break it names the missing view.
        // Example: if btnSave and etAsciiValue are found but etHexValue is not, the break leaves
        // id at ResourceIds.Id.etHexValue and the message names that resource.
        missingId: {
            id = ResourceIds.Id.btnSave;
            RoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = ResourceIds.Id.etAsciiValue;
            ClearEditText etAsciiValue = ViewBindings.findChildViewById(rootView, id);
            if (etAsciiValue == null) {
                break missingId;
            }

            id = ResourceIds.Id.etHexValue;
            ClearEditText etHexValue = ViewBindings.findChildViewById(rootView, id);
            if (etHexValue == null) {
                break missingId;
            }

            id = ResourceIds.Id.etName;
            ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = ResourceIds.Id.input;
            FrameLayout input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvDataFormat;
            AppCompatTextView tvDataFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvDataFormat == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvEncoding;
            RoundTextView tvEncoding = ViewBindings.findChildViewById(rootView, id);
            if (tvEncoding == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new EditFastSendDialogBinding((RelativeLayout) rootView, btnSave, etAsciiValue,
                    etHexValue, etName, input, tvDataFormat, tvEncoding);
        }
        // getResourceName turns the numeric id into a package:type/entry name for a readable
        // message, and throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
