/*
 * Holds direct references to the four working views of the dialog for confirming a transfer target
 * user: the close icon, the head image, the nickname text and the OK button. The inflate overloads
 * inflate the layout without attaching it, add it to a parent when asked, and then call bind. bind
 * finds each child by id in a fixed order and builds the holder only when all four are present;
 * otherwise it throws with the first missing id's name.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.RoundImageView;
import cn.wandersnail.widget.textview.RoundTextView;

public final class ConfirmTransferTargetUserDialogBinding implements ViewBinding {
    /**
     * bind casts the given root to ConstraintLayout, so a root of any other type fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Head image
     */
    @NonNull
    public final RoundImageView headImage;

    @NonNull
    public final AppCompatTextView nicknameText;

    @NonNull
    public final RoundTextView okButton;

    /**
     * Field names are taken from the ids: ivClose becomes closeIcon, ivHead becomes headImage,
     * tvNickname becomes nicknameText, and tvOk becomes okButton.
     */
    private ConfirmTransferTargetUserDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull RoundImageView ivHead,
            @NonNull AppCompatTextView tvNickname, @NonNull RoundTextView tvOk) {
        this.rootView = rootView;
        this.closeIcon = ivClose;
        this.headImage = ivHead;
        this.nicknameText = tvNickname;
        this.okButton = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmTransferTargetUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmTransferTargetUserDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind gets the root itself rather than the parent.
        // attachToParent set to true with a null parent fails in addView.
        View root = inflater.inflate(ResourceIds.Layout.confirm_transfer_target_user_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmTransferTargetUserDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the missing view; when
        // several are absent, the first one in this order is reported.
        missingId: {
            id = ResourceIds.Id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ResourceIds.Id.ivHead;
            RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvNickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvOk;
            RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            return new ConfirmTransferTargetUserDialogBinding((ConstraintLayout) rootView, ivClose,
                    ivHead, tvNickname, tvOk);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
