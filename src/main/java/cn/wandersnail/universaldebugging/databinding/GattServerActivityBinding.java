/*
 * Declares the views of the GATT server screen as public final fields, plus a bindable
 * GattServerViewModel that a subclass sets through setViewModel. Inflating gatt_server_activity
 * and binding an existing view both go through ViewDataBinding. ViewDataBinding constructs the
 * concrete subclass and fills each field once through the protected constructor. getViewModel
 * returns whatever model was last stored, or null before any.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerViewModel;
import cn.wandersnail.universaldebugging.widget.RippleLayout;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class GattServerActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;

    @NonNull
    public final LinearLayout layoutToEnterLogSelectTip;

    @NonNull
    public final ListView logListView;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final RippleLayout rippleLayout;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final RoundTextView tvGotIt;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettings;

    /**
     * Protected so the subclass's setViewModel can store the model and its binding pass can read
     * it.
     */
    @Bindable
    protected GattServerViewModel mViewModel;

    /**
     * The subclass must pass views in this parameter order. Two parameters share the LinearLayout
     * type, so swapping them still compiles and wires the wrong view.
     */
    protected GattServerActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivMore,
        LinearLayout layoutToEnterLogSelectTip, ListView logListView, LinearLayout menuLayout,
        RippleLayout rippleLayout, QMUITopBarLayout topBar, RoundTextView tvGotIt,
        androidx.appcompat.widget.AppCompatTextView tvSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.layoutToEnterLogSelectTip = layoutToEnterLogSelectTip;
        this.logListView = logListView;
        this.menuLayout = menuLayout;
        this.rippleLayout = rippleLayout;
        this.topBar = topBar;
        this.tvGotIt = tvGotIt;
        this.tvSettings = tvSettings;
    }

    /**
     * Abstract here; the concrete binding supplies it, and null is accepted.
     */
    public abstract void setViewModel(@Nullable GattServerViewModel viewModel);

    @Nullable
    public GattServerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GattServerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GattServerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GattServerActivityBinding>inflateInternal(inflater, R.layout.gatt_server_activity, root, attachToRoot, component);
    }

    @NonNull
    public static GattServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GattServerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.gatt_server_activity without a parent and builds the
        // binding for it.
        return ViewDataBinding.<GattServerActivityBinding>inflateInternal(inflater, R.layout.gatt_server_activity, null, false, component);
    }

    public static GattServerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GattServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a gatt_server_activity layout for the lookup to produce a
        // binding of this type.
        return (GattServerActivityBinding)bind(component, view, R.layout.gatt_server_activity);
    }
}
