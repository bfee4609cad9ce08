/*
 * Binds one list row: a progress bar, a file name text, a status image showing a success or error
 * drawable, and a label shown only for skipped receivers. Each of the five variable setters stores
 * its value, ORs its own bit (0x1 to 0x10) into mDirtyFlags and requests a rebind. executeBindings
 * then copies and clears the bits and updates only the views whose inputs changed; bit 0x20 forces
 * all of them. Nothing is observed for changes, so new values arrive only through the setters or
 * setVariable.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransReceiveItemBindingImpl extends TransReceiveItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup is needed because every view this binding touches is tagged. mapBindings
        // fills five slots: the root at 0 and the bound views at 1 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public TransReceiveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransReceiveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are reserved, which is why onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // This first pass fills every view even before any setter is called. With all variables
        // null it gives progress 0, the error drawable, an INVISIBLE status image and a GONE
        // skipped label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x21, 0x22, 0x24, 0x38,
                // 0x30), so it selects every view update.
                mDirtyFlags = 0x20L;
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
        // Each recognised id is cast to its variable's type and passed to the matching setter, so
        // a value of the wrong type throws ClassCastException. Unknown ids return false.
        if (20 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else if (24 == variableId) {
            setSuccess((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setFileName((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setComplete((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setReceiver((cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable java.lang.Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Setters only OR bits, so several calls made before the next binding pass accumulate
            // and are applied together by one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSuccess(@Nullable java.lang.Boolean Success) {
        this.mSuccess = Success;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFileName(@Nullable java.lang.String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setComplete(@Nullable java.lang.Boolean Complete) {
        this.mComplete = Complete;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setReceiver(@Nullable cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver Receiver) {
        this.mReceiver = Receiver;
        synchronized(this) {
            // Bit 0x10 belongs to both the status image mask 0x38 and the skipped label mask 0x30,
            // because the receiver's skipped state drives both views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock. Bits a setter sets during binding survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer progress = mProgress;
        java.lang.Boolean success = mSuccess;
        java.lang.String fileName = mFileName;
        java.lang.Boolean complete = mComplete;
        cn.wandersnail.universaldebugging.ui.tools.trans.FileReceiver receiver = mReceiver;
        int progressInt0 = 0;
        boolean successAndroidDatabindingViewDataBindingSafeUnboxSuccess = false;
        android.content.Context mboundView3AndroidContentContext = null;
        int androidxAppcompatResourcesSuccessMboundView3AndroidContentContextDrawableIdInt0 = 0;
        android.graphics.drawable.Drawable successMboundView3AndroidContentContextGetContextIcIconSuccessCcIcErrorInt0 = null;
        boolean completeAndroidDatabindingViewDataBindingSafeUnboxComplete = false;
        int preInt0VISIBLE = 0;
        boolean receiverGetSkiped = false;
        int receiverGetSkipedInt0VISIBLEInt8GONE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxCompleteAndroidDatabindingViewDataBindingSafeUnboxCompletePostInt0VISIBLEInt4INVISIBLE = false;

        // safeUnbox turns a null progress into 0.
        if ((dirtyFlags & 0x21L) != 0) {

                // read progress
                progressInt0 = androidx.databinding.ViewDataBinding.safeUnbox(progress);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // read success
                successAndroidDatabindingViewDataBindingSafeUnboxSuccess = androidx.databinding.ViewDataBinding.safeUnbox(success);
            if((dirtyFlags & 0x22L) != 0) {
                if(successAndroidDatabindingViewDataBindingSafeUnboxSuccess) {
                            // These branch bits mark the local copy only; mDirtyFlags was cleared
                            // above.
                            dirtyFlags |= 0x800L;
                }
                else {
                            dirtyFlags |= 0x400L;
                }
            }

            // A null success unboxes to false and picks ic_error. The chosen id is resolved
            // through AppCompatResources against the image view's own context.
            if (successAndroidDatabindingViewDataBindingSafeUnboxSuccess) {
                    mboundView3AndroidContentContext = this.mboundView3.getContext();
                    androidxAppcompatResourcesSuccessMboundView3AndroidContentContextDrawableIdInt0 = cn.wandersnail.universaldebugging.ResourceIds.Drawable2.ic_success;
            }
            else {
                    mboundView3AndroidContentContext = this.mboundView3.getContext();
                    androidxAppcompatResourcesSuccessMboundView3AndroidContentContextDrawableIdInt0 = cn.wandersnail.universaldebugging.ResourceIds.Drawable2.ic_error;
            }
            // read success ? ic_success : ic_error
            successMboundView3AndroidContentContextGetContextIcIconSuccessCcIcErrorInt0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3AndroidContentContext, androidxAppcompatResourcesSuccessMboundView3AndroidContentContextDrawableIdInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // read complete
                completeAndroidDatabindingViewDataBindingSafeUnboxComplete = androidx.databinding.ViewDataBinding.safeUnbox(complete);
            // A change to complete or receiver, or a full rebind, re-evaluates complete. A null
            // value counts as false and sets 0x40; true sets 0x80, which gates the second skipped
            // lookup below.
            if((dirtyFlags & 0x38L) != 0) {
                if(completeAndroidDatabindingViewDataBindingSafeUnboxComplete) {
                            dirtyFlags |= 0x80L;
                }
                else {
                            dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null receiver leaves skipped false. The skipped label is then GONE, and the status
            // image can show once the row is complete.
            if (receiver != null) {
                // read receiver.getSkiped()
                receiverGetSkiped = receiver.getSkiped();
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(receiverGetSkiped) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read receiver.getSkiped() ? View.VISIBLE : View.GONE
                receiverGetSkipedInt0VISIBLEInt8GONE = ((receiverGetSkiped) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // only evaluated when complete is true
        if ((dirtyFlags & 0x80L) != 0) {
            // This read runs only when complete is true, reproducing the short-circuit of complete
            // && !skipped. It is needed when only complete changed (bit 0x8), because the 0x30
            // block above then did not run.
            if (receiver != null) {
                // read receiver.getSkiped()
                receiverGetSkiped = receiver.getSkiped();
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(receiverGetSkiped) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            androidDatabindingViewDataBindingSafeUnboxCompleteAndroidDatabindingViewDataBindingSafeUnboxCompletePostInt0VISIBLEInt4INVISIBLE = !receiverGetSkiped;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // Forces the combined value to false for incomplete rows. Example: complete true and
            // not skipped gives 0 (VISIBLE). Complete true but skipped, or complete false or null,
            // gives 4 (INVISIBLE), which keeps the image's space in the layout.
            if (!completeAndroidDatabindingViewDataBindingSafeUnboxComplete) {
                androidDatabindingViewDataBindingSafeUnboxCompleteAndroidDatabindingViewDataBindingSafeUnboxCompletePostInt0VISIBLEInt4INVISIBLE = false;
            }
            if(androidDatabindingViewDataBindingSafeUnboxCompleteAndroidDatabindingViewDataBindingSafeUnboxCompletePostInt0VISIBLEInt4INVISIBLE) {
                        dirtyFlags |= 0x2000L;
            }
            else {
                        dirtyFlags |= 0x1000L;
            }
                // read complete && !receiver.getSkiped() ? View.VISIBLE : View.INVISIBLE
                preInt0VISIBLE = ((androidDatabindingViewDataBindingSafeUnboxCompleteAndroidDatabindingViewDataBindingSafeUnboxCompletePostInt0VISIBLEInt4INVISIBLE)?(0):(4));
        }

        if ((dirtyFlags & 0x21L) != 0) {

                // A null progress has already become 0, so the bar resets instead of failing on
                // unboxing.
                this.mboundView1.setProgress(progressInt0);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fileName);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // Visibility and drawable of this image depend on different masks (0x38 and 0x22).
                // Changing success alone therefore swaps the icon without changing whether it is
                // shown.
                this.mboundView3.setVisibility(preInt0VISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, successMboundView3AndroidContentContextGetContextIcIconSuccessCcIcErrorInt0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The label is VISIBLE when the receiver reports skipped and GONE otherwise. Unlike
            // the status image, it takes no space when hidden.
            this.mboundView4.setVisibility(receiverGetSkipedInt0VISIBLEInt8GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: progress
        0x2L: success
        0x4L: fileName
        0x8L: complete
        0x10L: receiver
        0x20L: null (full rebind)
        0x40L / 0x80L: complete false / true
        0x100L / 0x200L: receiver.getSkiped() false / true
        0x400L / 0x800L: success false / true
        0x1000L / 0x2000L: complete && !receiver.getSkiped() false / true
    flag mapping end*/
}
