/*
 * Keeps the advanced BLE connection screen in step with an AdvanceConnViewModel. Three
 * LiveData<Boolean> values from the view model (autoConnect, supportPhy and supportTransport)
 * drive a checkbox and the visibility of two text views and a radio group, and checking the box
 * writes back into autoConnect. Setting the view model, or a change in a watched LiveData, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The radio buttons, buttons and top bar are only
 * looked up by id and passed to the parent class, with no values bound to them.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ResourceIds;

public class BleAdvanceConnActivityBindingImpl extends BleAdvanceConnActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.Id.rbTransportAuto, 5);
        sViewsWithIds.put(ResourceIds.Id.rbTransportBREDR, 6);
        sViewsWithIds.put(ResourceIds.Id.rbTransportLE, 7);
        sViewsWithIds.put(ResourceIds.Id.rbPhy1M, 8);
        sViewsWithIds.put(ResourceIds.Id.rbPhy2M, 9);
        sViewsWithIds.put(ResourceIds.Id.rbPhyCoded, 10);
        sViewsWithIds.put(ResourceIds.Id.btnSave, 11);
        sViewsWithIds.put(ResourceIds.Id.btnConnect, 12);
        sViewsWithIds.put(ResourceIds.Id.topBar, 13);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.widget.RadioGroup mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.autoConnect
            //         is viewModel.getAutoConnect().setValue(callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnViewModel viewModel = mViewModel;
            // viewModel.autoConnect != null
            boolean viewModelAutoConnectJavaLangObjectNull = false;
            // viewModel.getAutoConnect()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoConnect = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAutoConnect = viewModel.getAutoConnect();

                viewModelAutoConnectJavaLangObjectNull = (viewModelAutoConnect) != (null);
                if (viewModelAutoConnectJavaLangObjectNull) {


                    // MutableLiveData.setValue must be called on the main thread; here it runs
                    // from the checkbox's own change callback.
                    viewModelAutoConnect.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // Structure of Observables
    // 0. autoConnect
    // 1. supportPhy
    // 2. supportTransport

    public BleAdvanceConnActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 14 slots: indexes 0 to 4 for the views the layout marks for binding, and 5 to
        // 13 for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BleAdvanceConnActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching registration indexes 0 to 2 for
        // autoConnect, supportPhy and supportTransport in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (cn.wandersnail.widget.textview.RoundButton) bindings[12]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[13]
            );
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        // Each bound view has its tag cleared once it has been taken out of the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioGroup) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so every view gets its first value and the checkbox listener
        // is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x10, which every mask in executeBindings
                // includes, so the next pass recomputes every view; the listener check tests 0x10
                // alone, so it is reached only after an invalidateAll.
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
        // 25 is the variable id that setViewModel also sends to notifyPropertyChanged; any other
        // id is refused with false and changes nothing, while a value of another type under id 25
        // fails the cast with ClassCastException.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x1b, 0x1c and 0x19, so a new view model re-reads all three
            // LiveData values and rebinds the checkbox and every visibility, but it does not
            // reinstall the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is autoConnect, 1 is
        // supportPhy and 2 is supportTransport. Each sets its own dirty bit and returns true so a
        // rebind is scheduled; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAutoConnect((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSupportPhy((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSupportTransport((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAutoConnect(MutableLiveData<Boolean> ViewModelAutoConnect
, int fieldId) {
        // fieldId 0 marks a change of the whole LiveData value; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportPhy(MutableLiveData<Boolean> ViewModelSupportPhy
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x1b, so a supportPhy change re-runs the autoConnect
                    // branch, and that branch decides whether supportPhy is read at all.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportTransport(MutableLiveData<Boolean> ViewModelSupportTransport
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 only reaches the 0x1c branch and the text view visibility it feeds.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock. Changes that arrive during this
            // pass set fresh bits in mDirtyFlags for a later pass, while the derived bits 0x20 to
            // 0x400 live only in this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.ui.ble.connconfig.AdvanceConnViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelAutoConnect = null;
        LiveData<Boolean> viewModelSupportTransport = null;
        LiveData<Boolean> viewModelSupportPhy = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoConnectGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSupportTransportGetValue = false;
        boolean viewModelSupportPhyNotSupported = false;
        // Defaults to hidden and stays true unless auto connect is off, so the PHY views are
        // hidden whenever auto connect is on, whatever supportPhy holds.
        boolean hidePhyOptions = true;
        int viewModelSupportTransportVisibility = 0;
        int phyOptionsVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x1b covers an autoConnect change, a supportPhy change, a new view model and a
            // full invalidate.
            if ((dirtyFlags & 0x1bL) != 0) {

                    // read viewModel.autoConnect
                    if (viewModel != null) {
                        viewModelAutoConnect = viewModel.getAutoConnect();
                    }
                    // Re-registering slot 0 on each pass moves the observer to the current view
                    // model's LiveData, so the LiveData of a replaced view model no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, viewModelAutoConnect);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.autoConnect.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoConnectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoConnect != null ? viewModelAutoConnect.getValue() : null);
                    // safeUnbox turns a missing view model, LiveData or value into false, so auto
                    // connect then counts as off; the false case sets 0x80, which enables the
                    // supportPhy read below.
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelAutoConnectGetValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
            }

            // Mask 0x1c covers a supportTransport change, a new view model and a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.supportTransport
                    if (viewModel != null) {
                        viewModelSupportTransport = viewModel.getSupportTransport();
                    }
                    updateLiveDataRegistration(2, viewModelSupportTransport);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.supportTransport.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSupportTransportGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportTransport != null ? viewModelSupportTransport.getValue() : null);
                    // Example: supportTransport true gives VISIBLE for the transport text view;
                    // false, null or no view model gives GONE.
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelSupportTransportGetValue ? 0x400L : 0x200L;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.supportTransport.getValue()) ? View.VISIBLE : View.GONE
                    viewModelSupportTransportVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelSupportTransportGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // 0x80 is set above only when autoConnect is false or null, so supportPhy is neither read
        // nor observed while auto connect is on.
        if ((dirtyFlags & 0x80L) != 0) {

                // read viewModel.supportPhy, only needed while auto connect is off
                if (viewModel != null) {
                    viewModelSupportPhy = viewModel.getSupportPhy();
                }
                updateLiveDataRegistration(1, viewModelSupportPhy);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.supportPhy.getValue())
                viewModelSupportPhyNotSupported = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportPhy != null ? viewModelSupportPhy.getValue() : null);
        }
        // Worked cases: autoConnect true leaves hidePhyOptions true, giving GONE; autoConnect
        // false with supportPhy true makes notSupported false, giving VISIBLE; autoConnect false
        // with supportPhy false or null gives GONE.
        if ((dirtyFlags & 0x1bL) != 0) {

                // hidden while auto connect is on or PHY is not supported
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelAutoConnectGetValue) {
                    hidePhyOptions = viewModelSupportPhyNotSupported;
                }
                dirtyFlags |= hidePhyOptions ? 0x40L : 0x20L;
                phyOptionsVisibility = hidePhyOptions ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Mask 0x19 leaves out supportPhy and supportTransport, so changes to those two never
            // touch the checkbox state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoConnectGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full invalidate. The null argument means no plain checked-change
            // listener is set, only the inverse listener that writes back to autoConnect.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView2.setVisibility(viewModelSupportTransportVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // The text view and the radio group share one visibility value, so they always show or
            // hide together.
            this.mboundView3.setVisibility(phyOptionsVisibility);
            this.mboundView4.setVisibility(phyOptionsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.autoConnect
        flag 1 (0x2L): viewModel.supportPhy
        flag 2 (0x4L): viewModel.supportTransport
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): PHY options shown
        flag 6 (0x40L): PHY options hidden
        flag 7 (0x80L): viewModel.autoConnect.getValue() == false
        flag 8 (0x100L): viewModel.autoConnect.getValue() == true
        flag 9 (0x200L): viewModel.supportTransport.getValue() == false
        flag 10 (0x400L): viewModel.supportTransport.getValue() == true
    flag mapping end*/
}
