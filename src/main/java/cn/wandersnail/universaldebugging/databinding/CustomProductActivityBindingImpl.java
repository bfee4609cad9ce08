/*
 * Connects a CustomProductViewModel to the custom product screen and shows the empty-list hint
 * only when the view model's item list is present and empty. Setting the view model, a change in
 * its items LiveData, and a full invalidation each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads viewModel.items, and
 * re-registers the observer. The items are observed as local field 0, so onFieldChange receives
 * their updates and feeds them back into the same dirty-flag path.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.data.entity.CustomProduct;
import cn.wandersnail.universaldebugging.ui.usb.custom.CustomProductViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import java.util.List;

public class CustomProductActivityBindingImpl extends CustomProductActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 2);
        sViewsWithIds.put(ResourceIds.Id.topBar, 3);
    }
    @NonNull
    private final QMUIWindowInsetLayout rootLayout;
    @NonNull
    private final AppCompatTextView emptyText;

    private long mDirtyFlags = -1L;

    public CustomProductActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root, 1 is the empty text found by its tag, and 2
        // and 3 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomProductActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observer slot that executeBindings later
        // fills with viewModel.items.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (QMUITopBarLayout) bindings[3]
            );
        this.rootLayout = (QMUIWindowInsetLayout) bindings[0];
        // Clearing the tag removes the layout tag that was used to locate this view while mapping.
        this.rootLayout.setTag(null);
        this.emptyText = (AppCompatTextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means "everything": executeBindings tests the mask 0x7, so this alone
                // forces the visibility to be recomputed. It also replaces the initial -1 value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the initial or invalidation value, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, so callers can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 25 is the id of the viewModel variable
        if (25 == variableId) {
            setViewModel((CustomProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced. The lock keeps this update from
            // racing with executeBindings, which swaps the flags out.
            mDirtyFlags |= 0x2L;
        }
        // Id 25 is the same view model id that setVariable accepts.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the items LiveData registered in executeBindings. Other ids report
            // no change.
            case 0 :
                return onChangeViewModelItems((LiveData<List<CustomProduct>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<List<CustomProduct>> ViewModelItems, int fieldId) {
        // A LiveData update arrives as field id 0. It sets bit 0x1 and returns true so it is
        // treated as needing a rebind.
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
        // Flags are copied and zeroed in one locked step, so a change that arrives during the
        // binding pass schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CustomProduct> viewModelItemsValue = null;
        LiveData<List<CustomProduct>> viewModelItems = null;
        boolean viewModelItemsValueEmpty = false;
        int emptyTextVisibility = View.VISIBLE;
        CustomProductViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
            // This runs on every pass, including when viewModel or its items are null. The
            // observer therefore follows the current LiveData and is dropped when there is none.
            updateLiveDataRegistration(0, viewModelItems);

            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                viewModelItemsValue = viewModelItems.getValue();
            }

            if (viewModelItemsValue != null) {
                // read viewModel.items.getValue().isEmpty()
                viewModelItemsValueEmpty = viewModelItemsValue.isEmpty();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelItemsValueEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the empty hint is only shown for an empty list
            if (!viewModelItemsValueEmpty) {
                emptyTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }
}
