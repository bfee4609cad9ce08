/*
 * Links three Boolean LiveData of the scan view model to three views: noDevice shows
 * noDeviceLayout, scanning shows progressBar, and hasPermission hides tvNoPermission. Each
 * LiveData has its own observer slot (0, 1, 2) and dirty bit (0x1, 0x2, 0x4); the view model owns
 * bit 0x8 and a full refresh uses 0x10. The callbacks only set bits under a lock and ask for a
 * rebind. executeBindings takes a snapshot of the bits and recomputes only the views whose mask is
 * hit, so a change in one LiveData updates one view.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SppScanActivityBindingImpl extends SppScanActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4 to 7. Slots 0 to 3 are not listed; they hold the root layout,
        // noDeviceLayout, tvNoPermission and progressBar, and the constructor clears the tags of
        // those four views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.refreshLayout, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.recyclerView, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.topBar, 6);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutProgress, 7);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout noDeviceLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public SppScanActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one entry for each slot from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SppScanActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local fields, one for each observed LiveData. Slot 2 is tvNoPermission, a
        // public view that also carries a binding expression.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDeviceLayout = (android.widget.LinearLayout) bindings[1];
        this.noDeviceLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // tvNoPermission is bound as well as exposed, so its tag is cleared like the tags of the
        // private views.
        this.tvNoPermission.setTag(null);
        setRootTag(root);
        // Flags a full refresh, so all three views get a visibility on the first pass, even when
        // no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside all three masks (0x19, 0x1a and 0x1c), so every view is worked
                // out again.
                mDirtyFlags = 0x10L;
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
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.spp.scan.SppScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.spp.scan.SppScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 also lies in all three masks, because a new view model brings new LiveData for
            // every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slots match the updateLiveDataRegistration calls: 0 is hasPermission, 1 is
        // noDevice and 2 is scanning. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoDevice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelScanning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasPermission, int fieldId) {
        // Each handler sets only its own bit, and only when the whole value changes. Bit 0x1
        // reaches mask 0x19 alone, so only tvNoPermission is refreshed.
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoDevice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoDevice, int fieldId) {
        // Bit 0x2 reaches mask 0x1a alone, so only noDeviceLayout is refreshed.
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanning, int fieldId) {
        // Bit 0x4 reaches mask 0x1c alone, so only progressBar is refreshed.
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock; bits set by a callback during this pass
        // stay for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasPermissionViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScanning = null;
        boolean viewModelHasPermissionGetValueUnboxed = false;
        boolean viewModelNoDeviceGetValueUnboxed = false;
        int viewModelNoDeviceViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasPermission = null;
        int viewModelScanningViewVISIBLEViewGONE = 0;
        cn.wandersnail.universaldebugging.ui.spp.scan.SppScanViewModel viewModel = mViewModel;
        boolean viewModelScanningGetValueUnboxed = false;
        java.lang.Boolean viewModelScanningGetValue = null;
        java.lang.Boolean viewModelNoDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoDevice = null;
        java.lang.Boolean viewModelHasPermissionGetValue = null;

        // 0x1f is the union of all five input bits; if none of them is set, nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is hasPermission 0x1 plus view model 0x8 plus refresh 0x10. For example, if
            // only scanning changed (0x4), then 0x4 & 0x19 is 0, so this block and tvNoPermission
            // are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasPermission
                        viewModelHasPermission = viewModel.getHasPermission();
                    }
                    // This runs even with a null LiveData, so observer slot 0 tracks the current
                    // view model.
                    updateLiveDataRegistration(0, viewModelHasPermission);


                    if (viewModelHasPermission != null) {
                        // read viewModel.hasPermission.getValue()
                        viewModelHasPermissionGetValue = viewModelHasPermission.getValue();
                    }

                    // A null value unboxes to false, so tvNoPermission is VISIBLE until
                    // hasPermission holds true. This mapping is the reverse of the other two
                    // views.
                    viewModelHasPermissionGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPermissionGetValue)
;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelHasPermissionGetValueUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.hasPermission.getValue() ? View.GONE : View.VISIBLE
                    viewModelHasPermissionViewGONEViewVISIBLE = ((viewModelHasPermissionGetValueUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a is noDevice 0x2 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noDevice
                        viewModelNoDevice = viewModel.getNoDevice();
                    }
                    updateLiveDataRegistration(1, viewModelNoDevice);


                    if (viewModelNoDevice != null) {
                        // read viewModel.noDevice.getValue()
                        viewModelNoDeviceGetValue = viewModelNoDevice.getValue();
                    }

                    // A null or false noDevice value leaves noDeviceLayout GONE.
                    viewModelNoDeviceGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDeviceGetValue)
;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelNoDeviceGetValueUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.noDevice.getValue() ? View.VISIBLE : View.GONE
                    viewModelNoDeviceViewVISIBLEViewGONE = ((viewModelNoDeviceGetValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is scanning 0x4 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scanning
                        viewModelScanning = viewModel.getScanning();
                    }
                    updateLiveDataRegistration(2, viewModelScanning);


                    if (viewModelScanning != null) {
                        // read viewModel.scanning.getValue()
                        viewModelScanningGetValue = viewModelScanning.getValue();
                    }

                    // progressBar is VISIBLE only while scanning holds true; a null value counts
                    // as false.
                    viewModelScanningGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanningGetValue)
;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelScanningGetValueUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
                    viewModelScanningViewVISIBLEViewGONE = ((viewModelScanningGetValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written under the same mask that computed its value, so a skipped block
        // never writes the default 0, which is View.VISIBLE, into a view.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.noDeviceLayout.setVisibility(viewModelNoDeviceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(viewModelScanningViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvNoPermission.setVisibility(viewModelHasPermissionViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasPermission
        flag 1 (0x2L): viewModel.noDevice
        flag 2 (0x4L): viewModel.scanning
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.noDevice.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.noDevice.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.hasPermission.getValue() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.hasPermission.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
