/*
 * Fills a row's two texts from a WriteHistory. setHistory stores the item, raises dirty flag 0x1
 * and asks for a rebind, while invalidateAll sets 0x2 for a full pass. executeBindings takes and
 * clears the flags. Either flag makes it read encoding and value into the first and second text.
 * Nothing inside the item is observed, so a later change to it shows only after setHistory runs
 * again.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one WriteHistory to a row: its encoding and its value.
 */
public class WriteHistoryItemBindingImpl extends WriteHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // All three slots, the root and the two texts, are found by their tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;

  public WriteHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WriteHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings matched the view by, so the tag is free once the view is
    // bound.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root, where DataBindingUtil.getBinding can find it again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 13 is the id this binding gives history, the same one it reports through
    // notifyPropertyChanged. Any other id returns false, so the caller learns the variable was not
    // taken.
    if (13 == variableId) {
      setHistory((cn.wandersnail.universaldebugging.data.entity.WriteHistory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHistory(@Nullable cn.wandersnail.universaldebugging.data.entity.WriteHistory History) {
    this.mHistory = History;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field is registered, since the count passed up is 0, so no change notice reaches
    // this switch.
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
    cn.wandersnail.universaldebugging.data.entity.WriteHistory history = mHistory;
    java.lang.String historyEncoding = null;
    java.lang.String historyValue = null;

    // 0x3 covers both flags. Example: after setHistory the flags are 0x1, and 0x1 & 0x3 = 1, so
    // both texts are read. A null history leaves both strings null and clears the texts.
    if ((dirtyFlags & 0x3L) != 0) {
      if (history != null) {
        // read history.encoding
        historyEncoding = history.getEncoding();
        // read history.value
        historyValue = history.getValue();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The adapter leaves the view alone when the text has not changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, historyEncoding);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, historyValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): history
      flag 1 (0x2L): null
  flag mapping end*/
}
