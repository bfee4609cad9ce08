/*
 * Declares the data-bound form of the BLE devices layout: public fields for its six views, a
 * bindable BleDevicesViewModel field, and static inflate and bind factories. Every factory passes
 * the ble_devices_activity layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * using the default DataBindingComponent when none is given. setViewModel is left abstract;
 * BleDevicesActivityBindingImpl implements it by storing the model and requesting a rebind.
 * getViewModel returns whatever was last stored, or null before any set.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public abstract class BleDevicesActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final QMUIWindowInsetLayout rootView;

    @NonNull
    public final ConstraintLayout searchDevice;

    @NonNull
    public final FrameLayout tipBar;

    @NonNull
    public final QMUITopBarLayout topBar;

    @Bindable
    protected BleDevicesViewModel mViewModel;

    protected BleDevicesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        @NonNull FrameLayout adContainer, @NonNull RecyclerView recyclerView,
                                        @NonNull QMUIWindowInsetLayout rootView,
                                        @NonNull ConstraintLayout searchDevice,
                                        @NonNull FrameLayout tipBar,
                                        @NonNull QMUITopBarLayout topBar) {
        // _localFieldCount is the number of observable slots in which the subclass registers
        // LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.searchDevice = searchDevice;
        this.tipBar = tipBar;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable BleDevicesViewModel viewModel);

    @Nullable
    public BleDevicesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BleDevicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent and ends in the deprecated two-argument inflate,
        // which passes no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BleDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BleDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // The layout id tells the data binding library to inflate ble_devices_activity and return
        // its binding object.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.ble_devices_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BleDevicesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BleDevicesActivityBinding>inflateInternal(inflater, ResourceIds.Layout.ble_devices_activity, null, false, component);
    }

    public static BleDevicesActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BleDevicesActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated ble_devices_activity layout.
        return (BleDevicesActivityBinding)bind(component, view, ResourceIds.Layout.ble_devices_activity);
    }
}
