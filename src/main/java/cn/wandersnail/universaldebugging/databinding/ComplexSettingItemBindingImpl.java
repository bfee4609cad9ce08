/*
 * Binds one settings item to a row: the item sets the arrow's visibility, the switch's visibility
 * and checked state, and the content and value texts. setItem stores the item and marks bit 0x1,
 * while invalidateAll sets bit 0x2. The executeBindings pass takes a copy of the mask and clears
 * it under a lock on the instance, then reads the item. If either low bit was set, it writes all
 * five view properties at once. The constructor maps the views from the inflated root, clears
 * their tags and schedules a first full bind.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class ComplexSettingItemBindingImpl extends ComplexSettingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // The icon and divider have no binding expression and are found by resource id into slots
        // 5 and 6, which the private constructor reads back by those indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.ivIcon, 5);
        sViewsWithIds.put(ResourceIds.Id.divider, 6);
    }

    public ComplexSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the size of the bindings array and covers indexes 0 through 6, which the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ComplexSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered. The views are cast by slot index, so this
        // argument order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (cn.wandersnail.widget.textview.SwitchButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags of the views that have binding expressions, and also the tag of the root
        // layout, before setRootTag links this binding to the root.
        this.arrowIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchButton.setTag(null);
        this.contentText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so every view is written on the first pass even with no
        // item yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because the view writes only check for 0x1 or 0x2 under
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing else is tracked, so pending work means exactly a non-zero mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is taken. Any other id returns false and leaves the binding
        // unchanged.
        if (14 == variableId) {
            setItem((cn.wandersnail.universaldebugging.entity.ComplexSettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.universaldebugging.entity.ComplexSettingItem Item) {
        this.mItem = Item;
        // Set under the same lock that executeBindings uses to clear the mask, so this request is
        // not lost during a pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 14 hear of the change now; the views update on the scheduled
        // rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together means a setItem call made during this pass leaves its
            // bit for a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item every flag stays false: both the arrow and the switch become INVISIBLE,
        // the switch is unchecked, and both texts are null.
        cn.wandersnail.universaldebugging.entity.ComplexSettingItem item = mItem;
        int itemShowArrowViewVISIBLEViewINVISIBLE = 0;
        boolean itemShowSw = false;
        int itemShowSwViewVISIBLEViewINVISIBLE = 0;
        java.lang.String itemContent = null;
        boolean itemShowArrow = false;
        boolean itemSwOn = false;
        java.lang.String itemValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.getSwOn()
                    itemSwOn = item.getSwOn();
                    // read item.getValue()
                    itemValue = item.getValue();
                    // read item.getContent()
                    itemContent = item.getContent();
                    // read item.getShowArrow()
                    itemShowArrow = item.getShowArrow();
                    // read item.getShowSw()
                    itemShowSw = item.getShowSw();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowArrow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowSw) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.getShowArrow() ? View.VISIBLE : View.INVISIBLE
                itemShowArrowViewVISIBLEViewINVISIBLE = ((itemShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read item.getShowSw() ? View.VISIBLE : View.INVISIBLE
                itemShowSwViewVISIBLEViewINVISIBLE = ((itemShowSw) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE rather than GONE keeps the arrow's and the switch's space in the row, so
            // the texts keep their positions when those views are hidden.
            this.arrowIcon.setVisibility(itemShowArrowViewVISIBLEViewINVISIBLE);
            this.switchButton.setVisibility(itemShowSwViewVISIBLEViewINVISIBLE);
            // The checked state is written even when the switch is hidden, so it is already
            // correct if a later item shows the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchButton, itemSwOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
