/*
 * Implements the connections screen binding: it maps seven views, holds the view model and
 * observes its noConnection LiveData. The topTip banner is shown only while that value is true. A
 * change reaches the views by two paths: setViewModel sets bit 0x2, and onFieldChange sets bit 0x1
 * when the registered LiveData reports a change. Both paths lead to executeBindings, which takes a
 * snapshot of the flags, clears them, re-registers the LiveData from the current model and sets
 * the banner's visibility. Every flag update happens under the object lock.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class NetConnectionsActivityBindingImpl extends NetConnectionsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 6 are views found by id only. Slot 0 is the root and slot 1 is topTip, the
        // only view whose state this binding sets.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.ivIndicator, 2);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.adContainer, 3);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.recyclerView, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.fabAdd, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 6);
    }
    @androidx.annotation.NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;

    public NetConnectionsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root, topTip and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NetConnectionsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the noConnection LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside mask 0x7, so the next pass recomputes the banner visibility.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the viewModel id, the same one setViewModel reports through notifyPropertyChanged;
        // any other id returns false.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.net.NetConnectionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable cn.wandersnail.universaldebugging.ui.net.NetConnectionsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the new model's noConnection and move the LiveData
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...); any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoConnection((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoConnection(androidx.lifecycle.MutableLiveData<Boolean> ViewModelNoConnection, int fieldId) {
        // Only fieldId 0, a change of the whole value, dirties the binding; returning true lets
        // the base class schedule a rebind.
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
            // Zeroing the flags under the lock keeps changes that arrive during this pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.ui.net.NetConnectionsViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelNoConnectionGetValue = null;
        int viewModelNoConnectionJavaLangObjectNullViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoConnection = null;
        boolean viewModelNoConnectionGetValueJavaLangBooleanTrue = false;

        // Mask 0x7 covers a LiveData change, a model change and invalidate-all, so any of them
        // recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.noConnection
                    viewModelNoConnection = viewModel.getNoConnection();
                }
                // With no model, null is registered, which drops the observer of any earlier
                // LiveData, so a replaced model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelNoConnection);


                // A missing LiveData or an unset value leaves null, and safeUnbox turns that null
                // into false.
                if (viewModelNoConnection != null) {
                    // read viewModel.noConnection.getValue()
                    viewModelNoConnectionGetValue = viewModelNoConnection.getValue();
                }


                // unbox viewModel.noConnection.getValue(), null counts as false
                viewModelNoConnectionGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoConnectionGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNoConnectionGetValueJavaLangBooleanTrue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // noConnection ? View.VISIBLE : View.GONE
                viewModelNoConnectionJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelNoConnectionGetValueJavaLangBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a noConnection value of true gives View.VISIBLE; false, null or no view model
        // gives View.GONE, which also removes the banner from the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.topTip.setVisibility(viewModelNoConnectionJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    /**
     * Every bit starts set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noConnection
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.noConnection.getValue() is false
        flag 4 (0x10L): viewModel.noConnection.getValue() is true
    flag mapping end*/
}
