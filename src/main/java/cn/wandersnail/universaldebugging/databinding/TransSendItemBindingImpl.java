/*
 * Implements the send-list row binding. The five views of trans_send_item are found by their
 * layout tags. The progress, success, file name, complete and started setters each store their
 * value, set a dirty bit and request a rebind. executeBindings takes and clears those bits and
 * updates only the views whose inputs changed: the progress bar, the file name, the status icon's
 * drawable and visibility, and the remove view's visibility. The row registers no LiveData, so
 * every update comes from the setters.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class TransSendItemBindingImpl extends TransSendItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all five views through the binding tags in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final AppCompatTextView tvFileName;
    @NonNull
    private final AppCompatImageView ivStatus;

    // Bits 0x2-0x20 mark changed variables, 0x40 a full rebind.
    private long mDirtyFlags = -1L;

    public TransSendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1 the progress bar, 2 the file-name text, 3 the status image and 4
        // the remove view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransSendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvFileName = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvFileName.setTag(null);
        this.ivStatus = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.ivStatus.setTag(null);
        this.tvRemove.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this one bit updates every
                // view.
                mDirtyFlags = 0x40L;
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
        // Each id maps to one variable; an unknown id returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setSender((cn.wandersnail.universaldebugging.ui.tools.trans.FileSender) variable);
        }
        else if (20 == variableId) {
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
        else if (23 == variableId) {
            setStarted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSender(@Nullable cn.wandersnail.universaldebugging.ui.tools.trans.FileSender Sender) {
        // Only stores the sender. It sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings does not read it.
        this.mSender = Sender;
    }
    @Override
    public void setProgress(@Nullable Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x2 updates the progress bar on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSuccess(@Nullable Boolean Success) {
        this.mSuccess = Success;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFileName(@Nullable String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setComplete(@Nullable Boolean Complete) {
        this.mComplete = Complete;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setStarted(@Nullable Boolean Started) {
        this.mStarted = Started;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass uses one consistent set of
        // values.
        java.lang.Integer progress = mProgress;
        java.lang.Boolean success = mSuccess;
        java.lang.String fileName = mFileName;
        java.lang.Boolean complete = mComplete;
        java.lang.Boolean started = mStarted;
        android.graphics.drawable.Drawable ivStatusAndroidDrawableIcErrorRAndroidDrawableIcSuccessR = null;
        int ivStatusVisibility = 0;
        int progressBarProgressInt0 = 0;
        int tvRemoveViewGoneViewVISIBLE = 0;

        // A null progress unboxes to 0, which leaves the bar empty.
        if ((dirtyFlags & 0x42L) != 0) {
        // read safeUnbox(progress)
            progressBarProgressInt0 = androidx.databinding.ViewDataBinding.safeUnbox(progress);

        }
        // A null success counts as false and selects the error drawable. The drawable is loaded
        // through AppCompatResources with the image view's context.
        if ((dirtyFlags & 0x44L) != 0) {
            // read safeUnbox(success)
            boolean successBoolean = ViewDataBinding.safeUnbox(success);
            if(successBoolean) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // read safeUnbox(success) ? R.drawable.ic_success : R.drawable.ic_error
            ivStatusAndroidDrawableIcErrorRAndroidDrawableIcSuccessR = AppCompatResources.getDrawable(this.ivStatus.getContext(),
                    successBoolean ? ResourceIds.Drawable2.ic_success : ResourceIds.Drawable2.ic_error);
        }
        // INVISIBLE instead of GONE keeps the icon's space in the row while complete is false or
        // null.
        if ((dirtyFlags & 0x50L) != 0) {
            // read safeUnbox(complete)
            boolean completeBoolean = ViewDataBinding.safeUnbox(complete);
            if(completeBoolean) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // read safeUnbox(complete) ? View.VISIBLE : View.INVISIBLE
            ivStatusVisibility = completeBoolean ? View.VISIBLE : View.INVISIBLE;
        }
        // Once started, the remove view is hidden with GONE. A null started counts as false and
        // leaves the view shown.
        if ((dirtyFlags & 0x60L) != 0) {
            // read safeUnbox(started)
            boolean startedBoolean = ViewDataBinding.safeUnbox(started);
            if(startedBoolean) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // read safeUnbox(started) ? View.GONE : View.VISIBLE
            tvRemoveViewGoneViewVISIBLE = startedBoolean ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            // Each write uses the same mask as the value it reads, so views whose inputs did not
            // change keep their state. Example: a lone setProgress(50) sets only bit 0x2, and only
            // the bar is set to 50.
            this.progressBar.setProgress(progressBarProgressInt0);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, fileName);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.ivStatus.setVisibility(ivStatusVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Example: complete true with success false shows the icon with the error drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStatus, ivStatusAndroidDrawableIcErrorRAndroidDrawableIcSuccessR);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.tvRemove.setVisibility(tvRemoveViewGoneViewVISIBLE);
        }
    }
}
