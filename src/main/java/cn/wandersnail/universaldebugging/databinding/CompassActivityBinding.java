/*
 * Holds direct references to the views of the compass screen, found once by id so callers need no
 * repeated lookups. The inflate overloads inflate the layout without attaching it, add it to the
 * parent themselves when asked, and then pass the new root to bind. bind looks up the eight
 * required children in a fixed order and builds the holder only when all of them are found.
 * Otherwise it throws an exception that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.compass.CompassView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class CompassActivityBinding implements ViewBinding {
    /**
     * bind casts the view it is given to this type, so a root of any other view type fails there
     * with a ClassCastException.
     */
    @NonNull
    private final QMUIWindowInsetLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * The pointer of the compass
     */
    @NonNull
    public final CompassView compassPointer;

    /**
     * Compass background image.
     */
    @NonNull
    public final AppCompatImageView compassBackground;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final AppCompatTextView compassTip;

    @NonNull
    public final AppCompatTextView degreeText;

    @NonNull
    public final AppCompatTextView locationText;

    @NonNull
    public final AppCompatTextView orientationText;

    /**
     * Field names differ from the layout ids they come from: ivCompassBg becomes
     * compassBackground, tvCompassTip becomes compassTip, tvDegree becomes degreeText, and so on.
     */
    private CompassActivityBinding(@NonNull QMUIWindowInsetLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull CompassView compassPointer, @NonNull AppCompatImageView ivCompassBg,
            @NonNull QMUITopBarLayout topBar, @NonNull AppCompatTextView tvCompassTip,
            @NonNull AppCompatTextView tvDegree, @NonNull AppCompatTextView tvLocation,
            @NonNull AppCompatTextView tvOrientation) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.compassPointer = compassPointer;
        this.compassBackground = ivCompassBg;
        this.topBar = topBar;
        this.compassTip = tvCompassTip;
        this.degreeText = tvDegree;
        this.locationText = tvLocation;
        this.orientationText = tvOrientation;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompassActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is neither attached nor given layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. That way bind always receives the new root itself and not
        // the parent. If attachToParent is true, parent must be non-null, or addView fails.
        View root = inflater.inflate(ResourceIds.Layout.compass_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompassActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. After a break, id still names the view
        // that was missing; when several are absent, the first in this order is the one reported.
        missingId: {
            id = ResourceIds.Id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = ResourceIds.Id.compassPointer;
            CompassView compassPointer = ViewBindings.findChildViewById(rootView, id);
            if (compassPointer == null) {
                break missingId;
            }

            id = ResourceIds.Id.ivCompassBg;
            AppCompatImageView ivCompassBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCompassBg == null) {
                break missingId;
            }

            id = ResourceIds.Id.topBar;
            QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvCompassTip;
            AppCompatTextView tvCompassTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCompassTip == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvDegree;
            AppCompatTextView tvDegree = ViewBindings.findChildViewById(rootView, id);
            if (tvDegree == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvLocation;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvOrientation;
            AppCompatTextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
            if (tvOrientation == null) {
                break missingId;
            }

            return new CompassActivityBinding((QMUIWindowInsetLayout) rootView, adContainer,
                    compassPointer, ivCompassBg, topBar, tvCompassTip, tvDegree, tvLocation,
                    tvOrientation);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
