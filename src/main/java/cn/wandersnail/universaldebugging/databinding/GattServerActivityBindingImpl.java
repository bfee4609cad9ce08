/*
 * Keeps one view of the GATT server screen in step with the view model's set of connected
 * Bluetooth devices: the ripple layout is shown only while that set is non-null and empty, and is
 * hidden otherwise. Changes are recorded as bits in mDirtyFlags: 0x1 when the observed LiveData
 * changes, 0x2 when a new view model is set, and 0x4 for a full invalidation. Callers such as
 * setViewModel, onFieldChange and invalidateAll only raise bits and request a rebind.
 * executeBindings later takes the bits, re-reads the LiveData, re-registers its observer and
 * applies the visibility.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.bluetooth.BluetoothDevice;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerViewModel;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import java.util.Set;

public class GattServerActivityBindingImpl extends GattServerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots 2 to 8. Slot 0 is the root and slot 1 (the ripple
        // layout) has no entry here, so mapBindings locates it by its binding tag, which the
        // constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.lv, 2);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutToEnterLogSelectTip, 3);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvGotIt, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.menuLayout, 6);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvSettings, 7);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.ivMore, 8);
    }
    // views
    @NonNull
    private final QMUIWindowInsetLayout rootLayout;

    public GattServerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 9 slots: the root plus the eight views taken from slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GattServerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observer slot, id 0, which executeBindings
        // uses for the connected-devices LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ListView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.wandersnail.universaldebugging.widget.RippleLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.rippleLayout.setTag(null);
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer sets mDirtyFlags to all ones, and invalidateAll then replaces that
        // with 0x4, so the first pass recomputes the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask used in executeBindings, so a full invalidation
                // always re-reads the view model and reapplies visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted, and it is routed to setViewModel. Any other id returns
        // false and leaves the binding unchanged.
        if (25 == variableId) {
            setViewModel((GattServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GattServerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 forces executeBindings to fetch the LiveData from the new view model and to move
            // the observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observer slot that executeBindings registers for
                // connectedDevices, so this case handles every change in that LiveData.
                return onConnectedDevicesChanged((MutableLiveData<Set<BluetoothDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onConnectedDevicesChanged(MutableLiveData<Set<BluetoothDevice>> ConnectedDevices, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the observed value as a whole changed. The method raises 0x1 and
            // returns true so a rebind is scheduled; any other fieldId is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in a single locked step. Bits raised by another thread
        // while bindings run are then kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isConnectedDevicesNonNullEmpty = false;
        int viewModelConnectedDevicesVisibleIntAny = 0;
        androidx.lifecycle.MutableLiveData<java.util.Set<android.bluetooth.BluetoothDevice>> viewModelConnectedDevices = null;
        cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerViewModel viewModel = this.mViewModel;
        java.util.Set<android.bluetooth.BluetoothDevice> viewModelConnectedDevicesJavaUtilSetOfBluetoothDeviceViewModel = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.connectedDevices
                    viewModelConnectedDevices = viewModel.getConnectedDevices();
                }
                // Moves observer slot 0 to the current LiveData. When the view model or its
                // LiveData is null, null is passed and no LiveData is observed.
                updateLiveDataRegistration(0, viewModelConnectedDevices);


                if (viewModelConnectedDevices != null) {
                    // read viewModel.connectedDevices.getValue()
                    viewModelConnectedDevicesJavaUtilSetOfBluetoothDeviceViewModel = viewModelConnectedDevices.getValue();
                }


                // A null set skips isEmpty, so the flag keeps its false default and the layout is
                // hidden.
                if (viewModelConnectedDevicesJavaUtilSetOfBluetoothDeviceViewModel != null) {
                    // read viewModel.connectedDevices.getValue().empty
                    isConnectedDevicesNonNullEmpty = viewModelConnectedDevicesJavaUtilSetOfBluetoothDeviceViewModel.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(isConnectedDevicesNonNullEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.connectedDevices.getValue().empty ? View.VISIBLE : View.GONE
                viewModelConnectedDevicesVisibleIntAny = ((isConnectedDevicesNonNullEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, an empty set gives VISIBLE, while a set with one device, or no set at all,
        // gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.rippleLayout.setVisibility(viewModelConnectedDevicesVisibleIntAny);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
