/*
 * Shows rippleLayout only while the view model's connectedConnections LiveData holds an empty
 * list. A null view model, a null LiveData or a null list leaves it GONE. The LiveData is observed
 * in slot 0 with dirty bit 0x1, the view model owns bit 0x2 and a full refresh uses 0x4. The
 * callbacks set bits under a lock and ask for a rebind; executeBindings takes a snapshot, clears
 * the bits and applies the result.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SppServerActivityBindingImpl extends SppServerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 to 8. Slot 0 (the root) and slot 1 (rippleLayout) are not listed, and
        // the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.lv, 2);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutToEnterLogSelectTip, 3);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.tvGotIt, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.topBar, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.menuLayout, 6);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.tvSettings, 7);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.ivMore, 8);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;

    public SppServerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one entry for each slot from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SppServerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 local field, for connectedConnections. rippleLayout sits in slot 1 and is the
        // only public view here that carries a binding expression.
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
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rippleLayout is bound as well as exposed, so its tag is cleared like the root's tag.
        this.rippleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them; 0x4 lies inside mask 0x7, so the
                // binding runs in full.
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
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch connectedConnections again and move the observer
            // to the new view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is where executeBindings registers connectedConnections; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectedConnections((androidx.lifecycle.MutableLiveData<java.util.ArrayList<android.bluetooth.BluetoothSocket>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConnectedConnections(androidx.lifecycle.MutableLiveData<java.util.ArrayList<android.bluetooth.BluetoothSocket>> ViewModelConnectedConnections, int fieldId) {
        // Only a new value set on the LiveData sends a notice. Adding or removing sockets in the
        // same ArrayList does not set this bit by itself.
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
        // The flags are copied and cleared under one lock, so changes flagged during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<android.bluetooth.BluetoothSocket> viewModelConnectedConnectionsGetValue = null;
        boolean viewModelConnectedConnectionsGetValueIsEmpty = false;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<android.bluetooth.BluetoothSocket>> viewModelConnectedConnections = null;
        int viewModelConnectedConnectionsGetValueIsEmptyViewVISIBLEViewGONE = 0;
        cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel viewModel = mViewModel;

        // Mask 0x7 covers the LiveData bit, the view model bit and the full-refresh bit.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.connectedConnections
                    viewModelConnectedConnections = viewModel.getConnectedConnections();
                }
                // This runs even with a null LiveData, so observer slot 0 follows the current view
                // model.
                updateLiveDataRegistration(0, viewModelConnectedConnections);


                if (viewModelConnectedConnections != null) {
                    // read viewModel.connectedConnections.getValue()
                    viewModelConnectedConnectionsGetValue = viewModelConnectedConnections.getValue();
                }


                // A null list skips isEmpty and leaves the flag false. For example: a null value
                // gives GONE, an empty list gives VISIBLE, and a list with one socket gives GONE.
                if (viewModelConnectedConnectionsGetValue != null) {
                    // read viewModel.connectedConnections.getValue().isEmpty()
                    viewModelConnectedConnectionsGetValueIsEmpty = viewModelConnectedConnectionsGetValue.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelConnectedConnectionsGetValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.connectedConnections.getValue().isEmpty() ? View.VISIBLE : View.GONE
                viewModelConnectedConnectionsGetValueIsEmptyViewVISIBLEViewGONE = ((viewModelConnectedConnectionsGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The view is written under the same mask that computed the value, so a skipped pass never
        // writes the default 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rippleLayout.setVisibility(viewModelConnectedConnectionsGetValueIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.connectedConnections
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.connectedConnections.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.connectedConnections.getValue().isEmpty() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
