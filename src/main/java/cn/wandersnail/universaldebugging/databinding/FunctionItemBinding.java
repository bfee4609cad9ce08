/*
 * Looks up the three child views of a function_item layout by id and holds them together with the
 * root. Instances come only from bind, either called directly or after inflate, because the
 * constructor is private. It keeps no variables or dirty state, so the fields never change after
 * bind.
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

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.widget.textview.RoundTextView;

public final class FunctionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView bgText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    private FunctionItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
        @NonNull RoundTextView bgText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.bgText = bgText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards. Passing
        // attachToParent true therefore requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.function_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, and breaking out of this block on the first
        // null leaves id naming the missing view for the message below. For example, if tvBg is
        // absent, id holds R.id.tvBg and the lookup of tvTitle never runs.
        missingId: {
            id = R.id.iv;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvBg;
            RoundTextView bgText = ViewBindings.findChildViewById(rootView, id);
            if (bgText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root fails this cast with
            // ClassCastException.
            return new FunctionItemBinding((ConstraintLayout) rootView, icon, bgText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
