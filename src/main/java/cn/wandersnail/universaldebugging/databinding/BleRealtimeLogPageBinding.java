/*
 * Holds typed references to the views of the ble_realtime_log_page layout and builds them from an
 * inflated tree. inflate turns the layout into views, may add the root to a parent, and passes the
 * root to bind. bind looks up each required child by id in a fixed order and hands them to the
 * private constructor, which stores them in final fields. If a child is absent, bind stops at the
 * first missing one and throws a NullPointerException naming that id. The fields are the only
 * state, and getRoot returns the same view that bind was given.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundTextView;

/**
 * Every field is final and set once in the constructor, so an instance reflects the view tree at
 * bind time and must be built again if that tree is inflated again.
 */
public final class BleRealtimeLogPageBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to ConstraintLayout there, and getRoot
     * returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox autoScrollCheckBox;

    @NonNull
    public final AppCompatCheckBox hideSourceAndTargetCheckBox;

    @NonNull
    public final AppCompatCheckBox showTimestampCheckBox;

    @NonNull
    public final AppCompatCheckBox showWriteCheckBox;

    @NonNull
    public final Guideline countGuideline;

    @NonNull
    public final ClearEditText filterEditText;

    @NonNull
    public final AppCompatImageView fullScreenImage;

    @NonNull
    public final AppCompatImageView receiveIndicatorImage;

    @NonNull
    public final ConstraintLayout countLayout;

    @NonNull
    public final ConstraintLayout settingLayout;

    /**
     * Looked up under R.id.layoutToEnterLogSelectTip. Several fields have names that differ from
     * their ids, so search by id rather than by field name when renaming views in the layout.
     */
    @NonNull
    public final LinearLayout logSelectTipLayout;

    /**
     * Looked up under R.id.lv.
     */
    @NonNull
    public final ListView logListView;

    /**
     * Looked up under R.id.recIndicator.
     */
    @NonNull
    public final View receiveIndicator;

    @NonNull
    public final View sendIndicator;

    @NonNull
    public final AppCompatTextView failCountText;

    @NonNull
    public final RoundTextView gotItText;

    @NonNull
    public final AppCompatTextView receiveColonText;

    @NonNull
    public final AppCompatTextView receiveDataText;

    @NonNull
    public final AppCompatTextView rssiText;

    @NonNull
    public final AppCompatTextView sendColonText;

    @NonNull
    public final RoundTextView showEncodingText;

    @NonNull
    public final AppCompatTextView successCountText;

    /**
     * Private, so bind is the only way to get an instance. Many parameters share a type (four
     * check boxes, two image views, several text views), so swapping two arguments in bind still
     * compiles but wires the wrong view. Keep the order here and in bind's call identical.
     */
    private BleRealtimeLogPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox chkAutoScroll, @NonNull AppCompatCheckBox chkHideSourceAndTarget,
            @NonNull AppCompatCheckBox chkShowTimestamp, @NonNull AppCompatCheckBox chkShowWrite,
            @NonNull Guideline countGuideline, @NonNull ClearEditText etFilter,
            @NonNull AppCompatImageView ivFullScreen, @NonNull AppCompatImageView ivReceiveIndicator,
            @NonNull ConstraintLayout layoutCount, @NonNull ConstraintLayout layoutSetting,
            @NonNull LinearLayout layoutToEnterLogSelectTip, @NonNull ListView lv,
            @NonNull View recIndicator, @NonNull View sendIndicator, @NonNull AppCompatTextView tvFailCount,
            @NonNull RoundTextView tvGotIt, @NonNull AppCompatTextView tvRecColon,
            @NonNull AppCompatTextView tvReceiveData, @NonNull AppCompatTextView tvRssi,
            @NonNull AppCompatTextView tvSendColon, @NonNull RoundTextView tvShowEncoding,
            @NonNull AppCompatTextView tvSuccessCount) {
        this.root = rootView;
        this.autoScrollCheckBox = chkAutoScroll;
        this.hideSourceAndTargetCheckBox = chkHideSourceAndTarget;
        this.showTimestampCheckBox = chkShowTimestamp;
        this.showWriteCheckBox = chkShowWrite;
        this.countGuideline = countGuideline;
        this.filterEditText = etFilter;
        this.fullScreenImage = ivFullScreen;
        this.receiveIndicatorImage = ivReceiveIndicator;
        this.countLayout = layoutCount;
        this.settingLayout = layoutSetting;
        this.logSelectTipLayout = layoutToEnterLogSelectTip;
        this.logListView = lv;
        this.receiveIndicator = recIndicator;
        this.sendIndicator = sendIndicator;
        this.failCountText = tvFailCount;
        this.gotItText = tvGotIt;
        this.receiveColonText = tvRecColon;
        this.receiveDataText = tvReceiveData;
        this.rssiText = tvRssi;
        this.sendColonText = tvSendColon;
        this.showEncodingText = tvShowEncoding;
        this.successCountText = tvSuccessCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root gets no layout parameters
     * from a container, and the caller must add the view somewhere itself.
     */
    @NonNull
    public static BleRealtimeLogPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleRealtimeLogPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater returns the parent, not the
        // inflated view, when it attaches. Attaching separately keeps root pointing at the
        // layout's own top view, which is what bind needs.
        View root = inflater.inflate(R.layout.ble_realtime_log_page, parent, false);
        // If attachToParent is true while parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree. Ids are checked in declaration order, so when several
     * views are missing the exception names only the first one, for example chkAutoScroll rather
     * than tvSuccessCount.
     */
    @NonNull
    public static BleRealtimeLogPageBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break the error message can name
        // exactly the view that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw.
        // Without a break, the block always ends by returning a new binding.
        missingId: {
            id = R.id.chkAutoScroll;
            AppCompatCheckBox autoScrollCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (autoScrollCheckBox == null) {
                break missingId;
            }
            id = R.id.chkHideSourceAndTarget;
            AppCompatCheckBox hideSourceAndTargetCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (hideSourceAndTargetCheckBox == null) {
                break missingId;
            }
            id = R.id.chkShowTimestamp;
            AppCompatCheckBox showTimestampCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (showTimestampCheckBox == null) {
                break missingId;
            }
            id = R.id.chkShowWrite;
            AppCompatCheckBox showWriteCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (showWriteCheckBox == null) {
                break missingId;
            }
            // A Guideline is a view too, so it is required and checked like the others.
            id = R.id.countGuideline;
            Guideline countGuideline = ViewBindings.findChildViewById(rootView, id);
            if (countGuideline == null) {
                break missingId;
            }
            id = R.id.etFilter;
            ClearEditText filterEditText = ViewBindings.findChildViewById(rootView, id);
            if (filterEditText == null) {
                break missingId;
            }
            id = R.id.ivFullScreen;
            AppCompatImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenImage == null) {
                break missingId;
            }
            id = R.id.ivReceiveIndicator;
            AppCompatImageView receiveIndicatorImage = ViewBindings.findChildViewById(rootView, id);
            if (receiveIndicatorImage == null) {
                break missingId;
            }
            id = R.id.layoutCount;
            ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }
            id = R.id.layoutSetting;
            ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }
            id = R.id.layoutToEnterLogSelectTip;
            LinearLayout logSelectTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (logSelectTipLayout == null) {
                break missingId;
            }
            id = R.id.lv;
            ListView logListView = ViewBindings.findChildViewById(rootView, id);
            if (logListView == null) {
                break missingId;
            }
            id = R.id.recIndicator;
            View receiveIndicator = ViewBindings.findChildViewById(rootView, id);
            if (receiveIndicator == null) {
                break missingId;
            }
            id = R.id.sendIndicator;
            View sendIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sendIndicator == null) {
                break missingId;
            }
            id = R.id.tvFailCount;
            AppCompatTextView failCountText = ViewBindings.findChildViewById(rootView, id);
            if (failCountText == null) {
                break missingId;
            }
            id = R.id.tvGotIt;
            RoundTextView gotItText = ViewBindings.findChildViewById(rootView, id);
            if (gotItText == null) {
                break missingId;
            }
            id = R.id.tvRecColon;
            AppCompatTextView receiveColonText = ViewBindings.findChildViewById(rootView, id);
            if (receiveColonText == null) {
                break missingId;
            }
            id = R.id.tvReceiveData;
            AppCompatTextView receiveDataText = ViewBindings.findChildViewById(rootView, id);
            if (receiveDataText == null) {
                break missingId;
            }
            id = R.id.tvRssi;
            AppCompatTextView rssiText = ViewBindings.findChildViewById(rootView, id);
            if (rssiText == null) {
                break missingId;
            }
            id = R.id.tvSendColon;
            AppCompatTextView sendColonText = ViewBindings.findChildViewById(rootView, id);
            if (sendColonText == null) {
                break missingId;
            }
            id = R.id.tvShowEncoding;
            RoundTextView showEncodingText = ViewBindings.findChildViewById(rootView, id);
            if (showEncodingText == null) {
                break missingId;
            }
            id = R.id.tvSuccessCount;
            AppCompatTextView successCountText = ViewBindings.findChildViewById(rootView, id);
            if (successCountText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type fails here
            // with ClassCastException, even if every child was found.
            return new BleRealtimeLogPageBinding((ConstraintLayout) rootView, autoScrollCheckBox,
                    hideSourceAndTargetCheckBox, showTimestampCheckBox, showWriteCheckBox,
                    countGuideline, filterEditText, fullScreenImage, receiveIndicatorImage,
                    countLayout, settingLayout, logSelectTipLayout, logListView, receiveIndicator,
                    sendIndicator, failCountText, gotItText, receiveColonText, receiveDataText,
                    rssiText, sendColonText, showEncodingText, successCountText);
        }
        // getResourceName gives the full package:type/entry name, which is easier to read in a
        // crash log than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with an
        // unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
