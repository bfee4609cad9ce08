/*
 * Fills in the function screen binding. The constructor maps the inflated tree into 27 view slots,
 * passes 25 of them to the parent fields, and keeps the root plus one plain View. The only bound
 * value is the model's hasUnreadMsg LiveData, which controls that plain View's visibility.
 * setViewModel and LiveData change callbacks each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits under a lock, re-registers the LiveData
 * observer and applies the visibility.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;

public class FunctionFragmentBindingImpl extends FunctionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 2 to 26 must match the indices read in the constructor below. Slots 0 and 1
        // hold the root and the unread-state View, which are found without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivParams, 3);
        sViewsWithIds.put(R.id.ivMsg, 4);
        sViewsWithIds.put(R.id.tipBar, 5);
        sViewsWithIds.put(R.id.tvLoginTip, 6);
        sViewsWithIds.put(R.id.tvTipAction, 7);
        sViewsWithIds.put(R.id.scoreActivity, 8);
        sViewsWithIds.put(R.id.tvScoreAwardVipTip, 9);
        sViewsWithIds.put(R.id.tvScoreAwardVipDetail, 10);
        sViewsWithIds.put(R.id.adContainer, 11);
        sViewsWithIds.put(R.id.itemBle, 12);
        sViewsWithIds.put(R.id.ivBleLog, 13);
        sViewsWithIds.put(R.id.itemSpp, 14);
        sViewsWithIds.put(R.id.ivSppLog, 15);
        sViewsWithIds.put(R.id.itemTcpServer, 16);
        sViewsWithIds.put(R.id.ivTcpServerLog, 17);
        sViewsWithIds.put(R.id.itemTcpClient, 18);
        sViewsWithIds.put(R.id.ivTcpClientLog, 19);
        sViewsWithIds.put(R.id.itemUdpServer, 20);
        sViewsWithIds.put(R.id.ivUdpServerLog, 21);
        sViewsWithIds.put(R.id.itemUdpClient, 22);
        sViewsWithIds.put(R.id.ivUdpClientLog, 23);
        sViewsWithIds.put(R.id.itemMqtt, 24);
        sViewsWithIds.put(R.id.itemUsb, 25);
        sViewsWithIds.put(R.id.ivUsbLog, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public FunctionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: 25 id-mapped views plus slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FunctionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for hasUnreadMsg. Each bindings index is
        // cast to the type its parameter expects, so an index pointing at a view of another class
        // fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[12]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[24]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[14]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[18]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[16]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[22]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[20]
            , (cn.wandersnail.universaldebugging.widget.FunctionItemView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        // Clears the tag mapBindings used to find this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // If no model has been set by the first binding pass, the unread-state View is set to
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full pass, since the 0x7 mask in executeBindings includes
                // it.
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
        // Only this id is handled; any other returns false.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.main.FunctionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.main.FunctionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only marks the model as changed. The observer on its LiveData is swapped during the
            // next binding pass, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the hasUnreadMsg LiveData; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasUnreadMsg((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasUnreadMsg(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasUnreadMsg, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which tells the base class to schedule a
        // rebind; other ids return false.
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
            // Copy and clear happen together under the lock. A change arriving mid-pass then sets
            // fresh bits and queues another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasUnreadMsg = null;
        cn.wandersnail.universaldebugging.ui.main.FunctionViewModel ViewModel = mViewModel;
        java.lang.Boolean viewModelHasUnreadMsgGet = null;
        int viewModelHasUnreadMsgViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadMsg = false;

        // Any of the three source bits recomputes the visibility: a LiveData change, a model
        // change or a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.hasUnreadMsg
                    viewModelHasUnreadMsg = ViewModel.getHasUnreadMsg();
                }
                // Swaps the observer in slot 0 to the current LiveData. With a null model this
                // passes null, which drops the observer on the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelHasUnreadMsg);


                // A null LiveData or a null value leaves viewModelHasUnreadMsgGet null, and
                // safeUnbox turns null into false, giving GONE. A value of TRUE gives VISIBLE.
                if (viewModelHasUnreadMsg != null) {
                    // read ViewModel.hasUnreadMsg.getValue()
                    viewModelHasUnreadMsgGet = viewModelHasUnreadMsg.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.hasUnreadMsg.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadMsg = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasUnreadMsgGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadMsg) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.hasUnreadMsg.getValue()) ? View.VISIBLE : View.GONE
                viewModelHasUnreadMsgViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadMsg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE also removes the view from layout, so surrounding views shift when the unread
            // state toggles.
            this.mboundView1.setVisibility(viewModelHasUnreadMsgViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasUnreadMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasUnreadMsg.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasUnreadMsg.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
