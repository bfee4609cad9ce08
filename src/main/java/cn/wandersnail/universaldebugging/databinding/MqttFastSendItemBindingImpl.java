/*
 * Binds one fast-send row. It shows the message's topic and text, and switches the sort image and
 * the send button from the view model's sortMode and manageMode LiveData. The sort image is
 * visible only while sortMode is true, and the send button is shown only while both modes are
 * false. Setters and LiveData callbacks only set bits in mDirtyFlags. executeBindings takes a
 * snapshot of those bits, re-reads just the affected inputs, and pushes the results to the views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MqttFastSendItemBindingImpl extends MqttFastSendItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The chk view has no expression, so it gets slot 5; slots 0 to 4 hold the views that
        // carry binding expressions.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.chk, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public MqttFastSendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root FrameLayout in 0, the two text views in 1 and 2, the send button in
        // 3, the sort image in 4 and the check box in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MqttFastSendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData slots: slot 0 is sortMode and slot 1 is manageMode, matching
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            );
        this.sortImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in the masks 0x14, 0x19 and 0x1b, so one pass refreshes the texts, the
                // sort image and the send button.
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
        // Id 14 is the item and id 25 is the view model; any other id returns false.
        if (14 == variableId) {
            setItem((cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage) variable);
        }
        else if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 lies only in 0x14, so a new item updates the two texts and skips the mode work.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1b, so a new view model causes both modes to be re-read
            // and both mode-driven views to be refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelManageMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSortMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies in both 0x19 and 0x1b, because sortMode drives the sort image and
                    // can also decide the send button.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManageMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelManageMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies in 0x1b but not in 0x19, so a manageMode change reaches only the
                    // send button path.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes made during this pass set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTopic = null;
        java.lang.String itemMsg = null;
        cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage item = mItem;
        cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSortModeGet = null;
        boolean viewModelSortModeGetBoxed = false;
        java.lang.Boolean viewModelManageModeGet = null;
        boolean viewModelSortModeGetViewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxed = true;
        boolean viewModelManageModeGetBoxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSortMode = null;
        int viewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxedInt8 = 0;
        int viewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxedInt8Int8 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelManageMode = null;

        if ((dirtyFlags & 0x14L) != 0) {



                // With a null item, itemTopic and itemMsg stay null, and both text views are bound
                // to null.
                if (item != null) {
                    // read item.topic
                    itemTopic = item.getTopic();
                    // read item.msg
                    itemMsg = item.getMsg();
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 leaves out the manageMode bit, so sortMode is read here only when sortMode, the
            // view model or everything changed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sortMode
                        viewModelSortMode = viewModel.getSortMode();
                    }
                    // Registration runs even when viewModelSortMode is null, so slot 0 stops
                    // tracking a LiveData that no longer belongs to the current model.
                    updateLiveDataRegistration(0, viewModelSortMode);

                    if (viewModelSortMode != null) {
                        // read viewModel.sortMode.getValue()
                        viewModelSortModeGet = viewModelSortMode.getValue();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortMode.getValue())
                viewModelSortModeGetBoxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortModeGet);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelSortModeGetBoxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.sortMode.getValue() ? View.VISIBLE : View.GONE
                viewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxedInt8 = ((viewModelSortModeGetBoxed) ? (View.VISIBLE) : (View.GONE));
            }

                if (viewModel != null) {
                    // read viewModel.manageMode
                    viewModelManageMode = viewModel.getManageMode();
                }
                // manageMode is read and registered whenever the 0x1b block runs, because the send
                // button always depends on it.
                updateLiveDataRegistration(1, viewModelManageMode);

                if (viewModelManageMode != null) {
                    // read viewModel.manageMode.getValue()
                    viewModelManageModeGet = viewModelManageMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.manageMode.getValue())
                viewModelManageModeGetBoxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManageModeGet);
            // The 0x20 bit set here, meaning manageMode is false, is tested just below to decide
            // whether sortMode must be read for the send button.
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelManageModeGetBoxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // When manageMode is false, the send button falls back to sortMode. This block covers a
        // pass where only manageMode changed: for flags 0x2 with manageMode false, 0x20 is set,
        // the 0x19 block was skipped, and sortMode is read here.
        if ((dirtyFlags & 0x20L) != 0) {

                // manageMode is off, so the send button also depends on sortMode
                if (viewModel != null) {
                    // read viewModel.sortMode
                    viewModelSortMode = viewModel.getSortMode();
                }
                // Slot 0 is registered again with the current sortMode LiveData, so it stays
                // observed along this path too.
                updateLiveDataRegistration(0, viewModelSortMode);

                if (viewModelSortMode != null) {
                    // read viewModel.sortMode.getValue()
                    viewModelSortModeGet = viewModelSortMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortMode.getValue())
                viewModelSortModeGetBoxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortModeGet);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelSortModeGetBoxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue()
                viewModelSortModeGetViewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxed = ((viewModelManageModeGetBoxed) ? (true) : (viewModelSortModeGetBoxed));
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelSortModeGetViewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read (viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue()) ? View.GONE : View.VISIBLE
                viewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxedInt8Int8 = ((viewModelSortModeGetViewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxed) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The sort image's visibility is pushed only when sortMode, the view model or
            // everything changed.
            this.sortImage.setVisibility(viewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxedInt8);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The topic goes to the first text view and the message to the second, only when the
            // item changed or everything was invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMsg);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // The send button is updated on any change to either mode or to the view model.
            this.sendButton.setVisibility(viewModelManageModeGetViewModelSortModeGetBoxedViewModelManageModeGetBoxedInt8Int8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sortMode
        flag 1 (0x2L): viewModel.manageMode
        flag 2 (0x4L): item
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.manageMode.getValue() is false
        flag 6 (0x40L): viewModel.manageMode.getValue() is true
        flag 7 (0x80L): viewModel.sortMode.getValue() is false
        flag 8 (0x100L): viewModel.sortMode.getValue() is true
        flag 9 (0x200L): viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue() is false
        flag 10 (0x400L): viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue() is true
    flag mapping end*/
}
