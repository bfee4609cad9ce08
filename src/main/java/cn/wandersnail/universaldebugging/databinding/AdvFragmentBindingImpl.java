/*
 * Binds the advertising fragment's raw-data text and item list, one way, to two LiveData values of
 * AdvViewModel. setViewModel, invalidateAll and LiveData change callbacks routed through
 * onFieldChange set bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads
 * only what is dirty, sets tvRawData's text and passes the item list with the recycler view to
 * AdvFragment.updateAdapter. The constructor ends with invalidateAll so the first pass fills both
 * views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdvFragmentBindingImpl extends AdvFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 3 to 6; slot 0 is the root, 1 tvRawData and 2 recyclerView.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.statusBar, 3);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.chart, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvCopy, 6);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;


    public AdvFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: three tagged views plus four id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots: 0 for advRawData and 1 for advItems, as used by onFieldChange.
        super(bindingComponent, root, 2
            , (com.github.mikephil.charting.charts.LineChart) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[1]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.tvRawData.setTag(null);
        setRootTag(root);
        // Schedules the first full bind of both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xe, so a full refresh updates the text and
                // the list.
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
        // 25 is the only variable id accepted; any other returns false.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.ble.adv.AdvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.ble.adv.AdvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-reads and re-registers both LiveData
            // values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is advRawData and slot 1 is advItems; returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdvRawData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAdvItems((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.universaldebugging.entity.AdvertiseItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdvRawData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAdvRawData, int fieldId) {
        // Only fieldId 0 sets the raw-data bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdvItems(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.universaldebugging.entity.AdvertiseItem>> ViewModelAdvItems, int fieldId) {
        // Only fieldId 0 sets the items bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> ViewModelAdvRawData = null;
        androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.universaldebugging.entity.AdvertiseItem>> ViewModelAdvItems = null;
        cn.wandersnail.universaldebugging.ui.ble.adv.AdvViewModel viewModel = this.viewModel;
        java.lang.String viewModelAdvRawDataGetValue = null;
        java.util.List<cn.wandersnail.universaldebugging.entity.AdvertiseItem> viewModelAdvItemsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is raw data, view model or full refresh.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.advRawData
                        ViewModelAdvRawData = (viewModel != null) ? viewModel.getAdvRawData() : null;
                        updateLiveDataRegistration(0, ViewModelAdvRawData);


                        if (ViewModelAdvRawData != null) {
                            // read viewModel.advRawData.getValue()
                            viewModelAdvRawDataGetValue = ViewModelAdvRawData.getValue();
                        }
                }
                // 0xe is items, view model or full refresh.
                if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel.advItems
                        ViewModelAdvItems = (viewModel != null) ? viewModel.getAdvItems() : null;
                        updateLiveDataRegistration(1, ViewModelAdvItems);


                        // A null view model or LiveData leaves the list null.
                        if (ViewModelAdvItems != null) {
                            // read viewModel.advItems.getValue()
                            viewModelAdvItemsGetValue = ViewModelAdvItems.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

                // The list is passed as read, possibly null. With only raw data dirty (0x1), 0x1 &
                // 0xe is 0, so the adapter is left alone.
                cn.wandersnail.universaldebugging.ui.ble.adv.AdvFragment.updateAdapter(this.recyclerView
                , viewModelAdvItemsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Updates the raw-data text only under mask 0xd, so a list-only change leaves it
                // untouched.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRawData, viewModelAdvRawDataGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.advRawData
        flag 1 (0x2L): viewModel.advItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
