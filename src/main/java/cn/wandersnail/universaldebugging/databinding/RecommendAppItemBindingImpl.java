/*
 * Implements the recommend_app_item binding by copying the bound RecommendApp's name and
 * description into two text views. The constructor maps the inflated layout into an array of
 * views, stores the ones it needs and requests a full rebind. setApp and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and pushes
 * the text. The flags are always read and written under synchronized(this), so a set that overlaps
 * a rebind is not lost.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.widget.RoundImageView;

public class RecommendAppItemBindingImpl extends RecommendAppItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by its resource id, at array slot 3. Slots 0 to 2 hold the root
        // and the two text views, which mapBindings finds by their binding tags.
        sViewsWithIds.put(ResourceIds.Id.icon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    // bit 0: app changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    public RecommendAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 must cover every slot read below, indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecommendAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that mapping relied on are cleared once each view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the texts are applied even if setApp is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, because bit 1 alone already makes
                // every expression in executeBindings run.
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
        // Only variable id 1 is accepted, the same id that setApp reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setApp((cn.wandersnail.internal.api.entity.resp.RecommendApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApp(@Nullable cn.wandersnail.internal.api.entity.resp.RecommendApp App) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A setApp that arrives while the texts are
        // being set marks the binding dirty again for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.internal.api.entity.resp.RecommendApp app = mApp;
        java.lang.String appDescription = null;
        java.lang.String appName = null;

        // Mask 0x3 covers both bits, so either a changed app or a full rebind refreshes the text.
        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 = 2 triggers
        // binding.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null app both strings stay null, and the text views are given null text.
                if (app != null) {
                    // read app.description
                    appDescription = app.getDescription();
                    // read app.name
                    appName = app.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 receives the name and mboundView2 the description. The icon is never
            // written by this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, appName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appDescription);
        }
    }
}
