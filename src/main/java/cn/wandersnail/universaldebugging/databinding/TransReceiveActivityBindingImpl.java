/*
 * Keeps the visibility of codeIcon, codeTipText and actionButton in step with whether the view
 * model's receiver list has entries, and sends actionButton clicks to the view model's
 * deleteComplete. Setters and LiveData change callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later copies and clears those bits under the object lock, re-reads the
 * list, re-registers its LiveData observer and applies the visibilities. The click listener is
 * attached only on a full rebind, which the constructor triggers once through invalidateAll.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransReceiveActivityBindingImpl extends TransReceiveActivityBinding implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed at fixed indices 4 to 7 of
        // the bindings array. Indices 0 to 3 are the tagged views that the expressions below
        // update.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvHost, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvPath, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.recyclerView, 6);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 7);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TransReceiveActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root (0), the three bound views (1 to 3) and the four views
        // located by id. The array goes to the private constructor, which casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TransReceiveActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves one observable local field, slot 0, which holds the receiver
        // list LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.codeIcon.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.codeTipText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        // The callback is created before invalidateAll, so the first executeBindings, which sees
        // the full-rebind bit, has a non-null listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with only the
                // full-rebind bit 0x4. executeBindings treats that bit as refresh everything,
                // including attaching the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted and routed to setViewModel. Any other id returns false, so the
        // caller knows this layout has no such variable.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read the list from the new model. A null model
            // makes the list read as absent, which shows actionButton and hides codeIcon and
            // codeTipText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable, the receiver list LiveData, so
                // every other id falls through to false.
                return onReceiverListChanged((androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver>>) object, fieldId);
        }
        return false;
    }
    private boolean onReceiverListChanged(androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver>> ViewModelReceiverList, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed. That marks bit 0x1 and returns
        // true so the base class schedules a rebind; other field ids are ignored.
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
            // The copy and clear happen under the lock. A setter that runs during binding
            // therefore sets fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver>> viewModelReceiverList = null;
        java.util.ArrayList viewModelReceiverListGetValue = null;
        int viewModelReceiverListEmptyViewInt0VISIBLEViewModelReceiverListEmptyViewRvVisibilityViewVISIBLE = 0;
        int viewModelReceiverListEmptyViewInt8GONE = 0;
        boolean viewModelReceiverListEmptyView = false;

        // Any of bits 0x1, 0x2 or 0x4 recomputes all three visibilities from a single isEmpty
        // check.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.receiverList
                    viewModelReceiverList = viewModel.getReceiverList();
                }
                // Registering slot 0 on every pass ties it to whatever LiveData the current model
                // returns. Later value changes on that list then arrive in onFieldChange as local
                // field 0.
                updateLiveDataRegistration(0, viewModelReceiverList);


                if (viewModelReceiverList != null) {
                    // read viewModel.receiverList.getValue()
                    viewModelReceiverListGetValue = viewModelReceiverList.getValue();
                }


                // A null model, list or value leaves the empty flag false. A missing list is
                // therefore treated like a non-empty one: codeIcon and codeTipText GONE,
                // actionButton VISIBLE.
                if (viewModelReceiverListGetValue != null) {
                    // read viewModel.receiverList.getValue().isEmpty()
                    viewModelReceiverListEmptyView = viewModelReceiverListGetValue.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelReceiverListEmptyView) {
                        // These bits record the chosen branch in the local copy only; mDirtyFlags
                        // was already cleared above.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.receiverList.getValue().isEmpty() ? View.VISIBLE : View.GONE
                viewModelReceiverListEmptyViewInt0VISIBLEViewModelReceiverListEmptyViewRvVisibilityViewVISIBLE = ((viewModelReceiverListEmptyView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.receiverList.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelReceiverListEmptyViewInt8GONE = ((viewModelReceiverListEmptyView) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an empty list gives codeIcon and codeTipText VISIBLE and actionButton GONE.
            // A list holding one receiver gives the reverse.
            this.codeIcon.setVisibility(viewModelReceiverListEmptyViewInt0VISIBLEViewModelReceiverListEmptyViewRvVisibilityViewVISIBLE);
            this.actionButton.setVisibility(viewModelReceiverListEmptyViewInt8GONE);
            this.codeTipText.setVisibility(viewModelReceiverListEmptyViewInt0VISIBLEViewModelReceiverListEmptyViewRvVisibilityViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is set only on a full rebind; ordinary list
            // updates leave it attached.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.wandersnail.universaldebugging.ui.tools.trans.TransReceiveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the call use the same
        // reference even if setViewModel runs meanwhile. With no model the click does nothing, and
        // sourceId is not consulted because only callback 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.deleteComplete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.receiverList
        0x2L: viewModel
        0x4L: null (full rebind)
        0x8L | 0x20L: viewModel.receiverList.getValue() not empty
        0x10L | 0x40L: viewModel.receiverList.getValue() empty
    flag mapping end*/
}
