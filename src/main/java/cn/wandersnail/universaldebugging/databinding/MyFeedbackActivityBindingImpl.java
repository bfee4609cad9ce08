/*
 * Shows the feedback screen's empty text only when the view model's list has arrived and is empty.
 * setViewModel sets bit 0x2, and a change in the observed list LiveData sets 0x1 through
 * onFieldChange; both ask for a rebind. executeBindings reads the list once, re-registers it as
 * local field 0 and sets tvEmpty's visibility.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class MyFeedbackActivityBindingImpl extends MyFeedbackActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView and top bar have ids but no bound expressions, so they fill slots 2 and
        // 3.
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 2);
        sViewsWithIds.put(ResourceIds.Id.topBar, 3);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvEmpty;

    public MyFeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root QMUIWindowInsetLayout, 1 is tvEmpty, and 2 and 3 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyFeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field: the list LiveData, registered in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[3]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEmpty = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so the next pass recomputes tvEmpty. It also
                // replaces the field's all-ones start value.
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
        // Only variable id 25 is accepted, matching the id setViewModel passes to
        // notifyPropertyChanged.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.feedback.MyFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.feedback.MyFeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass read the list from the new view model and move the
            // registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.Feedback>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.Feedback>> ViewModelList, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true.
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
            // Zeroing under the lock keeps changes made during this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelListGetValueViewMyFeedbackViewVisibleIsEmpty = null;
        int booleanIsVisible = 0;
        androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.Feedback>> viewModelList = null;
        java.util.List<cn.wandersnail.internal.api.entity.resp.Feedback> viewModelListGetValue = null;
        cn.wandersnail.universaldebugging.ui.feedback.MyFeedbackViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelListGetValueViewMyFeedbackViewVisibleIsEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                }
                // Runs even with a null list, so slot 0 follows the current view model's LiveData.
                updateLiveDataRegistration(0, viewModelList);


                if (viewModelList != null) {
                    // read viewModel.list.getValue()
                    viewModelListGetValue = viewModelList.getValue();
                }

                // A null list leaves the Boolean null, and safeUnbox turns that into false, so a
                // missing list hides the empty text.
                if (viewModelListGetValue != null) {
                    // read viewModel.list.getValue().isEmpty()
                    viewModelListGetValueViewMyFeedbackViewVisibleIsEmpty = viewModelListGetValue.isEmpty();
                }


                // read safeUnbox(viewModel.list.getValue().isEmpty())
                androidxDatabindingViewDataBindingSafeUnboxViewModelListGetValueViewMyFeedbackViewVisibleIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListGetValueViewMyFeedbackViewVisibleIsEmpty);

            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelListGetValueViewMyFeedbackViewVisibleIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.list.getValue().isEmpty()) ? View.VISIBLE : View.GONE
                booleanIsVisible = ((androidxDatabindingViewDataBindingSafeUnboxViewModelListGetValueViewMyFeedbackViewVisibleIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an empty list makes tvEmpty VISIBLE. A non-empty list, a null list or no view
        // model makes it GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                    tvEmpty.setVisibility(booleanIsVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.list.getValue().isEmpty() is false
        flag 4 (0x10L): viewModel.list.getValue().isEmpty() is true
    flag mapping end*/
}
