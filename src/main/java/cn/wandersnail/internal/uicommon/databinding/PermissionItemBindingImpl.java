/*
 * Fills one permission row from a PermissionInfo and a last-row flag. Each setter stores its
 * value, raises a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object's lock and updates only the views whose inputs changed. The
 * constructor maps the inflated views into slots, clears their tags and invalidates everything, so
 * the first pass fills the three texts and the divider.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.uicommon.R;

/**
 * Binds one PermissionInfo to a row: name, description and grant state; last hides the divider.
 */
public class PermissionItemBindingImpl extends PermissionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 4 are found by their tags: name, description, grant state and divider.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemLayout, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  @NonNull
  private final android.view.View mboundView4;

  public PermissionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 0 is the layout root, and slot 5 is the view found by its id, which is handed to the
   * parent class as itemLayout.
   */
  private PermissionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags that mapBindings used to find these views leaves each tag free for other
    // uses.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    // setRootTag records this binding on the root, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is set in both update masks, 0x5 and 0x6, so the next pass refreshes the three texts
      // and the divider.
      mDirtyFlags = 0x4L;
    }
    // requestRebind schedules a pass instead of binding at once, so several setters called in a
    // row share one executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any raised bit means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 and 15 are the ids this binding answers to; any other id returns false, so the caller can
    // tell this layout has no such variable.
    if (14 == variableId) {
      setItem((cn.wandersnail.internal.uicommon.privacy.PermissionInfo) variable);
    }
    else if (15 == variableId) {
      // safeUnbox turns a null Boolean into false.
      setLast(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable cn.wandersnail.internal.uicommon.privacy.PermissionInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // Only bit 0x1 is raised, so the next pass refreshes the three texts and leaves the divider
      // alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setLast(boolean Last) {
    this.mLast = Last;
    synchronized(this) {
      // Example: setLast(true) on its own leaves 0x2; 0x2 & 0x5 is 0, so the texts stay, and 0x2 &
      // 0x6 is 2, so the divider becomes GONE.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and cleared under the lock, so a change during this pass schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.wandersnail.internal.uicommon.privacy.PermissionInfo item = mItem;
    boolean last = mLast;
    java.lang.String itemDisplayName = null;
    java.lang.String itemDescription = null;
    boolean itemEnabled = false;
    java.lang.String stateText = null;
    int dividerVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {
      // A null item leaves the name and description null and enabled false, so the state text
      // falls to the second label.
      if (item != null) {
        // read item.displayName
        itemDisplayName = item.getDisplayName();
        // read item.description
        itemDescription = item.getDescription();
        // read item.enabled
        itemEnabled = item.getEnabled();
      }
      stateText = itemEnabled ? "已开启" : "去设置";
    }
    if ((dirtyFlags & 0x6L) != 0) {
      dividerVisibility = last ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDisplayName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stateText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView4.setVisibility(dividerVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): last
      flag 2 (0x4L): null
  flag mapping end*/
}
