/*
 * Binds one settings row to a SettingItem: the title text, an arrow icon shown only when the item
 * asks for it, and a value text that is hidden when the value is the empty string. setItem stores
 * the item, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings then takes the dirty bits under the lock and, if either bit is set, reads the
 * item and writes all four view properties. No observable fields are tracked, so changes made
 * inside an item only appear after setItem or invalidateAll is called again.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.universaldebugging.ResourceIds;

public class SettingItemBindingImpl extends SettingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon is the only view looked up by id; it goes to slot 4 of the five-slot array from
        // mapBindings, and the constructor passes that slot up as the icon field.
        sViewsWithIds.put(ResourceIds.Id.iv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public SettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observer slots; bindings[4] (icon) and bindings[2]
        // (valueText) fill the superclass fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass writes every view even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every step in executeBindings tests the mask
                // 0x3, which includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so this returns true even before the
            // constructor's invalidateAll replaces the flags with 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only id accepted; any other id changes nothing and returns false, so the
        // caller can tell the variable is not part of this layout.
        if (14 == variableId) {
            setItem((cn.wandersnail.universaldebugging.entity.SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.universaldebugging.entity.SettingItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and zeroing under the same lock means a setItem that arrives during a pass sets
        // its bit again and gets another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringValueTextVISIBLEJavaLangObjectNull821GONE = 0;
        java.lang.String itemTitle = null;
        int itemShowArrowVISIBLEGONE = 0;
        cn.wandersnail.universaldebugging.entity.SettingItem item = mItem;
        java.lang.String itemValue = null;
        boolean itemValueIsEmpty = false;
        boolean itemShowArrow = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, title and value stay null and showArrow stays false, so the
                // arrow is GONE and the value text is VISIBLE with null text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value
                    itemValue = item.getValue();
                    // read item.showArrow
                    itemShowArrow = item.getShowArrow();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowArrow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Only an empty, non-null value hides the value text: "" gives isEmpty true and
                // GONE, while null skips the check and leaves it VISIBLE.
                if (itemValue != null) {
                    // read item.value.isEmpty()
                    itemValueIsEmpty = itemValue.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemValueIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.showArrow ? View.VISIBLE : View.GONE
                itemShowArrowVISIBLEGONE = ((itemShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.value.isEmpty() ? View.GONE : View.VISIBLE
                javaLangStringValueTextVISIBLEJavaLangObjectNull821GONE = ((itemValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            this.mboundView3.setVisibility(itemShowArrowVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue);
            this.valueText.setVisibility(javaLangStringValueTextVISIBLEJavaLangObjectNull821GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
