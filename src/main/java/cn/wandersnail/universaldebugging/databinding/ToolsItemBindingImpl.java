/*
 * Implements ToolsItemBinding by showing a ToolItem's title in one text view and switching a
 * second text view between VISIBLE and GONE according to vipOnly. Setting the item, or
 * invalidating, sets bits in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step and writes the views only if the
 * data bit or the invalidate bit was set. The constructor maps four views from the root, hands the
 * icon to the superclass and calls invalidateAll, so the first rebind always fills the views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolsItemBindingImpl extends ToolsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the iv id to slot 3 of the bindings array, which the private constructor casts to
        // AppCompatImageView and passes up as icon.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.iv, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ToolsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into an array of 4 slots: slots 0 to 2 hold the
        // root and the two text views, and slot 3 holds the view with the iv id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each bound view's tag ensures that later lookups find only the binding tag that
        // setRootTag places on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the invalidate flag so that the first executeBindings writes the title and
        // visibility even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value with the
                // single 0x2 bit; that bit falls inside the 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that setData, invalidateAll and executeBindings
            // use, so it never sees a partly updated flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable this binding accepts; for any other id the method returns
        // false and stores nothing.
        if (8 == variableId) {
            setData((cn.wandersnail.universaldebugging.entity.ToolItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.wandersnail.universaldebugging.entity.ToolItem Data) {
        this.data = Data;
        synchronized(this) {
            // The 0x1 data bit makes the next executeBindings re-read title and vipOnly. The
            // change is then announced under the same id 8 that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no fields (the superclass was given a local
        // field count of 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a copy and clearing the bits in one locked step means that a setData arriving
            // during the view writes leaves a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.entity.ToolItem data = this.data;
        java.lang.String dataTitle = null;
        int vipTextVisibility = 0;
        boolean dataVipOnly = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With null data the title stays null and vipOnly stays false, so the text is
                // cleared and the second view becomes GONE.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.vipOnly
                    dataVipOnly = data.getVipOnly();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataVipOnly) {
                        // The 0x8 and 0x4 bits are set only on the local copy and are not tested
                        // again in this method.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // For example, if setData gives an item whose vipOnly is true, then dirtyFlags is
                // 0x1, 0x1 & 0x3 is non-zero, and the view gets View.VISIBLE; with false it gets
                // View.GONE.
                vipTextVisibility = dataVipOnly ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            this.mboundView2.setVisibility(vipTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.vipOnly ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.vipOnly ? View.VISIBLE : View.GONE
    flag mapping end*/
}
