package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.data.entity.CustomProduct;

/**
 * Fills the driver text of a custom product row from the bound CustomProduct. setData stores the
 * product, sets dirty bit 0x1, and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings clears the bits under the lock and writes getDriver into tvDriver whenever
 * either bit was set. No observable fields are registered, so only setData or invalidation
 * triggers a new pass.
 */
public class CustomProductItemBindingImpl extends CustomProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.Id.labelVid, 2);
        sViewsWithIds.put(ResourceIds.Id.tvVid, 3);
        sViewsWithIds.put(ResourceIds.Id.labelPid, 4);
        sViewsWithIds.put(ResourceIds.Id.tvPid, 5);
        sViewsWithIds.put(ResourceIds.Id.labelDriver, 6);
        sViewsWithIds.put(ResourceIds.Id.ivDel, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CustomProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: 0 is the root, 1 is the driver text found by its tag, and
        // 2 to 7 are the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustomProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered into the parent constructor's parameter order, so slot 1 becomes
        // tvDriver and slot 7 becomes ivDel. The local field count is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only tvDriver and the root carry binding tags, so only those two are cleared.
        this.tvDriver.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass: the 0x3 mask in executeBindings covers both it and
                // the data bit.
                mDirtyFlags = 0x2L;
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
        // Id 8 is the data variable; any other id returns false.
        boolean variableSet = true;
        // 8 is the id of the data variable
        if (8 == variableId) {
            setData((CustomProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CustomProduct Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataDriver = null;
        CustomProduct data = mData;

        // If data is null, dataDriver stays null and the text view is set to null, which clears
        // any driver text left from a previously bound product.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.driver
                    dataDriver = data.getDriver();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDriver, dataDriver);
        }
    }
}
