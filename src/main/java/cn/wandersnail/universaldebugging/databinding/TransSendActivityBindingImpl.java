/*
 * Binds the file-transfer send screen to a TransSendViewModel. Four LiveData fields of the view
 * model (sending, waitingReset, server, senderList) are observed as local fields 0-3, and a change
 * to any of them, or a new view model, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and reads only the values that the set bits
 * call for. It pushes them into the sender list's RecyclerView adapter and into the action
 * button's text, visibility and click listener. A click on the button comes back through
 * ViewClickCallback to _internalCallbackOnClick, which calls start() on the current view model.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.trans.FileSender;
import cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel;

import java.util.ArrayList;

public class TransSendActivityBindingImpl extends TransSendActivityBinding  implements ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view ids of tvServer and topBar to slots 3 and 4 of the bindings array, so
        // mapBindings can find these two views by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.tvServer, 3);
        sViewsWithIds.put(ResourceIds.Id.topBar, 4);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // Bits 0x1-0x8 mark the view model's LiveData fields, 0x10 the view model itself, 0x20 a full rebind.
    private long mDirtyFlags = -1L;

    public TransSendActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills 5 slots: 0 the root layout, 1 the
        // recycler view, 2 tvAction, 3 tvServer and 4 topBar, which the private constructor then
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransSendActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and matches the four LiveData registrations, ids 0-3,
        // that onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers from the bound views, and
        // setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickCallback(this, 1);
        // Schedules the first pass with the full-rebind bit, which every mask in executeBindings
        // includes, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x20 alone satisfies the
                // 0x20, 0x32, 0x38 and 0x3f masks that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations can share one pass.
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
        // Returns false for any id other than 25, the id this binding uses for its view model, so
        // the caller knows the variable does not belong here.
        boolean variableSet = true;
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls inside the 0x32, 0x38 and 0x3f masks, so a new view model refreshes
            // the label, the list and the visibility, and redoes the LiveData registrations made
            // in the pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registration id from executeBindings to its LiveData: 0 sending, 1
        // waitingReset, 2 server and 3 senderList. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWaitingReset((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeServer((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSenderList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.ui.tools.trans.FileSender>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSending, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWaitingReset(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWaitingReset, int fieldId) {
        // Same rule as for sending, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServer(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServer, int fieldId) {
        // Same rule, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.ui.tools.trans.FileSender>> ViewModelSenderList, int fieldId) {
        // Same rule, with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransSendViewModel viewModel = this.mViewModel;
        // Defaults for the button: it is shown unless the logic below hides it.
        boolean startVisible = true;
        int startVisibility = View.VISIBLE;
        LiveData<Boolean> viewModelWaitingReset;
        Boolean viewModelWaitingResetGetValue;
        boolean viewModelWaitingResetBoolean;
        LiveData<ArrayList<FileSender>> viewModelSenderList;
        ArrayList<FileSender> viewModelSenderListGetValue;
        String viewModelWaitingResetViewReset;

        // Any of the six low bits causes waitingReset to be read and its observer registered
        // again; passing null when there is no view model drops the observer.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                // read viewModel.waitingReset
                viewModelWaitingReset = viewModel.getWaitingReset();
            }
            else {
                viewModelWaitingReset = null;
            }
            updateLiveDataRegistration(1, viewModelWaitingReset);

            if (viewModelWaitingReset != null) {
                // read viewModel.waitingReset.getValue()
                viewModelWaitingResetGetValue = viewModelWaitingReset.getValue();
            }
            else {
                viewModelWaitingResetGetValue = null;
            }
            // safeUnbox turns a null value into false, so an unset waitingReset counts as not
            // waiting.
            viewModelWaitingResetBoolean = ViewDataBinding.safeUnbox(viewModelWaitingResetGetValue);
            if ((dirtyFlags & 0x32L) != 0) {
                if(viewModelWaitingResetBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x100 means not waiting and gates the server, sender-list and sending reads
            // below, so those are evaluated only when the button could switch to its start state.
            if ((dirtyFlags & 0x3fL) != 0) {
                if(viewModelWaitingResetBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The label changes only when waitingReset, the view model or a full rebind is dirty.
            // It is one of two fixed strings, chosen by waitingReset.
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.waitingReset.getValue() ? "重置" : "开始发送"
                viewModelWaitingResetViewReset = (viewModelWaitingResetBoolean) ? ("重置") : ("开始发送");
            }
            else {
                viewModelWaitingResetViewReset = null;
            }

            // The list is read when the list itself, the view model or a full rebind is dirty.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.senderList
                        viewModelSenderList = viewModel.getSenderList();
                    }
                    else {
                        viewModelSenderList = null;
                    }
                    updateLiveDataRegistration(3, viewModelSenderList);

                    if (viewModelSenderList != null) {
                        // read viewModel.senderList.getValue()
                        viewModelSenderListGetValue = viewModelSenderList.getValue();
                    }
                    else {
                        viewModelSenderListGetValue = null;
                    }
            }
            else {
                viewModelSenderList = null;
                viewModelSenderListGetValue = null;
            }
        }
        else {
            viewModelWaitingResetBoolean = false;
            viewModelSenderList = null;
            viewModelSenderListGetValue = null;
            viewModelWaitingReset = null;
            viewModelWaitingResetViewReset = null;
            viewModelWaitingResetGetValue = null;
        }

        // !viewModel.server.getValue().isEmpty(), only read while not waiting for a reset
        boolean serverNotEmpty;
        // This block is reached only when not waiting for a reset. A null server value leaves
        // serverIsEmpty false, so it counts as not empty, and bit 0x2000 then allows the sender
        // list to be checked.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<String> viewModelServer = null;
            if (viewModel != null) {
                // read viewModel.server
                viewModelServer = viewModel.getServer();
            }
            updateLiveDataRegistration(2, viewModelServer);

            String viewModelServerGetValue = null;
            if (viewModelServer != null) {
                // read viewModel.server.getValue()
                viewModelServerGetValue = viewModelServer.getValue();
            }
            boolean serverIsEmpty = false;
            if (viewModelServerGetValue != null) {
                serverIsEmpty = viewModelServerGetValue.isEmpty();
            }
            serverNotEmpty = !serverIsEmpty;
            if(!serverIsEmpty) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        else {
            serverNotEmpty = false;
        }

        // !viewModel.senderList.getValue().isEmpty()
        boolean senderListNotEmpty;
        // The list is read again here so the chain also works when bit 0x38 was not set. A null
        // list counts as not empty.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelSenderList = viewModel.getSenderList();
            }
            updateLiveDataRegistration(3, viewModelSenderList);
            if (viewModelSenderList != null) {
                viewModelSenderListGetValue = viewModelSenderList.getValue();
            }
            senderListNotEmpty = !(viewModelSenderListGetValue != null ? viewModelSenderListGetValue.isEmpty() : false);
        }
        else {
            senderListNotEmpty = false;
        }

        boolean serverAndSenderList;
        if ((dirtyFlags & 0x100L) != 0) {
            // Bit 0x8000 is set only when both the server and the list pass, and it gates the read
            // of sending.
            serverAndSenderList = serverNotEmpty && senderListNotEmpty;
            if(serverAndSenderList) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        else {
            serverAndSenderList = false;
        }

        // !viewModel.sending.getValue()
        boolean viewModelSendingInverse;
        // Registration 0 is made only here, so sending is observed only while the server and list
        // checks pass. A null value unboxes to false, which gives true here.
        if ((dirtyFlags & 0x8000L) != 0) {
            LiveData<Boolean> viewModelSending = null;
            if (viewModel != null) {
                // read viewModel.sending
                viewModelSending = viewModel.getSending();
            }
            updateLiveDataRegistration(0, viewModelSending);
            viewModelSendingInverse = !ViewDataBinding.safeUnbox(viewModelSending != null ? viewModelSending.getValue() : null);
        }
        else {
            viewModelSendingInverse = false;
        }

        boolean readyToSend;
        if ((dirtyFlags & 0x100L) != 0) {
            // Example: waitingReset false, server "x", one sender and sending false set bits
            // 0x100, 0x2000 and 0x8000 and make readyToSend true, so 0x800 is set. With sending
            // true, readyToSend is false and 0x800 stays clear.
            readyToSend = serverAndSenderList && viewModelSendingInverse;
            if(readyToSend) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        else {
            readyToSend = false;
        }

        boolean viewModelWaitingResetInverse;
        // Only when ready to send is waitingReset read again. Its value, or the earlier one if the
        // LiveData is null, is unboxed, its bits are recomputed and its inverse is taken.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelWaitingReset = viewModel.getWaitingReset();
            }
            updateLiveDataRegistration(1, viewModelWaitingReset);
            viewModelWaitingResetBoolean = ViewDataBinding.safeUnbox(viewModelWaitingReset != null ? viewModelWaitingReset.getValue() : viewModelWaitingResetGetValue);
            if ((dirtyFlags & 0x32L) != 0) {
                if(viewModelWaitingResetBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                if(viewModelWaitingResetBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            viewModelWaitingResetInverse = !viewModelWaitingResetBoolean;
        }
        else {
            viewModelWaitingResetInverse = false;
        }
        // Forces the inverse to false unless this pass took the not-waiting branch and everything
        // is ready, so only the ready state can make it true.
        if ((dirtyFlags & 0x100L) == 0 || !readyToSend) {
            viewModelWaitingResetInverse = false;
        }

        // With waitingReset true, startVisible keeps its default of true. Otherwise it follows the
        // ready state, so a button that is neither waiting nor ready becomes GONE.
        if ((dirtyFlags & 0x3fL) != 0) {
            // visible while waiting for a reset, or when everything is ready to start sending
            if (!viewModelWaitingResetBoolean) {
                startVisible = viewModelWaitingResetInverse;
            }
            if(startVisible) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if (!startVisible) {
                startVisibility = View.GONE;
            }
        }
        // batch finished
            if ((dirtyFlags & 0x38L) != 0) {
                // Hands the current list, which may be null, to the activity's static adapter
                // helper whenever the list, the view model or a full rebind is dirty.
                cn.wandersnail.universaldebugging.ui.tools.trans.TransSendActivity.updateAdapter(this.recyclerView, viewModelSenderListGetValue);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // Set only on full rebinds, since mCallback1 never changes after construction.
                this.tvAction.setOnClickListener(mCallback1);
            }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, viewModelWaitingResetViewReset);

        }
            if ((dirtyFlags & 0x3fL) != 0) {
            // Visibility is applied on any tracked change, because sending and server (bits 0x1
            // and 0x4) affect it even though they change neither the label nor the list.
            this.tvAction.setVisibility(startVisibility);
            }
    }

    /**
     * sourceId is not checked because mCallback1, with id 1, is the only callback. The view model
     * is read once into a local, and a null view model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.wandersnail.universaldebugging.ui.tools.trans.TransSendViewModel viewModel = this.mViewModel;


        if ((viewModel) != (null)) {
            viewModel.start();
        }
    }
}
