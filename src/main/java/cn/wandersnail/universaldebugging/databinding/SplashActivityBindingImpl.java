/*
 * Concrete splash binding that keeps one text view in step with mAppName through a dirty-flag
 * bitmask. The constructor maps the layout's views into a five-slot array, then calls
 * invalidateAll, which marks the binding dirty and requests a rebind. setAppName sets its own bit
 * and requests a rebind again. executeBindings takes and clears the bits under the object lock,
 * and when either bit is set it pushes the name into the text view. Several writes made before a
 * pass are therefore applied together.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class SplashActivityBindingImpl extends SplashActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the array that mapBindings fills; the constructor reads slots 2 to
    // 4 for the superclass fields. Slots 0 and 1 hold the root and the text view, which are not
    // located through this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.layoutBottom, 2);
    sViewsWithIds.put(ResourceIds.Id.ivLogo, 3);
    sViewsWithIds.put(ResourceIds.Id.container, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  public SplashActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SplashActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 for local field count matches onFieldChange having no cases: no observable fields are
    // watched.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (cn.wandersnail.widget.RoundImageView) bindings[3]
        , (LinearLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with bit 0x2 alone. executeBindings tests 0x3, so
        // this still forces the text to be set on the first pass.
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
    // Only variable id 2 belongs to this layout, and any other id returns false so the caller
    // knows it was not taken. A value for id 2 that is not a CharSequence throws
    // ClassCastException at the cast.
    if (2 == variableId) {
      setAppName((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppName(@Nullable java.lang.CharSequence AppName) {
    this.mAppName = AppName;
    synchronized(this) {
      // OR keeps any bit already pending; for example, flags are 0x2 after construction, and
      // setting a name makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared in one locked step. A setAppName racing with this pass
      // either has its value seen here or leaves its bit set for another pass, so no update is
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence appName = mAppName;
    // Either bit 0 (app name) or bit 1 (invalidate all) triggers the write. For example, flags 0x2
    // give 0x2 & 0x3 = 2, so the text view receives mAppName even while it is still null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, appName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appName
      flag 1 (0x2L): null
    flag mapping end*/
}
