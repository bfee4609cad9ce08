/*
 * Binds the views of the tcp_server_activity layout to typed final fields and carries one bindable
 * TcpServerHolder variable. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which builds the concrete binding and passes the found views into the protected
 * constructor. Overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * component overloads, so all inflation goes through inflateInternal with the same layout id. The
 * holder is written only through the abstract setConnHolder that a subclass implements, and it is
 * read back through getConnHolder.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerHolder;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so callers get instances only from the static factories, and a subclass supplies
 * setConnHolder along with the binding logic that reacts to it.
 */
public abstract class TcpServerActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RoundButton writeButton;

    @NonNull
    public final AppCompatCheckBox autoScrollCheckBox;

    @NonNull
    public final ToggleButton loopToggle;

    @NonNull
    public final AppCompatCheckBox showTimestampCheckBox;

    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing, so it is kept here
     * only as a reference to the layout.
     */
    @NonNull
    public final Guideline countGuideline;

    @NonNull
    public final ClearEditText asciiValueEdit;

    @NonNull
    public final AppCompatEditText delayEdit;

    @NonNull
    public final ClearEditText filterEdit;

    @NonNull
    public final ClearEditText hexValueEdit;

    @NonNull
    public final AppCompatImageView fastSendIcon;

    @NonNull
    public final AppCompatImageView fullScreenIcon;

    @NonNull
    public final AppCompatImageView historyIcon;

    @NonNull
    public final AppCompatImageView writeIndicatorIcon;

    @NonNull
    public final RelativeLayout clientsLayout;

    @NonNull
    public final ConstraintLayout countLayout;

    @NonNull
    public final FrameLayout encodingLayout;

    @NonNull
    public final ConstraintLayout receiveSettingLayout;

    @NonNull
    public final LinearLayout logSelectTipLayout;

    @NonNull
    public final FrameLayout valueLayout;

    @NonNull
    public final RelativeLayout writeLayout;

    @NonNull
    public final ConstraintLayout writeSettingsLayout;

    @NonNull
    public final ListView listView;

    /**
     * Typed as plain View, so only base View operations such as visibility or background are
     * available without a cast.
     */
    @NonNull
    public final View receiveIndicator;

    @NonNull
    public final View sendIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RoundTextView clientsText;

    @NonNull
    public final AppCompatTextView clientsLabel;

    @NonNull
    public final AppCompatTextView delayText;

    @NonNull
    public final AppCompatTextView failCountText;

    @NonNull
    public final AppCompatTextView receiveColon;

    @NonNull
    public final AppCompatTextView receiveDataText;

    @NonNull
    public final AppCompatTextView sendColon;

    @NonNull
    public final RoundTextView showEncodingText;

    @NonNull
    public final AppCompatTextView successCountText;

    @NonNull
    public final RoundTextView writeEncodingText;

    @NonNull
    public final AppCompatTextView writeDivider;

    @Bindable
    protected TcpServerHolder mConnHolder;

    /**
     * Every view arrives as a separate argument in the same order as the fields, so a caller that
     * swaps two arguments of the same type would still compile but would wire the wrong widget to
     * a field.
     */
    protected TcpServerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, RoundButton writeButton, AppCompatCheckBox autoScrollCheckBox, ToggleButton loopToggle,
        AppCompatCheckBox showTimestampCheckBox, Guideline countGuideline, ClearEditText asciiValueEdit,
        AppCompatEditText delayEdit, ClearEditText filterEdit, ClearEditText hexValueEdit,
        AppCompatImageView fastSendIcon, AppCompatImageView fullScreenIcon, AppCompatImageView historyIcon,
        AppCompatImageView writeIndicatorIcon, RelativeLayout clientsLayout, ConstraintLayout countLayout,
        FrameLayout encodingLayout, ConstraintLayout receiveSettingLayout, LinearLayout logSelectTipLayout,
        FrameLayout valueLayout, RelativeLayout writeLayout, ConstraintLayout writeSettingsLayout, ListView listView,
        View receiveIndicator, View sendIndicator, Toolbar toolbar, RoundTextView clientsText,
        AppCompatTextView clientsLabel, AppCompatTextView delayText, AppCompatTextView failCountText,
        AppCompatTextView receiveColon, AppCompatTextView receiveDataText, AppCompatTextView sendColon,
        RoundTextView showEncodingText, AppCompatTextView successCountText, RoundTextView writeEncodingText,
        AppCompatTextView writeDivider) {
        // The superclass call must come first; it records the binding component, the root view and
        // the count of observed local fields before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.writeButton = writeButton;
        this.autoScrollCheckBox = autoScrollCheckBox;
        this.loopToggle = loopToggle;
        this.showTimestampCheckBox = showTimestampCheckBox;
        this.countGuideline = countGuideline;
        this.asciiValueEdit = asciiValueEdit;
        this.delayEdit = delayEdit;
        this.filterEdit = filterEdit;
        this.hexValueEdit = hexValueEdit;
        this.fastSendIcon = fastSendIcon;
        this.fullScreenIcon = fullScreenIcon;
        this.historyIcon = historyIcon;
        this.writeIndicatorIcon = writeIndicatorIcon;
        this.clientsLayout = clientsLayout;
        this.countLayout = countLayout;
        this.encodingLayout = encodingLayout;
        this.receiveSettingLayout = receiveSettingLayout;
        this.logSelectTipLayout = logSelectTipLayout;
        this.valueLayout = valueLayout;
        this.writeLayout = writeLayout;
        this.writeSettingsLayout = writeSettingsLayout;
        this.listView = listView;
        this.receiveIndicator = receiveIndicator;
        this.sendIndicator = sendIndicator;
        this.toolbar = toolbar;
        this.clientsText = clientsText;
        this.clientsLabel = clientsLabel;
        this.delayText = delayText;
        this.failCountText = failCountText;
        this.receiveColon = receiveColon;
        this.receiveDataText = receiveDataText;
        this.sendColon = sendColon;
        this.showEncodingText = showEncodingText;
        this.successCountText = successCountText;
        this.writeEncodingText = writeEncodingText;
        this.writeDivider = writeDivider;
    }

    /**
     * Implementations are expected to store the holder in mConnHolder and refresh the bound views;
     * null is allowed.
     */
    public abstract void setConnHolder(@Nullable TcpServerHolder connHolder);

    /**
     * Returns null until setConnHolder has stored a holder.
     */
    @Nullable
    public TcpServerHolder getConnHolder() {
        return mConnHolder;
    }

    /**
     * Inflates under an optional parent, and root may be null; the work is delegated to the
     * four-argument overload with the default binding component.
     */
    @NonNull
    public static TcpServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the real inflation through ViewDataBinding.inflateInternal with the tcp_server_activity
     * layout id; attachToRoot decides whether the inflated tree is added to root.
     */
    @Deprecated
    @NonNull
    public static TcpServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TcpServerActivityBinding>inflateInternal(inflater, ResourceIds.Layout.tcp_server_activity, root, attachToRoot, component);
    }

    /**
     * For inflation with no parent: the single-component overload is used, which passes a null
     * root and false, so the view is never attached.
     */
    @NonNull
    public static TcpServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TcpServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a detached view tree that the caller must add
        // or set as content itself.
        return ViewDataBinding.<TcpServerActivityBinding>inflateInternal(inflater, ResourceIds.Layout.tcp_server_activity, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one, using the default component.
     */
    public static TcpServerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TcpServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding.bind with the layout id to map the existing view tree, then casts
        // the result to this type.
        return (TcpServerActivityBinding)bind(component, view, ResourceIds.Layout.tcp_server_activity);
    }
}
