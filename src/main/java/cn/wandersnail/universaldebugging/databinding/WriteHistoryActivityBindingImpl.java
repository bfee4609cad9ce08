package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;

/**
 * Binds the write history screen to WriteHistoryViewModel: the swipe tip shows until it was
 * closed once, and its close button calls viewModel.hideTip().
 */
public class WriteHistoryActivityBindingImpl extends WriteHistoryActivityBinding implements ViewClickCallback.ClickCallbackHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 and 2, the tip bar and its close button, are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.ivNoRecord, 3);
    sViewsWithIds.put(ResourceIds.Id.recyclerView, 4);
    sViewsWithIds.put(ResourceIds.Id.topBar, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView2;

  public WriteHistoryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WriteHistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Source id 1 is the tip's close button, the only click source.
    mCallback1 = new ViewClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    if (25 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.history.WriteHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.history.WriteHistoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTipShown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTipShown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTipShown, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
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
    cn.wandersnail.universaldebugging.ui.history.WriteHistoryViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTipShown = null;
    java.lang.Boolean viewModelTipShownGetValue = null;
    int tipVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.tipShown
        viewModelTipShown = viewModel.getTipShown();
      }
      // Passing null drops the observer left from an earlier view model.
      updateLiveDataRegistration(0, viewModelTipShown);
      if (viewModelTipShown != null) {
        // read viewModel.tipShown.getValue()
        viewModelTipShownGetValue = viewModelTipShown.getValue();
      }
      // The tip stays until hideTip has stored that it was shown.
      tipVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTipShownGetValue) ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.mboundView1.setVisibility(tipVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached once, on the full rebind.
      this.mboundView2.setOnClickListener(mCallback1);
    }
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    cn.wandersnail.universaldebugging.ui.history.WriteHistoryViewModel viewModel = mViewModel;
    // A click before a view model is set does nothing.
    if (viewModel != null) {
      viewModel.hideTip();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.tipShown
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
