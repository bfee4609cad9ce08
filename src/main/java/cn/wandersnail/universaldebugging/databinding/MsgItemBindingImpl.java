/*
 * Fills one message row from a LocalMessage. The title and content text, three text colours and
 * the visibility of the mark-read label all follow msg.hasRead. setMsg stores the message, sets
 * bit 0x1 and asks for a rebind. executeBindings then reads the message once and writes all six
 * view properties together. No observable fields are registered and onFieldChange always returns
 * false, so only setMsg or invalidateAll start a new pass.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class MsgItemBindingImpl extends MsgItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // content and bottomSpace have ids but no bound expressions, so they go into slots 5 and
        // 6.
        sViewsWithIds.put(ResourceIds.Id.content, 5);
        sViewsWithIds.put(ResourceIds.Id.bottomSpace, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MsgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root, 1 to 4 are the title, content, time and mark-read text views,
        // and 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MsgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, since nothing inside the message is observed.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvMarkRead.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside 0x3, the only mask executeBindings tests, so the whole row is
                // recomputed.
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
        // Only variable id 16 is accepted, the same id setMsg passes to notifyPropertyChanged.
        // Other ids return false.
        if (16 == variableId) {
            setMsg((cn.wandersnail.universaldebugging.data.entity.LocalMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsg(@Nullable cn.wandersnail.universaldebugging.data.entity.LocalMessage Msg) {
        this.msg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean msgGetHasRead = null;
        java.lang.String msgGetTitle = null;
        java.lang.String msgGetContent = null;
        int msgGetHasReadViewINVISIBLEViewVISIBLE = 0;
        cn.wandersnail.universaldebugging.data.entity.LocalMessage msg = this.msg;
        boolean msgGetHasReadSafeUnbox = false;
        int msgGetHasReadColorTvContentColorTvContentGray = 0;
        int msgGetHasReadColorTvTitleColorTvTitleGray = 0;
        int msgGetHasReadColorTvTimeColorTvTimeGray = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With msg null, all three reads stay null. The texts are set to null, and
                // safeUnbox(null) gives false, so the row shows unread colours with the mark-read
                // label visible.
                if (msg != null) {
                    // read msg.content
                    msgGetContent = msg.getContent();
                    // read msg.hasRead
                    msgGetHasRead = msg.getHasRead();
                    // read msg.title
                    msgGetTitle = msg.getTitle();
                }


                // read safeUnbox(msg.hasRead)
                msgGetHasReadSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(msgGetHasRead);
            if((dirtyFlags & 0x3L) != 0) {
                if(msgGetHasReadSafeUnbox) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(msg.hasRead) ? gray : subTextColor
                msgGetHasReadColorTvTimeColorTvTimeGray = ((msgGetHasReadSafeUnbox) ? (getColorFromResource(tvTime, ResourceIds.Color2.gray)) : (getColorFromResource(tvTime, ResourceIds.Color2.subTextColor)));
                // read safeUnbox(msg.hasRead) ? gray : textColor
                msgGetHasReadColorTvContentColorTvContentGray = ((msgGetHasReadSafeUnbox) ? (getColorFromResource(tvContent, ResourceIds.Color2.gray)) : (getColorFromResource(tvContent, ResourceIds.Color2.textColor)));
                // read safeUnbox(msg.hasRead) ? gray : black
                msgGetHasReadColorTvTitleColorTvTitleGray = ((msgGetHasReadSafeUnbox) ? (getColorFromResource(tvTitle, ResourceIds.Color2.gray)) : (getColorFromResource(tvTitle, ResourceIds.Color2.black)));


                // read safeUnbox(msg.hasRead) ? View.INVISIBLE : View.VISIBLE
                msgGetHasReadViewINVISIBLEViewVISIBLE = ((msgGetHasReadSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example: hasRead true turns the title, content and time gray and makes tvMarkRead
        // INVISIBLE, which keeps its space in the layout. false gives black title, textColor
        // content, subTextColor time and a VISIBLE label. Colours are resolved from resources on
        // every pass.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(tvContent, msgGetContent);
                    tvContent.setTextColor(msgGetHasReadColorTvContentColorTvContentGray);
                    tvMarkRead.setVisibility(msgGetHasReadViewINVISIBLEViewVISIBLE);
                    tvTime.setTextColor(msgGetHasReadColorTvTimeColorTvTimeGray);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, msgGetTitle);
                    tvTitle.setTextColor(msgGetHasReadColorTvTitleColorTvTitleGray);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
        flags 2, 4, 6, 8 (0x4L, 0x10L, 0x40L, 0x100L): safeUnbox(msg.hasRead) is false
        flags 3, 5, 7, 9 (0x8L, 0x20L, 0x80L, 0x200L): safeUnbox(msg.hasRead) is true
    flag mapping end*/
}
