/*
 * Implements the log management screen binding, which shows the empty-state image only while the
 * view model's noRecord LiveData holds true. Two paths mark work in mDirtyFlags: setViewModel when
 * the model is replaced, and onNoRecordChange when the observed LiveData changes. executeBindings
 * then reads the model, re-registers the LiveData observer and sets the image's visibility. Each
 * access to the flags holds the instance lock.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LogMgrActivityBindingImpl extends LogMgrActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable 
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id, while slot 0 (the root) and slot 1 (the empty-state
        // image) come from binding tags, so mapBindings is given 4 slots.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.recyclerView, 2);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 3);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;

    public LogMgrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LogMgrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 is the noRecord LiveData, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[3]
            );
        this.noRecordView.setTag(null);
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with no view model, so the image starts out hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and assigning it replaces the all-ones starting
                // value.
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
        // 25 is the variable id of viewModel; other ids return false and change nothing.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.log.LogMgrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.log.LogMgrViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onNoRecordChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onNoRecordChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoRecord, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change. It sets bit 0x1 so the next pass reruns, and
            // returning true asks for a rebind.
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
        synchronized(this) {
            // Copying and clearing under the lock keeps any change that lands during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.ui.log.LogMgrViewModel viewModel = this.viewModel;
        int viewModelNoRecordViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoRecord = null;
        boolean viewModelNoRecordGetValue = false;
        java.lang.Boolean viewModelNoRecordValue = null;

        // Mask 0x7 matches any of the three inputs: the LiveData value (0x1), the model (0x2) or a
        // full refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel != null ? viewModel.noRecord : null
                viewModelNoRecord = ((viewModel != null) ? viewModel.getNoRecord() : null);
            }
            // Moves the slot-0 registration to the current model's LiveData, or drops it when
            // there is none, so a later value change reaches onFieldChange with local field 0.
            updateLiveDataRegistration(0, viewModelNoRecord);

            if (viewModelNoRecord != null) {
                // read viewModel.noRecord.getValue()
                viewModelNoRecordValue = viewModelNoRecord.getValue();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoRecordValue)) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

            // read ViewDataBinding.safeUnbox(viewModel.noRecord.getValue())
            viewModelNoRecordGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoRecordValue);
            // read ViewDataBinding.safeUnbox(viewModel.noRecord.getValue()) ? View.VISIBLE : View.GONE
            viewModelNoRecordViewVISIBLEViewGONE = ((viewModelNoRecordGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.noRecordView.setVisibility(viewModelNoRecordViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noRecord
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): ViewDataBinding.safeUnbox(viewModel.noRecord.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): ViewDataBinding.safeUnbox(viewModel.noRecord.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
