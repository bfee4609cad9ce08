/*
 * Binds PayViewModel's LiveData values and goods list onto the payment screen, and turns clicks on
 * two rows into choosePayMethod calls. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings then snapshots and
 * clears those bits and recomputes only the values whose masks match. The four LiveData objects
 * occupy observer slots 0 to 3 and are re-registered on each recompute, so a replaced view model
 * moves the observers with it. Click listeners are attached only on a full rebind.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class PayActivityBindingImpl extends PayActivityBinding implements cn.wandersnail.universaldebugging.generated.callback.ClickCallback.Listener {

  /**
   * No included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // tvPay and topBar carry no expressions here, so mapBindings finds them by id into slots 7 and
    // 8 rather than by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvPay, 7);
    sViewsWithIds.put(R.id.topBar, 8);
  }
  // views
  @NonNull
  private final QMUIWindowInsetLayout mboundView0;
  /**
   * Holds bindings[2]; visible only while showWxPay is true, and a click calls
   * choosePayMethod(true).
   */
  @NonNull
  private final LinearLayout mboundView3;
  /**
   * Holds bindings[3]; tinted wxpay with ic_chk_checked while wxpayChecked is true, otherwise gray
   * with ic_chk_uncheck.
   */
  @NonNull
  private final AppCompatImageView mboundView4;
  /**
   * Holds bindings[4]; VISIBLE only when showAliPay and showWxPay are both true.
   */
  @NonNull
  private final View mboundView5;
  /**
   * Holds bindings[5]; visible only while showAliPay is true, and a click calls
   * choosePayMethod(false).
   */
  @NonNull
  private final LinearLayout mboundView6;
  /**
   * Holds bindings[6] and mirrors mboundView4: gray with ic_chk_uncheck while wxpayChecked is
   * true, otherwise alipay with ic_chk_checked.
   */
  @NonNull
  private final AppCompatImageView mboundView7;
  /**
   * Each listener carries an id, 2 here and 1 below, that selects the branch in
   * _internalCallbackOnClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public PayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 root, 1 goodsList, 2 to 6 the tagged private views, 7 tvPay and 8 topBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one per observed LiveData: 0 showAliPay, 1 goodsList, 2 showWxPay, 3
    // wxpayChecked.
    super(bindingComponent, root, 4
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[8]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
        );
    this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
    // Clears the lookup tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[2];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.view.View) bindings[4];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[5];
    this.mboundView6.setTag(null);
    this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
    this.mboundView7.setTag(null);
    this.goodsList.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new cn.wandersnail.universaldebugging.generated.callback.ClickCallback(this, 2);
    mCallback1 = new cn.wandersnail.universaldebugging.generated.callback.ClickCallback(this, 1);
    // The first pass sees the full-rebind bit 0x20, the only case in which click listeners are
    // attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x20, the full-rebind bit; every mask tested in executeBindings includes it, so
        // every value is recomputed.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 21 is the generated id of the "viewModel" variable
    if (21 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.vip.PayViewModel) variable);
    }
    else {
      // Other ids report false, meaning this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.vip.PayViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every value mask (0x31, 0x32, 0x34, 0x35, 0x38), so a new view model
      // recomputes all values and re-registers all four observers, but it is not in 0x20, so
      // listeners are not reattached.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Runs when an observed LiveData emits; the slot number picks the dirty bit, and returning
    // true makes the binding schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onShowAliPayChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onGoodsListChanged((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.AppGoods>>) object, fieldId);
      case 2 :
        return onShowWxPayChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onWxpayCheckedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onShowAliPayChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAliPay, int fieldId) {
    // Only field id 0, the whole-value change a LiveData reports, sets bit 0x1; any other id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onGoodsListChanged(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.AppGoods>> ViewModelGoodsList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // Bit 0x2 reaches only the goods list section (mask 0x32).
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onShowWxPayChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWxPay, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // Bit 0x4 affects mboundView3 and, through the combined check, mboundView5.
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onWxpayCheckedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWxpayChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // Bit 0x8 drives both tints and both checkbox drawables (mask 0x38).
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes arriving during this pass schedule another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start as null, false or 0, and the views receive those when viewModel or a LiveData
    // is null.
    androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.AppGoods>> viewModelGoodsList = null;
    int viewModelShowAliPayViewModelShowAliPayGetValueViewGONEViewVISIBLE3 = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWxPay = null;
    java.util.List<cn.wandersnail.internal.api.entity.resp.AppGoods> viewModelGoodsListGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWxpayChecked1 = null;
    java.lang.Boolean viewModelShowAliPayGetValue = null;
    cn.wandersnail.universaldebugging.ui.vip.PayViewModel viewModel = mViewModel;
    int viewModelShowAliPayViewModelShowAliPayGetValueViewVISIBLEViewGONE = 0;
    int viewModelWxpayCheckedViewContextGetColorAndroidXAppCompatViewDataBindingSafeUnboxViewModelWxpayChecked1R_color_gray = 0;
    java.lang.Boolean viewModelShowWxPayValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAliPay = null;
    boolean viewModelShowAliPayGetValue1 = false;
    int viewModelShowWxPayViewModelShowWxPayGetValueViewVISIBLEViewGONE = 0;
    int viewModelWxpayCheckedViewContextGetColorAndroidXAppCompatViewDataBindingSafeUnboxViewModelWxpayCheckedR_color_wxpayR_color_gray = 0;
    boolean viewModelShowWxPayGetValue1 = false;
    android.graphics.drawable.Drawable viewModelWxpayCheckedDrawableJavaLangObjectNullViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checkedViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_uncheckViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checked = null;
    boolean viewModelWxpayCheckedGetValue = false;
    java.lang.Boolean viewModelWxpayCheckedValue = null;
    android.graphics.drawable.Drawable viewModelWxpayCheckedDrawableJavaLangObjectNullViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checkedViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_unchecked = null;

    // 0x3f is the union of all six change bits; the nested masks below narrow each value to the
    // bits it depends on.
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x32 means the goods list changed, the view model was replaced, or a full rebind.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goodsList
                    viewModelGoodsList = viewModel.getGoodsList();
                }
                // Registers the current LiveData in slot 1 and drops any earlier one; a null
                // LiveData leaves the slot unobserved.
                updateLiveDataRegistration(1, viewModelGoodsList);


                if (viewModelGoodsList != null) {
                    // read viewModel.goodsList.getValue()
                    viewModelGoodsListGetValue = viewModelGoodsList.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showWxPay
                    viewModelShowWxPay = viewModel.getShowWxPay();
                }
                updateLiveDataRegistration(2, viewModelShowWxPay);


                if (viewModelShowWxPay != null) {
                    // read viewModel.showWxPay.getValue()
                    viewModelShowWxPayValue = viewModelShowWxPay.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.showWxPay.getValue())
                viewModelShowWxPayGetValue1 = ViewDataBinding.safeUnbox(viewModelShowWxPayValue);
            // safeUnbox above turned a null Boolean into false; bits 0x20000 and 0x10000 record
            // which branch was taken.
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelShowWxPayGetValue1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.showWxPay.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowWxPayViewModelShowWxPayGetValueViewVISIBLEViewGONE = ((viewModelShowWxPayGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x35 because showAliPay is needed both for mboundView6 (mask 0x31) and for the combined
        // check with showWxPay (mask 0x35).
        if ((dirtyFlags & 0x35L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showAliPay
                    viewModelShowAliPay = viewModel.getShowAliPay();
                }
                updateLiveDataRegistration(0, viewModelShowAliPay);


                if (viewModelShowAliPay != null) {
                    // read viewModel.showAliPay.getValue()
                    viewModelShowAliPayGetValue = viewModelShowAliPay.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.showAliPay.getValue())
                viewModelShowAliPayGetValue1 = ViewDataBinding.safeUnbox(viewModelShowAliPayGetValue);
            // When only showWxPay changed, this section still runs for the combined check, but
            // mboundView6's visibility is not recomputed because 0x31 excludes 0x4.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelShowAliPayGetValue1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Bit 0x200000 marks showAliPay as true, which makes the block below read showWxPay
            // even if its own section was skipped.
            if((dirtyFlags & 0x35L) != 0) {
                if(viewModelShowAliPayGetValue1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


            if((dirtyFlags & 0x31L) != 0) {
                // read ViewDataBinding.safeUnbox(viewModel.showAliPay.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowAliPayViewModelShowAliPayGetValueViewVISIBLEViewGONE = ((viewModelShowAliPayGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x38 means wxpayChecked changed, the view model was replaced, or a full rebind.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wxpayChecked
                    viewModelWxpayChecked1 = viewModel.getWxpayChecked();
                }
                // Slot 3 observer; its value, with null treated as false, then picks the tint
                // colors and drawables for the two checkboxes in opposite states.
                updateLiveDataRegistration(3, viewModelWxpayChecked1);


                if (viewModelWxpayChecked1 != null) {
                    // read viewModel.wxpayChecked.getValue()
                    viewModelWxpayCheckedValue = viewModelWxpayChecked1.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.wxpayChecked.getValue())
                viewModelWxpayCheckedGetValue = ViewDataBinding.safeUnbox(viewModelWxpayCheckedValue);
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelWxpayCheckedGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read color of ViewDataBinding.safeUnbox(viewModel.wxpayChecked.getValue()) ? R.color.wxpay : R.color.gray
                viewModelWxpayCheckedViewContextGetColorAndroidXAppCompatViewDataBindingSafeUnboxViewModelWxpayCheckedR_color_wxpayR_color_gray = getColorFromResource(mboundView4, ((viewModelWxpayCheckedGetValue) ? (cn.wandersnail.universaldebugging.R.color.wxpay) : (cn.wandersnail.universaldebugging.R.color.gray)));
                // read color of ViewDataBinding.safeUnbox(viewModel.wxpayChecked.getValue()) ? R.color.gray : R.color.alipay
                viewModelWxpayCheckedViewContextGetColorAndroidXAppCompatViewDataBindingSafeUnboxViewModelWxpayChecked1R_color_gray = getColorFromResource(mboundView7, ((viewModelWxpayCheckedGetValue) ? (cn.wandersnail.universaldebugging.R.color.gray) : (cn.wandersnail.universaldebugging.R.color.alipay)));


                // read ViewDataBinding.safeUnbox(viewModel.wxpayChecked.getValue()) ? ic_chk_checked : ic_chk_uncheck
                viewModelWxpayCheckedDrawableJavaLangObjectNullViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checkedViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_unchecked = ((viewModelWxpayCheckedGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), cn.wandersnail.universaldebugging.R.drawable.ic_chk_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), cn.wandersnail.universaldebugging.R.drawable.ic_chk_uncheck)));
                // read ViewDataBinding.safeUnbox(viewModel.wxpayChecked.getValue()) ? ic_chk_uncheck : ic_chk_checked
                viewModelWxpayCheckedDrawableJavaLangObjectNullViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checkedViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_uncheckViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checked = ((viewModelWxpayCheckedGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), cn.wandersnail.universaldebugging.R.drawable.ic_chk_uncheck)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), cn.wandersnail.universaldebugging.R.drawable.ic_chk_checked)));
        }
    }
    // Example: only showAliPay emits true, so dirtyFlags is 0x1; the 0x34 section was skipped and
    // the showWxPay local is still false, so this block reads it now and re-registers slot 2
    // before the AND below.
    if ((dirtyFlags & 0x200000L) != 0) {

            if (viewModel != null) {
                // read viewModel.showWxPay
                viewModelShowWxPay = viewModel.getShowWxPay();
            }
            updateLiveDataRegistration(2, viewModelShowWxPay);


            if (viewModelShowWxPay != null) {
                // read viewModel.showWxPay.getValue()
                viewModelShowWxPayValue = viewModelShowWxPay.getValue();
            }


            // read ViewDataBinding.safeUnbox(viewModel.showWxPay.getValue())
            viewModelShowWxPayGetValue1 = ViewDataBinding.safeUnbox(viewModelShowWxPayValue);
        // Still masked by 0x34, so in that example no branch bit is added here.
        if((dirtyFlags & 0x34L) != 0) {
            if(viewModelShowWxPayGetValue1) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
    }
    // Computes showAliPay && showWxPay: a false showAliPay forces the result to false, whatever
    // showWxPay holds.
    if ((dirtyFlags & 0x35L) != 0) {

            // read showAliPay && showWxPay
            if (!viewModelShowAliPayGetValue1) {
                // Overwrites the showWxPay local, but mboundView3's visibility was already
                // computed from it above, so only the combined value changes.
                viewModelShowWxPayGetValue1 = false;
            }
        if((dirtyFlags & 0x35L) != 0) {
            if(viewModelShowWxPayGetValue1) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }


            // read (showAliPay && showWxPay) ? View.VISIBLE : View.GONE
            viewModelShowAliPayViewModelShowAliPayGetValueViewGONEViewVISIBLE3 = ((viewModelShowWxPayGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView3 follows showWxPay alone.
            this.mboundView3.setVisibility(viewModelShowWxPayViewModelShowWxPayGetValueViewVISIBLEViewGONE);
        }
        // Attached only on a full rebind; the callback reads mViewModel at click time, so a later
        // setViewModel still takes effect without reattaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // setImageTintList exists from API 21; on older builds only the drawables change.
            if (getBuildSdkInt() >= 21) {
                this.mboundView4.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelWxpayCheckedViewContextGetColorAndroidXAppCompatViewDataBindingSafeUnboxViewModelWxpayCheckedR_color_wxpayR_color_gray));
                this.mboundView7.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelWxpayCheckedViewContextGetColorAndroidXAppCompatViewDataBindingSafeUnboxViewModelWxpayChecked1R_color_gray));
            }
            // mboundView4 shows ic_chk_checked when wxpayChecked is true, and mboundView7 gets the
            // opposite drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelWxpayCheckedDrawableJavaLangObjectNullViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checkedViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_unchecked);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelWxpayCheckedDrawableJavaLangObjectNullViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checkedViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_uncheckViewContextGetDrawableAndroidXAppCompatResourcesR_drawable_ic_chk_checked);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // mboundView5 is visible only when both payment rows are enabled.
            this.mboundView5.setVisibility(viewModelShowAliPayViewModelShowAliPayGetValueViewGONEViewVISIBLE3);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView6 follows showAliPay alone.
            this.mboundView6.setVisibility(viewModelShowAliPayViewModelShowAliPayGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Passes the RecyclerView and the current list to PayActivity.updateAdapter; the list
            // is null when the view model or its LiveData is null.
            cn.wandersnail.universaldebugging.ui.vip.PayActivity.updateAdapter(goodsList, viewModelGoodsListGetValue);
        }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.wandersnail.universaldebugging.ui.vip.PayViewModel viewModel = mViewModel;



        // A null view model makes both clicks do nothing, and an id other than 1 or 2 is ignored.
        switch(sourceId) {
            case 2: {

                    // Source 2 is mboundView6's listener, so this row calls
                    // choosePayMethod(false).
                    viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.choosePayMethod(false);
                }
                break;
            }
            case 1: {

                    // Source 1 is mboundView3's listener, so this row calls choosePayMethod(true).
                    viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.choosePayMethod(true);
                }
                break;
            }
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
