/*
 * Shows tipLayout only while the view model's noDeviceConnected LiveData holds true, and hides it
 * otherwise. Setting the view model or a change in that LiveData ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later takes a snapshot of those bits and clears them, reads
 * the LiveData again, moves its observer and applies the visibility. The callbacks and
 * executeBindings share the flags, so every access to them runs inside synchronized(this).
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SppDevicesActivityBindingImpl extends SppDevicesActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get the fixed slots 2 to 6 in the bindings array. Slots 0 and 1 are not
        // listed here; the constructor reads the root and tipLayout from them and clears their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.adContainer, 2);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.tipBar, 3);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.recyclerView, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.searchDevice, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.topBar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout tipLayout;

    public SppDevicesActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one entry for each slot from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SppDevicesActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the noDeviceConnected LiveData uses
        // one, under id 0. The casts decide which slot goes to which parameter, so they must agree
        // with the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[6]
            );
        this.tipLayout = (android.widget.LinearLayout) bindings[1];
        // These two views were found through their binding tags, and the tags are reset once the
        // views are held in fields.
        this.tipLayout.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Flags a full refresh, so the first executeBindings sets tipLayout even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them. 0x4 alone falls inside mask 0x7,
                // which executeBindings checks, so the whole binding runs again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is taken; any other id returns false and changes nothing. A value of
        // the wrong class fails the cast with ClassCastException.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed. executeBindings then fetches
            // noDeviceConnected again and moves the observer to whatever LiveData the new model
            // returns.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot under which executeBindings registers noDeviceConnected; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoDeviceConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoDeviceConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoDeviceConnected, int fieldId) {
        // Only a change to the whole value (BR._all) sets bit 0x1; returning true is what lets the
        // base class schedule the rebind.
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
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
        // The flags are copied and cleared under one lock, so a change flagged while bindings run
        // is kept for the next pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNoDeviceConnectedViewVISIBLEViewGONE = 0;
        boolean viewModelNoDeviceConnectedGetValueUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoDeviceConnected = null;
        cn.wandersnail.universaldebugging.ui.spp.device.SppDevicesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelNoDeviceConnectedGetValue = null;

        // Mask 0x7 covers the LiveData bit, the view model bit and the full-refresh bit; any one
        // of them makes the visibility be worked out again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.noDeviceConnected
                    viewModelNoDeviceConnected = viewModel.getNoDeviceConnected();
                }
                // This runs even when the LiveData is null, so observer slot 0 always follows the
                // current view model's LiveData.
                updateLiveDataRegistration(0, viewModelNoDeviceConnected);


                if (viewModelNoDeviceConnected != null) {
                    // read viewModel.noDeviceConnected.getValue()
                    viewModelNoDeviceConnectedGetValue = viewModelNoDeviceConnected.getValue();
                }

                // A null view model, a null LiveData or a null value all unbox to false. For
                // example, with no view model set, tipLayout ends up GONE.
                viewModelNoDeviceConnectedGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDeviceConnectedGetValue)
;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNoDeviceConnectedGetValueUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.noDeviceConnected.getValue() ? View.VISIBLE : View.GONE
                viewModelNoDeviceConnectedViewVISIBLEViewGONE = ((viewModelNoDeviceConnectedGetValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The view is written under the same mask that computed the value, so a skipped pass
            // never writes the default 0, which is View.VISIBLE.
            this.tipLayout.setVisibility(viewModelNoDeviceConnectedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noDeviceConnected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.noDeviceConnected.getValue() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.noDeviceConnected.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
