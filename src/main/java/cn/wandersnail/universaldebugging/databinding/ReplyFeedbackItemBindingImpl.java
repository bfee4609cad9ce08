/*
 * Implements the reply_feedback_item binding by writing the bound FeedbackEntry's content into one
 * text view. The constructor maps the layout into a three-slot array, keeps the root and the
 * content view, and requests a full rebind. setItem sets a dirty bit and schedules
 * executeBindings, which clears the flags under the lock and applies the text. The view in slot 2
 * is handed to the base class as timeText and is not written here.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class ReplyFeedbackItemBindingImpl extends ReplyFeedbackItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the view with ResourceIds.Id.tvTime. Slots 0 and 1, the root LinearLayout and
        // the content text view, are found by their binding tags.
        sViewsWithIds.put(ResourceIds.Id.tvTime, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    // bit 0: item changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    public ReplyFeedbackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the mapped array, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReplyFeedbackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The initial full rebind makes the content text reflect mItem, which is null at first,
        // before any setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. executeBindings handles it the same as an item change, since
                // both fall under mask 0x3.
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
        boolean variableSet = true;
        // Variable id 14 is the one setItem reports through notifyPropertyChanged. Any other id
        // returns false.
        if (14 == variableId) {
            setItem((cn.wandersnail.internal.api.entity.resp.FeedbackEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.internal.api.entity.resp.FeedbackEntry Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in bit 0 so that a pending full rebind is not dropped.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.internal.api.entity.resp.FeedbackEntry item = mItem;
        java.lang.String itemContent = null;

        // For example, after setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the content is read
        // and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemContent null, which gives the text view null text.
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemContent);
        }
    }
}
