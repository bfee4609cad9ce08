/*
 * Keeps the message screen's views in step with a MessageViewModel. The progress bar follows the
 * loading LiveData, and the empty image and text show only when loading is over and the message
 * list is known to be empty. Setting the view model, or a change in either observed LiveData, ORs
 * a bit into mDirtyFlags and asks for a rebind. executeBindings later takes the flags, zeroes them
 * under the lock, and recomputes only the views whose masks match. The two LiveData are registered
 * as local fields 0 and 1, and onFieldChange routes each back to its own flag.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class MsgActivityBindingImpl extends MsgActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression are placed by id into slots 4, 5 and 6 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.appBar, 4);
        sViewsWithIds.put(ResourceIds.Id.toolbar, 5);
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvEmpty;

    public MsgActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 7 slots: 0 is the root layout, 1 to 3 are the progress
        // bar, empty image and empty text, and 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MsgActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable fields, matching registration slots 0 (loading) and
        // 1 (messages) in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clearing the tags on bound views removes the markers mapBindings used to find them.
        this.emptyImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEmpty = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvEmpty.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The first pass runs before any view model is set. With viewModel null, loading unboxes
        // to false and messages stays null, which counts as not empty, so both the progress bar
        // and the empty views end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops earlier bits. 0x8 is inside both masks tested
                // later (0xf and 0xd), so every view is recomputed. The field's all-ones start
                // value is replaced here during construction.
                mDirtyFlags = 0x8L;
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
        // Only variable id 25 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.msg.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.msg.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so the next pass re-reads loading and messages from the new
            // object and moves the LiveData registrations to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for loading and 1 for
        // messages. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMessages((androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.data.entity.LocalMessage>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 sets the 0x1 bit and returns true; other field ids leave the flags alone
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessages(androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.data.entity.LocalMessage>> ViewModelMessages, int fieldId) {
        // Same rule as loading, but it sets 0x2. Only the 0xf mask contains that bit, so a
        // messages change updates the empty views without touching the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock means changes arriving during this pass
        // set fresh bits for the next pass instead of being cleared with these.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        cn.wandersnail.universaldebugging.ui.msg.MessageViewModel viewModel = this.mViewModel;
        java.util.ArrayList<cn.wandersnail.universaldebugging.data.entity.LocalMessage> viewModelMessagesGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<cn.wandersnail.universaldebugging.data.entity.LocalMessage>> viewModelMessages = null;
        boolean notViewModelMessagesGetValueIsEmpty = false;
        boolean viewModelLoadingOrNotViewModelMessagesGetValueIsEmpty = true;
        int emptyVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registration runs even when viewModelLoading is null, so slot 0 always follows
                // whatever the current view model returns.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0xfL) != 0) {
                // The 0x10 bit, set when loading is false, is what lets the messages block below
                // run. While loading, messages are neither read nor re-registered.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Example: a loading value of true gives VISIBLE. false or null gives GONE, since
            // safeUnbox turns null into false.
            if((dirtyFlags & 0xdL) != 0) {
                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // A null messages value counts as not empty: isEmpty is replaced by false, so notEmpty
        // becomes true. An empty list gives notEmpty false.
        if ((dirtyFlags & 0x10L) != 0) {



                if (viewModel != null) {
                    // read viewModel.messages
                    viewModelMessages = viewModel.getMessages();
                }
                updateLiveDataRegistration(1, viewModelMessages);


                if (viewModelMessages != null) {
                    // read viewModel.messages.getValue()
                    viewModelMessagesGetValue = viewModelMessages.getValue();
                }


                // read !viewModel.messages.getValue().isEmpty()
                notViewModelMessagesGetValueIsEmpty = !((viewModelMessagesGetValue != null) ? viewModelMessagesGetValue.isEmpty() : false);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // the empty hint stays hidden while loading or while there are messages
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                    // Trace: loading false with an empty list puts false here, so emptyVisibility
                    // becomes VISIBLE. Loading true keeps the initial true, which gives GONE.
                    viewModelLoadingOrNotViewModelMessagesGetValueIsEmpty = notViewModelMessagesGetValueIsEmpty;
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelLoadingOrNotViewModelMessagesGetValueIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                emptyVisibility = ((viewModelLoadingOrNotViewModelMessagesGetValueIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // The empty image and the empty text always share the same visibility value.
        if ((dirtyFlags & 0xfL) != 0) {

                    emptyImage.setVisibility(emptyVisibility);
                    tvEmpty.setVisibility(emptyVisibility);
        }
        // 0xd leaves out the messages bit 0x2, so the progress bar is reset only for loading, view
        // model or full-rebind changes.
        if ((dirtyFlags & 0xdL) != 0) {

                    progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.messages
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.loading.getValue()) is false
        flag 5 (0x20L): safeUnbox(viewModel.loading.getValue()) is true
        flag 6 (0x40L): safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE, false branch
        flag 7 (0x80L): safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE, true branch
        flag 8 (0x100L): loading or messages not empty is false
        flag 9 (0x200L): loading or messages not empty is true
    flag mapping end*/
}
