/*
 * Fills one goods row from an AppGoods item: the name, the two price strings, and the visibility
 * of a RoundTextView that shows only while the item is checked. setItem and invalidateAll record
 * dirty bits under the object lock and request a rebind. executeBindings later reads and clears
 * those bits and writes all four views in one pass. Nothing on the item is observed, so a changed
 * AppGoods reaches the views only through another setItem or invalidateAll.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;

public class GoodsItemBindingImpl extends GoodsItemBinding {

  /**
   * No included layouts and no views found only by id, so mapBindings locates all five views by
   * their layout tags.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Shown only while item.checked is true, otherwise GONE.
   */
  @NonNull
  private final cn.wandersnail.widget.textview.RoundTextView mboundView1;
  /**
   * Receives item.name.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;

  public GoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a five-slot array: 0 root, 1 the RoundTextView, 2 the name text, 3
    // nowPrice and 4 originPrice.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the lookup tag that mapBindings used to find each view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (cn.wandersnail.widget.textview.RoundTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.originPrice.setTag(null);
    this.nowPrice.setTag(null);
    // Ties this binding to root so it can later be looked up from the view.
    setRootTag(root);
    // Marks everything dirty, so the first pass writes every view even if setItem is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: bit 0x2 means rebind everything, and executeBindings treats it
        // like an item change (0x1).
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, which holds from construction until the first
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 12 is the generated id of the "item" variable
    if (12 == variableId) {
      // A non-AppGoods object throws ClassCastException here; null is accepted and empties the
      // row.
      setItem((cn.wandersnail.internal.api.entity.resp.AppGoods) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable cn.wandersnail.internal.api.entity.resp.AppGoods Item) {
    // The field is written before the dirty bit is set, so the next executeBindings reads the new
    // item.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding that property 12 changed, then schedules the rebind.
    notifyPropertyChanged(12);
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
      // Snapshot and clear happen in one locked step, so a setItem during binding sets fresh bits
      // and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.wandersnail.internal.api.entity.resp.AppGoods item = mItem;
    java.lang.String itemNowPriceStrItemOriginPriceStr = null;
    int itemCheckedViewGONEViewVISIBLE = 0;
    java.lang.String itemOriginPriceStr = null;
    java.lang.String itemName = null;
    boolean itemChecked = false;

    // 0x3 covers both an item change (0x1) and a full invalidate (0x2).
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null item the strings stay null and checked stays false, so the RoundTextView
            // becomes GONE.
            if (item != null) {
                // read item.nowPriceStr
                itemNowPriceStrItemOriginPriceStr = item.getNowPriceStr();
                // read item.originPriceStr
                itemOriginPriceStr = item.getOriginPriceStr();
                // read item.name
                itemName = item.getName();
                // read item.checked
                itemChecked = item.getChecked();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemChecked) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read a_2.a("\uffe5", item.nowPriceStr)
        itemNowPriceStrItemOriginPriceStr = a_2.a("\uffe5", itemNowPriceStrItemOriginPriceStr);
        // read a_2.a("\uffe5", item.originPriceStr)
        itemOriginPriceStr = a_2.a("\uffe5", itemOriginPriceStr);
        // read item.checked ? View.VISIBLE : View.GONE
        itemCheckedViewGONEViewVISIBLE = ((itemChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // All four views are written together whenever either dirty bit was set.
      this.mboundView1.setVisibility(itemCheckedViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originPrice, itemOriginPriceStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nowPrice, itemNowPriceStrItemOriginPriceStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
