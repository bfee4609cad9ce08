/*
 * Binds one invitation record to a list row: setItem stores the record and marks it dirty, and the
 * next rebind pass runs executeBindings. That pass writes the record's nickname into the nickname
 * text view, or a fixed default label when the nickname is null or empty. The time text view is
 * only located and exposed, with no expression bound to it here. Dirty bits in mDirtyFlags are the
 * state shared by the setters and executeBindings, and each read or write of them holds the
 * instance lock.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InviteeItemBindingImpl extends InviteeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The time view is found by its id and goes into slot 2 of the bindings array. Slots 0 and
        // 1, the root and the nickname view, are found by their binding tags, so mapBindings is
        // given 3 slots.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvTime, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView nicknameText;

    public InviteeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InviteeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed for the slot lookup in mapBindings, so they are cleared once
        // the views are held in fields.
        this.rootLayout.setTag(null);
        this.nicknameText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // With no item set yet, this first pass shows the default label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh, and assigning it rather than or-ing it also
                // replaces the all-ones starting value.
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
        // 14 is the variable id of item; any other id is refused with false and changes nothing.
        if (14 == variableId) {
            setItem((cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord Item) {
        this.mItem = Item;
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem that lands during a pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord item = mItem;
        java.lang.String itemNickname = null;
        boolean itemNicknameNull = false;
        boolean itemNicknameEmpty = false;
        boolean nicknameNullOrEmpty = false;
        java.lang.String displayName = null;

        // Mask 0x3 covers both an item change (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                    if (item != null) {
                        // read item.nickname
                        itemNickname = item.getNickname();
                    }

                    // read item.nickname == null
                    itemNicknameNull = (itemNickname) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemNicknameNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // the emptiness check is only read when the nickname is not null
        if ((dirtyFlags & 0x10L) != 0 && itemNickname != null) {
            itemNicknameEmpty = itemNickname.isEmpty();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    // For example, a null nickname gives true directly; "" sets 0x10, isEmpty
                    // returns true, and the result is true; "abc" gives false and is shown as it
                    // is.
                    nicknameNullOrEmpty = (itemNicknameNull) ? (true) : (itemNicknameEmpty);
                if((dirtyFlags & 0x3L) != 0) {
                    if(nicknameNullOrEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to a default label when the nickname is missing
            displayName = (nicknameNullOrEmpty) ? ("受邀人") : (itemNickname);
            // A null item also ends here with the default label, because itemNickname stays null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, displayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.nickname is neither null nor empty
        flag 3 (0x8L): item.nickname is null or empty
        flag 4 (0x10L): item.nickname != null
        flag 5 (0x20L): item.nickname == null
    flag mapping end*/
}
