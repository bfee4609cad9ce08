/*
 * Binds the BLE devices screen to a BleDevicesViewModel. Its LiveData<Boolean> noDeviceConnected
 * decides whether one LinearLayout is shown; the other five views are only located and handed to
 * the parent class. setViewModel and changes to the LiveData mark bits in mDirtyFlags and request
 * a rebind. executeBindings then takes those bits and, when any of the three base bits is set,
 * re-reads the value and applies the visibility.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ResourceIds;

public class BleDevicesActivityBindingImpl extends BleDevicesActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.Id.adContainer, 2);
        sViewsWithIds.put(ResourceIds.Id.tipBar, 3);
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 4);
        sViewsWithIds.put(ResourceIds.Id.searchDevice, 5);
        sViewsWithIds.put(ResourceIds.Id.topBar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // Structure of Observables
    // 0. noDeviceConnected

    public BleDevicesActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the one bound LinearLayout and the five views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BleDevicesActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, used for noDeviceConnected.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[6]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root also serves as the rootView field, so its tag is cleared through that field.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so it forces the next executeBindings to recompute the
                // visibility even when nothing else changed.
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
        // Only variable id 25 is accepted, the same id setViewModel announces; other ids return
        // false, and a value of another type under id 25 throws ClassCastException.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read noDeviceConnected from the new view model and
            // move the slot 0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot id returns false.
                return onChangeViewModelNoDeviceConnected((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoDeviceConnected(MutableLiveData<Boolean> ViewModelNoDeviceConnected
, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks bit 0x1 and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set by changes during this pass stay in
            // mDirtyFlags for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelNoDeviceConnectedGetValue = null;
        LiveData<Boolean> viewModelNoDeviceConnected = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValueBooleanViewGONEViewVISIBLE = 0;
        cn.wandersnail.universaldebugging.ui.ble.device.BleDevicesViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValue = false;

        // Mask 0x7 covers a noDeviceConnected change, a new view model and a full invalidate, so
        // any pending base bit recomputes the value.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read viewModel.noDeviceConnected
                    if (viewModel != null) {
                        viewModelNoDeviceConnected = viewModel.getNoDeviceConnected();
                    }
                    // Re-registering on each pass keeps slot 0 on the current view model's
                    // LiveData rather than one from a replaced view model.
                    updateLiveDataRegistration(0, viewModelNoDeviceConnected);


                    // read viewModel.noDeviceConnected.getValue()
                    if (viewModelNoDeviceConnected != null) {
                        // The value stays null when there is no view model or no LiveData;
                        // safeUnbox below then turns that null into false.
                        viewModelNoDeviceConnectedGetValue = viewModelNoDeviceConnected.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noDeviceConnected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDeviceConnectedGetValue);
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValue ? 0x10L : 0x8L;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noDeviceConnected.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValueBooleanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: noDeviceConnected true shows the LinearLayout with VISIBLE; false, null or
            // no view model gives GONE, which also removes it from the layout.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoDeviceConnectedGetValueBooleanViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noDeviceConnected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.noDeviceConnected.getValue() ? View.VISIBLE : View.GONE == false
        flag 4 (0x10L): viewModel.noDeviceConnected.getValue() ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
