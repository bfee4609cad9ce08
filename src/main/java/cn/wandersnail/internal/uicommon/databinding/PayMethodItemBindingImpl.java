/*
 * Fills a payment-method row from a PayMethodItem: the title text, whether the discount mark is
 * shown, and the radio button's checked state. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and, if either
 * bit is set, reads all three values and writes them to the views. The binding registers no
 * observers on the item, so changes to its fields show only after setItem or invalidateAll runs
 * again.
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
 * Binds one PayMethodItem to a row: title, discount mark and checked state.
 */
public class PayMethodItemBindingImpl extends PayMethodItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 3, the title, the discount mark and the check, are found by their tags.
    sViewsWithIds = new SparseIntArray();
    // Views that have IDs but no binding expression take slots 4 and 5, after the tagged views;
    // the constructor passes them to the base class as icon and tag.
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.tag, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatRadioButton mboundView3;

  public PayMethodItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PayMethodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing in this layout is observed, which is why onFieldChange has no
    // cases.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // mapBindings needed the binding tags only to find the views; clearing them leaves each view's
    // tag free for other use.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass writes all the views even before setItem is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit; either it or 0x1 (item) triggers all three writes in
      // executeBindings.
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
    // 14 is the generated ID of the item variable; any other ID is refused by returning false.
    if (14 == variableId) {
      setItem((cn.wandersnail.internal.uicommon.vip.PayMethodItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable cn.wandersnail.internal.uicommon.vip.PayMethodItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the item property and then schedules the pass; the views themselves
    // are written later, in executeBindings.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An empty switch, because with no observed fields there is nothing to mark dirty.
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
    cn.wandersnail.internal.uicommon.vip.PayMethodItem item = mItem;
    java.lang.String itemTitle = null;
    boolean itemDiscount = false;
    boolean itemChecked = false;
    int discountVisibility = 0;

    // 0x3 covers both bits. Example: setItem before the first pass leaves 0x2 | 0x1 = 0x3; after a
    // pass, setItem alone gives 0x1, and 0x1 & 0x3 is nonzero, so the views are refreshed.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves the title null and discount and checked false, so the row shows no
      // text, no mark and an unchecked button.
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
        // read item.discount
        itemDiscount = item.getDiscount();
        // read item.checked
        itemChecked = item.getChecked();
      }
      // GONE rather than INVISIBLE, so the mark takes no space when there is no discount.
      discountVisibility = itemDiscount ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
      this.mboundView2.setVisibility(discountVisibility);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, itemChecked);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
